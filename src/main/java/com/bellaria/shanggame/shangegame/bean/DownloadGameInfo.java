/*
 * Serializable holder for one game download: icon, id, name, file path and package name.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.io.Serializable;

/**
 * 下载资源实体，保存文件下载相关信息
 */
public class DownloadGameInfo implements Serializable {
	/**
	 * Explicit, so the stream version stays fixed when members change.
	 */
	private static final long serialVersionUID = 2072893447591548402L;
	/**
	 * 图标地址
	 */
    public String iconUrl;
	/**
	 * 文件id
	 */
	public String game_id;
	/**
	 * 文件名称
	 */
	public String game_name;
	/**
	 * 文件路径
	 */
	public String game_url;
	public String packageName;
}
