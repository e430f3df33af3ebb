/*
 * Bundles two separate lists of AdInfoModel entries with one notice string. The setters keep the
 * list reference they are given and the getters hand back that same list, so changes made through
 * a returned list change this model; an unset list reads null.
 */
package com.belsavio.zuan.response;

import java.util.List;

public class AdListModel extends BelsavioResponseBase {
    private List<AdInfoModel> ad_list_1;
    private List<AdInfoModel> ad_list_2;
    private String notices;

    public AdListModel() {

    }

    public List<AdInfoModel> getAdList1() {
        return ad_list_1;
    }

    public List<AdInfoModel> getAdList2() {
        return ad_list_2;
    }

    public String getNotices() {
        return notices;
    }

    public void setAdList1(List<AdInfoModel> ad_list) {
        this.ad_list_1 = ad_list;
    }

    public void setAdList2(List<AdInfoModel> ad_list) {
        this.ad_list_2 = ad_list;
    }

    public void setNotices(String notices) {
        this.notices = notices;
    }
}
