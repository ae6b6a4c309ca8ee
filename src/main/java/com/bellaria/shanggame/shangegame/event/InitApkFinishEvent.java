/*
 * Carries one package name, fixed at construction and exposed only through a getter.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 事件：apk参数初始化的事件，转菊花
 */

public class InitApkFinishEvent {
    private String packagename;

    public InitApkFinishEvent(String packagename) {
        this.packagename = packagename;
    }

    public String getPackagename() {
        return packagename;
    }
}
