/*
 * Marker event with no fields; only its type tells it apart.
 */
package com.bellaria.shanggame.shangegame.event;

public class DownloadEvent {
}
