/*
 * Holds app and company contact details as nineteen String fields, each read and written through a
 * getter and setter that assign the field with no checks or conversion. Every field starts as null
 * until its setter runs, so reading an unset field gives null rather than an empty string.
 */
package com.bellaria.shanggame.shangegame.net.bean;

public class AboutUsBean {

    private String company_name;
    private String app_short_introduce;
    /**
     * qq, weixin and qq_group are kept apart from weixin_id and qq_group_key further down, and
     * nothing here keeps those values consistent with each other.
     */
    private String qq;
    private String weixin;
    private String qq_group;
    private String network;
    private String icon;
    /**
     * version and version_name are both Strings, so any numeric comparison of versions needs the
     * caller to parse version first.
     */
    private String version;
    private String version_name;
    private String app_download;
    /**
     * app_name, app_welcome and app_short_introduce are separate strings from app_introduce; none
     * is derived from another.
     */
    private String app_name;
    private String app_welcome;
    private String about_ico;
    /**
     * The ios_ fields mirror version, version_name and app_download for a second platform and are
     * set independently of them.
     */
    private String ios_version;
    private String ios_version_name;
    private String ios_app_download;
    private String weixin_id;
    private String qq_group_key;
    private String app_introduce;

    /**
     * Getters return the stored reference directly, so a field never set comes back as null.
     */
    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getApp_short_introduce() {
        return app_short_introduce;
    }

    public void setApp_short_introduce(String app_short_introduce) {
        this.app_short_introduce = app_short_introduce;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQq_group() {
        return qq_group;
    }

    public void setQq_group(String qq_group) {
        this.qq_group = qq_group;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getApp_download() {
        return app_download;
    }

    public void setApp_download(String app_download) {
        this.app_download = app_download;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_welcome() {
        return app_welcome;
    }

    public void setApp_welcome(String app_welcome) {
        this.app_welcome = app_welcome;
    }

    public String getAbout_ico() {
        return about_ico;
    }

    public void setAbout_ico(String about_ico) {
        this.about_ico = about_ico;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public String getIos_version_name() {
        return ios_version_name;
    }

    public void setIos_version_name(String ios_version_name) {
        this.ios_version_name = ios_version_name;
    }

    public String getIos_app_download() {
        return ios_app_download;
    }

    public void setIos_app_download(String ios_app_download) {
        this.ios_app_download = ios_app_download;
    }

    public String getWeixin_id() {
        return weixin_id;
    }

    public void setWeixin_id(String weixin_id) {
        this.weixin_id = weixin_id;
    }

    public String getQq_group_key() {
        return qq_group_key;
    }

    public void setQq_group_key(String qq_group_key) {
        this.qq_group_key = qq_group_key;
    }

    public String getApp_introduce() {
        return app_introduce;
    }

    /**
     * Like every setter here, accepts null or empty text without complaint and simply replaces the
     * previous value.
     */
    public void setApp_introduce(String app_introduce) {
        this.app_introduce = app_introduce;
    }
}
