/*
 * Holds the server host names and remote settings, filled either by Gson from a JSON payload or by
 * one of the two static factories, which set only host and store fields. Each field is read and
 * written through plain getters and setters with no checks, so any value a payload or factory
 * leaves out stays null, or 0 for inviteStatus. Gson parsing and the factories share no state, and
 * each factory call returns a new instance.
 */
package com.zallemex.news.jiecaonews.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HostConfig {
    @SerializedName("pgc_host_name")
    @Expose
    private String pgcHostName;

    @SerializedName("ugc_host_name")
    @Expose
    private String ugcHostName;

    @SerializedName("image_upload_host_name")
    @Expose
    private String imageUploadHostName;

    @SerializedName("user_host_name")
    @Expose
    private String userHostName;

    @SerializedName("search_host_name")
    @Expose
    private String searchHostName;

    @SerializedName("pay_host_name")
    @Expose
    private String payHostName;

    @Expose
    private String mainHost;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this config;
     * it is null when tab_list was absent.
     */
    public ArrayList<PGCTab> getTabList() {
        return tabList;
    }

    public void setTabList(ArrayList<PGCTab> tabList) {
        this.tabList = tabList;
    }

    @SerializedName("store_url")
    @Expose
    private String storeUrl;

    public String getSearchHostName() {
        return searchHostName;
    }

    public void setSearchHostName(String searchHostName) {
        this.searchHostName = searchHostName;
    }

    public String getPayHostName() {
        return payHostName;
    }

    public void setPayHostName(String payHostName) {
        this.payHostName = payHostName;
    }

    public String getUserHostName() {
        return userHostName;
    }

    public void setUserHostName(String userHostName) {
        this.userHostName = userHostName;
    }

    @SerializedName("pgc_template_version")
    @Expose
    private String pgcTemplateVersion;

    @SerializedName("pgc_template_url")
    @Expose
    private String pgcTemplateUrl;

    /**
     * Kept as a raw string; nothing here splits or parses the switch value.
     */
    @SerializedName("feature_switch")
    @Expose
    private String featureSwitch;

    /**
     * A primitive int, so an absent invite_status leaves 0 and a missing key cannot be told apart
     * from an explicit 0.
     */
    @SerializedName("invite_status")
    @Expose
    private int inviteStatus;

    @SerializedName("android_pgc_video_linker_script_url")
    @Expose
    private String androidPgcVideoLinkerScriptUrl;

    @SerializedName("android_pgc_video_linker_script_version")
    @Expose
    private String androidPgcVideoLinkerScriptVersion;

    @SerializedName("tab_list")
    @Expose
    private ArrayList<PGCTab> tabList;

    public String getAndroidPgcVideoLinkerScriptUrl() {
        return androidPgcVideoLinkerScriptUrl;
    }

    public void setAndroidPgcVideoLinkerScriptUrl(String androidPgcVideoLinkerScriptUrl) {
        this.androidPgcVideoLinkerScriptUrl = androidPgcVideoLinkerScriptUrl;
    }

    public String getAndroidPgcVideoLinkerScriptVersion() {
        return androidPgcVideoLinkerScriptVersion;
    }

    public void setAndroidPgcVideoLinkerScriptVersion(String androidPgcVideoLinkerScriptVersion) {
        this.androidPgcVideoLinkerScriptVersion = androidPgcVideoLinkerScriptVersion;
    }

    /**
     * Both ad rates stay as raw strings; no number conversion happens in this class.
     */
    @SerializedName("loading_ad_rate")
    @Expose
    private String loadingAdRate;

    @SerializedName("feed_ad_rate")
    @Expose
    private String feedAdRate;

    public String getMainHost() {
        return mainHost;
    }

    public void setMainHost(String mainHost) {
        this.mainHost = mainHost;
    }

    public String getPgcTemplateVersion() {
        return pgcTemplateVersion;
    }

    public void setPgcTemplateVersion(String pgcTemplateVersion) {
        this.pgcTemplateVersion = pgcTemplateVersion;
    }

    public String getPgcTemplateUrl() {
        return pgcTemplateUrl;
    }

    public void setPgcTemplateUrl(String pgcTemplateUrl) {
        this.pgcTemplateUrl = pgcTemplateUrl;
    }

    public String getPgcHostName() {
        return pgcHostName;
    }

    public void setPgcHostName(final String pgcHostName) {
        this.pgcHostName = pgcHostName;
    }

    public String getUgcHostName() {
        return ugcHostName;
    }

    public void setUgcHostName(final String ugcHostName) {
        this.ugcHostName = ugcHostName;
    }

    public String getImageUploadHostName() {
        return imageUploadHostName;
    }

    public void setImageUploadHostName(final String imageUploadHostName) {
        this.imageUploadHostName = imageUploadHostName;
    }

    public String getFeatureSwitch() {
        return featureSwitch;
    }

    public void setFeatureSwitch(String featureSwitch) {
        this.featureSwitch = featureSwitch;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public String getLoadingAdRate() {
        return loadingAdRate;
    }

    public void setLoadingAdRate(String loadingAdRate) {
        this.loadingAdRate = loadingAdRate;
    }

    public String getFeedAdRate() {
        return feedAdRate;
    }

    public void setFeedAdRate(String feedAdRate) {
        this.feedAdRate = feedAdRate;
    }

    /**
     * Joins only mainHost, pgcHostName, ugcHostName and imageUploadHostName, one per line with no
     * trailing newline; a null field prints as the text null, so a production config from the
     * factory starts with null because mainHost is unset.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(mainHost).append("\n");
        sb.append(pgcHostName).append("\n");
        sb.append(ugcHostName).append("\n")
                .append(imageUploadHostName);
        return sb.toString();
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    /**
     * Builds a fresh config with fixed production hosts; searchHostName, mainHost and every
     * template, script, tab and rate field stay null, and inviteStatus stays 0.
     */
    public static HostConfig createProductionConfig() {
        HostConfig hostConfig = new HostConfig();
        hostConfig.setPgcHostName("news.app.example");
        hostConfig.setUgcHostName("ugcs03.app.example");
        hostConfig.setImageUploadHostName("streamapi.app.example");
        hostConfig.setUserHostName("user.app.example");
        hostConfig.setPayHostName("pay.app.example");
        hostConfig.setStoreUrl("duiba.app.example");
        return hostConfig;
    }

    /**
     * Same shape as the production factory with test hosts, but it also sets searchHostName, and
     * storeUrl here is a full URL with scheme and path rather than a bare host.
     */
    public static HostConfig createTestConfig() {
        HostConfig hostConfig = new HostConfig();
        hostConfig.setPgcHostName("test.app.example");
        hostConfig.setUgcHostName("ugctest.app.example");
        hostConfig.setImageUploadHostName("streamtest.app.example");
        hostConfig.setUserHostName("test.user.app.example");
        hostConfig.setPayHostName("test.secure.app.example");
        hostConfig.setSearchHostName("search.app.example");
        hostConfig.setStoreUrl("http://test.duiba.app.example/duiba/autoLogin");
        return hostConfig;
    }

}
