/*
 * Records one application entry: an account string, a type code, a time string, an amount, a real
 * name, a remark and a user number. Each accessor stores or returns its value as is. Nothing links
 * or checks the fields, so an unset entry reads null strings and zero numbers.
 */
package com.belsavio.zuan.response;

public class AlipayApplyHistoryModel extends BelsavioResponseBase {
    private String alipay;
    private int apply_type;
    private String create_time;
    /**
     * money is a double here, unlike the String money in TradeRecordsModel, so moving amounts
     * between the two needs explicit parsing or formatting.
     */
    private double money;
    private String real_name;
    private String remark;
    private int userid;

    public AlipayApplyHistoryModel() {

    }

    public String getAlipay() {
        return alipay;
    }

    public int getApply_type() {
        return apply_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public double getMoney() {
        return money;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getRemark() {
        return remark;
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

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
