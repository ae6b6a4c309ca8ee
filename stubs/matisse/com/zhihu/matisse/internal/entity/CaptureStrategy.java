// Stand-in for the Matisse image picker (com.zhihu.matisse), written from this app's calls: where a
// photo taken from the picker goes (public or app folder) and the FileProvider authority for it.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
