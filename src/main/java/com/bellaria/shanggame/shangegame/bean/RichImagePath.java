/*
 * Pairs an image's local path with its URL path for rich content.
 */
package com.bellaria.shanggame.shangegame.bean;

public class RichImagePath {
    public String localPath;
    public String urlPath;
}
