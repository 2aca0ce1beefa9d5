/*
 * Serializable holder for one cached article: its id, content string and creation-time string,
 * mirroring the id, art_info and app_create_time columns of the article table that NewsDao fills.
 */
package com.zallemex.news.jiecaonews.pojo;

import java.io.Serializable;

public class NewsArticle implements Serializable {

	private static final long serialVersionUID = 3095551435326491165L;
	private Long id;
	private String artInfo;
	private String appCreateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getArtInfo() {
		return artInfo;
	}

	public void setArtInfo(String artInfo) {
		this.artInfo = artInfo;
	}

	public String getAppCreateTime() {
		return appCreateTime;
	}

	public void setAppCreateTime(String appCreateTime) {
		this.appCreateTime = appCreateTime;
	}

}
