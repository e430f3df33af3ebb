/*
 * Describes one trade entry in fourteen fields: account and identity strings, an apply type and a
 * result code as ints, points as an int, and the money, bill value and goods as Strings. Every
 * accessor pair stores or returns its field unchanged, so reference fields read null and ints 0
 * until set. Several fields repeat those of AlipayApplyHistoryModel, but money differs in type.
 */
package com.belsavio.zuan.response;

public class TradeRecordsModel extends BelsavioResponseBase {
    private String alipay;
    private int apply_type;
    /**
     * billValue and userNumber use camel case while the other fields use underscores; their
     * accessors follow the field names as written.
     */
    private String billValue;
    private String create_time;
    /**
     * money is a String here. Comparing it with AlipayApplyHistoryModel's double needs
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String money;
    private String nickname;
    private String openid;
    private int points;
    private String real_name;
    private String recharge_goods;
    private String remark;
    /**
     * This class does not define the values of the result code. An unset entry also reads 0, so a
     * stored 0 and no value look the same.
     */
    private int result; // 交易状态
    private String userNumber;
    /**
     * userid is an int while userNumber is a String; they are separate fields and nothing here
     * keeps them consistent.
     */
    private int userid;

    public TradeRecordsModel() {

    }

    public String getAlipay() {
        return alipay;
    }

    public int getApply_type() {
        return apply_type;
    }

    public String getBillValue() {
        return billValue;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public int getPoints() {
        return points;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getRecharge_goods() {
        return recharge_goods;
    }

    public String getRemark() {
        return remark;
    }

    public int getResult() {
        return result;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public int getUserid() {
        return userid;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setApply_type(int apply_type) {
        this.apply_type = apply_type;
    }

    public void setBillValue(String billValue) {
        this.billValue = billValue;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRecharge_goods(String recharge_goods) {
        this.recharge_goods = recharge_goods;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
