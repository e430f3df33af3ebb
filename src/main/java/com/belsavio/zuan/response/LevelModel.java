/*
 * Describes one level row: the star value, point and friend-count figures, a limit, and two
 * percentages kept as text. Each field is set and returned as is, with ints starting at 0 and
 * strings at null.
 */
package com.belsavio.zuan.response;

/**
 * Unlike the other models here, this class does not extend BelsavioResponseBase. It appears as the
 * element type of LevelListModel.
 */
public class LevelModel {
    private int desc_points;
    /**
     * The percentages are Strings, so parse them before doing arithmetic. For example, "5" parses
     * to 5, and 5 percent of 200 points is 200 * 5 / 100 = 10. Non-numeric text makes the parse
     * throw.
     */
    private String first_percent; // 一级赠送百分比
    private int friend_num;
    /**
     * limit has no unit or range enforced here; zero and negative values are stored like any
     * other.
     */
    private int limit;
    private String second_percent; // 二级赠送百分比
    private int star; // 等级
    private int task_points;

    public LevelModel() {

    }

    public int getDesc_points() {
        return desc_points;
    }

    public String getFirst_percent() {
        return first_percent;
    }

    public int getFriend_num() {
        return friend_num;
    }

    public int getLimit() {
        return limit;
    }

    public String getSecond_percent() {
        return second_percent;
    }

    public int getStar() {
        return star;
    }

    public int getTask_points() {
        return task_points;
    }

    public void setDesc_points(int desc_points) {
        this.desc_points = desc_points;
    }

    public void setFirst_percent(String first_percent) {
        this.first_percent = first_percent;
    }

    public void setFriend_num(int friend_num) {
        this.friend_num = friend_num;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSecond_percent(String second_percent) {
        this.second_percent = second_percent;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setTask_points(int task_points) {
        this.task_points = task_points;
    }
}
