/*
 * Describes one income entry: a source name and type, a time string, a nickname, points as text
 * and a random code, plus page and rows ints. Strings start null and ints at 0, and each accessor
 * pair passes values through unchanged.
 */
package com.belsavio.zuan.response;

public class IncomeRecordsModel extends BelsavioResponseBase {
    private String ad_name;
    private String ad_type;
    private String create_time;
    private String nickname;
    /**
     * page and rows belong to each entry, and IncomeRecordsListModel holds only its list, so any
     * page or row value has to be read from an element.
     */
    private int page;
    /**
     * points is a String here, unlike the int spent_points in LastExchangeRecordsModel, so totals
     * need parsing first; for example, Integer.parseInt("15") gives 15.
     */
    private String points;
    private String random_code;
    private int rows;

    public IncomeRecordsModel() {

    }

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getCreate_time() {
        return create_time;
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

    public String getRandom_code() {
        return random_code;
    }

    public int getRows() {
        return rows;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public void setRandom_code(String random_code) {
        this.random_code = random_code;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
