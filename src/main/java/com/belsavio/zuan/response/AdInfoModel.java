/*
 * Holds four text values for one ad entry, each set and read through a plain accessor pair with no
 * checks or conversion. Every field reads null until its setter runs, and AdListModel groups these
 * entries into two lists.
 */
package com.belsavio.zuan.response;

public class AdInfoModel extends BelsavioResponseBase {
    private String ad_intro;
    private String ad_pic;
    private String ad_title;
    private String ad_url;

    public AdInfoModel() {

    }

    public String getAd_intro() {
        return ad_intro;
    }

    public String getAd_pic() {
        return ad_pic;
    }

    public String getAd_title() {
        return ad_title;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_intro(String ad_intro) {
        this.ad_intro = ad_intro;
    }

    public void setAd_pic(String ad_pic) {
        this.ad_pic = ad_pic;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }
}
