/*
 * Holds four text values for one task source entry: a name, a note, a tip and a type. Each
 * accessor pair stores or returns its value unchanged, and all four start as null.
 */
package com.belsavio.zuan.response;

public class TaskQudaoModel extends BelsavioResponseBase {
    private String ad_name;
    private String ad_note;
    private String ad_tip;
    /**
     * ad_type is plain text, and IncomeRecordsModel has a field of the same name and type.
     */
    private String ad_type;

    public TaskQudaoModel() {

    }

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_note() {
        return ad_note;
    }

    public String getAd_tip() {
        return ad_tip;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public void setAd_note(String ad_note) {
        this.ad_note = ad_note;
    }

    public void setAd_tip(String ad_tip) {
        this.ad_tip = ad_tip;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }
}
