/*
 * Describes one WeChat withdrawal application: the user id, the amount as a double, the real name,
 * a remark, an apply type, the creation time and a nested WithdrawWechatJsonModel. All of these
 * are plain fields with getters and setters and no checks. WithdrawWechatModel nests this record
 * as its history.
 */
package com.belsavio.zuan.response;

public class WechatApplyHistoryModel extends BelsavioResponseBase {
		
	private String remark;
	private String real_name;
	/**
	 * The field is named alipay, but its type is WithdrawWechatJsonModel, and both of its
	 * accessors use that type.
	 */
	private WithdrawWechatJsonModel alipay;
	private int userid;
	private double money;
	/**
	 * The creation time is kept as the raw string and is never parsed into a date.
	 */
	private String create_time;
	private int apply_type; 		
	
	public WithdrawWechatJsonModel getAlipay() {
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
	public void setAlipay(WithdrawWechatJsonModel alipay) {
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
