/*
 * Describes one app listing for a task: ids and package, display text, an icon, two screenshot
 * slots, a size and download count, total points, and step and tip text. Every value is a String,
 * counts and points included. Each accessor pair stores or returns its value untouched, so callers
 * parse numbers themselves and handle null for any field never set.
 */
package com.belsavio.zuan.response;

public class AppInfoModel extends BelsavioResponseBase {
    /**
     * app_download_num and app_size are text, so numeric sorting or comparison needs parsing
     * first; non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    private String app_download_num;
    private String app_icon;
    private String app_id;
    private String app_intro;
    private String app_name;
    private String app_package;
    /**
     * The screenshots are two fixed slots rather than a list, so a third image would need a new
     * field and accessor pair.
     */
    private String app_screenshot_1;
    private String app_screenshot_2;
    private String app_size;
    private String app_total_points; // app应答的总点数是字符串
    /**
     * task_step is one string; AppTaskStepModel instead spreads step text, points and times over
     * numbered fields.
     */
    private String task_step;
    private String task_tip; // 任务提示

    public AppInfoModel() {

    }

    public String getApp_download_num() {
        return app_download_num;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_intro() {
        return app_intro;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_package() {
        return app_package;
    }

    public String getApp_screenshot_1() {
        return app_screenshot_1;
    }

    public String getApp_screenshot_2() {
        return app_screenshot_2;
    }

    public String getApp_size() {
        return app_size;
    }

    /**
     * Returns the points as text; for example Integer.parseInt("50") gives 50, while null or empty
     * text makes it throw, so check the value before converting.
     */
    public String getApp_total_points() {
        return app_total_points;
    }

    public String getTask_step() {
        return task_step;
    }

    public String getTask_tip() {
        return task_tip;
    }

    public void setApp_download_num(String app_download_num) {
        this.app_download_num = app_download_num;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_intro(String app_intro) {
        this.app_intro = app_intro;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_package(String app_package) {
        this.app_package = app_package;
    }

    public void setApp_screenshot_1(String app_screenshot_1) {
        this.app_screenshot_1 = app_screenshot_1;
    }

    public void setApp_screenshot_2(String app_screenshot_2) {
        this.app_screenshot_2 = app_screenshot_2;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public void setApp_total_points(String app_total_points) {
        this.app_total_points = app_total_points;
    }

    public void setTask_step(String task_step) {
        this.task_step = task_step;
    }

    public void setTask_tip(String task_tip) {
        this.task_tip = task_tip;
    }
}
