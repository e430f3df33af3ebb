/*
 * Callback base class; every hook is empty, so a subclass overrides only the events, close and
 * no-data cases it needs.
 */
package com.belsavio.zuan;

public class AppListener {




    protected void onEvent(int type, String action, String scene) {

    }


    public void onGetConfig(String todaySign) {

    }


    public void onBannerClose() {

    }


    public void onPopClose() {

    }

    public void onOffersClose() {

    }


    public void onBannerNoData() {

    }

    public void onPopNoData() {
    }
}
