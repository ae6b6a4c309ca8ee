/*
 * An empty class with no members; an instance carries nothing but its type.
 */
package com.bellaria.shanggame.shangegame.bean;

public class LoginOut {
}
