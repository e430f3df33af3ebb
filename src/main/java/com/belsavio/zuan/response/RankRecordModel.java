/*
 * Describes one ranking row: friend count, head image URL, rank, nickname and points, all Strings,
 * plus page and rows ints. Values pass through the accessors unchanged.
 */
package com.belsavio.zuan.response;

public class RankRecordModel extends BelsavioResponseBase {
    /**
     * friend_num, my_rank and points are text, so sorting rows on them as strings puts "10" before
     * "9". Parse them to ints for numeric order.
     */
    private String friend_num;
    private String head_url;
    private String my_rank;
    private String nickname;
    /**
     * As in IncomeRecordsModel, page and rows sit on each row, not on the RankModel that holds the
     * list.
     */
    private int page;
    private String points;
    private int rows;

    public RankRecordModel() {

    }

    public String getFriend_num() {
        return friend_num;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getMy_rank() {
        return my_rank;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPage() {
        return page;
    }

    public String getPoints() {
        return points;
    }

    public int getRows() {
        return rows;
    }

    public void setFriend_num(String friend_num) {
        this.friend_num = friend_num;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setMy_rank(String my_rank) {
        this.my_rank = my_rank;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
