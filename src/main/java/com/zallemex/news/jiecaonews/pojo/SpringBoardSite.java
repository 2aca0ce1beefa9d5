/*
 * Holds a set of server host names plus a version and a feature-switch string, filled from JSON by
 * Gson through the annotated key names or built from fixed values by the two factory methods.
 */
package com.zallemex.news.jiecaonews.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpringBoardSite {

    /**
     * Expose matters only to a Gson instance built to exclude unannotated fields; SerializedName
     * maps this field to the JSON key "a", so a key named "version" would not fill it.
     */
    @Expose
    @SerializedName("a")
    private String version;

    @Expose
    @SerializedName("pgc_host_name")
    private String pgcHostName;

    @Expose
    @SerializedName("ugc_host_name")
    private String ugcHostName;

    @Expose
    @SerializedName("image_upload_host_name")
    private String imageUploadHostName;

    @Expose
    @SerializedName("feature_switch")
    private String featureSwitch;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPgcHostName() {
        return pgcHostName;
    }

    public void setPgcHostName(String pgcHostName) {
        this.pgcHostName = pgcHostName;
    }

    public String getUgcHostName() {
        return ugcHostName;
    }

    public void setUgcHostName(String ugcHostName) {
        this.ugcHostName = ugcHostName;
    }

    public String getImageUploadHostName() {
        return imageUploadHostName;
    }

    public void setImageUploadHostName(String imageUploadHostName) {
        this.imageUploadHostName = imageUploadHostName;
    }

    public String getFeatureSwitch() {
        return featureSwitch;
    }

    public void setFeatureSwitch(String featureSwitch) {
        this.featureSwitch = featureSwitch;
    }

    @Override
    public String toString() {
        // Joins the version and three host names with newlines; featureSwitch is left out, and
        // unset fields print as "null".
        return version + "\n" +
               pgcHostName + "\n" +
               ugcHostName + "\n" +
               imageUploadHostName;
    }

    /**
     * Create production hosts
     */
    public static SpringBoardSite createProduction() {
        // Only the three host names are set here; version and featureSwitch stay null.
        SpringBoardSite springBoardSite = new SpringBoardSite();
        springBoardSite.setPgcHostName("content.example");
        springBoardSite.setUgcHostName("usercontent.example");
        springBoardSite.setImageUploadHostName("imageupload.example");

        return springBoardSite;
    }

    /**
     * Create test hosts
     */
    public static SpringBoardSite createTest() {
        // Same shape as createProduction, differing only in the host strings.
        SpringBoardSite springBoardSite = new SpringBoardSite();
        springBoardSite.setPgcHostName("content-test.example");
        springBoardSite.setUgcHostName("usercontent-test.example");
        springBoardSite.setImageUploadHostName("imageupload-test.example");

        return springBoardSite;
    }
}
