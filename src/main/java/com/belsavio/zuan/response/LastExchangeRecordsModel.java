/*
 * Describes one exchange entry: the goods text, a time string, a nickname and the points spent as
 * an int. Values are kept as set, so an unset entry has null strings and 0 spent points.
 */
package com.belsavio.zuan.response;

public class LastExchangeRecordsModel extends BelsavioResponseBase {
    private String exchange_goods;
    private String exchange_time;
    private String nickname;
    /**
     * As an int, spent_points can be summed directly; two entries of 30 and 45 give 75 with no
     * parsing.
     */
    private int spent_points;

    public LastExchangeRecordsModel() {

    }

    public String getExchange_goods() {
        return exchange_goods;
    }

    public String getExchange_time() {
        return exchange_time;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSpent_points() {
        return spent_points;
    }

    public void setExchange_goods(String exchange_goods) {
        this.exchange_goods = exchange_goods;
    }

    public void setExchange_time(String exchange_time) {
        this.exchange_time = exchange_time;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSpent_points(int spent_points) {
        this.spent_points = spent_points;
    }
}
