/*
 * Holds one user's profile and account figures as a response object: contact details, avatar,
 * inviter, point and cash balances, per-page ad click counts, comment and share counters, and
 * third-party ids. Every field is private, with one plain getter and one setter that store the
 * value as given and do no checks, so null strings or negative numbers pass straight through. The
 * same type is nested as the user field of both withdrawal responses in this package.
 */
package com.belsavio.zuan.response;

public class UserInfoModel extends BelsavioResponseBase {
	private String head_url;//头像
	private String nickname;//昵称
	private String phone;
	private String address;
	private String qq;
	private String wechat;
	private int reward_points;//积分
	/**
	 * Cash is held as a double, and total_money is a separate field that no code here derives from
	 * this one.
	 */
	private double current_money;//现金
	/**
	 * current_points, total_points and today_points are independent ints that sit alongside
	 * reward_points, and nothing in this class keeps them consistent with one another.
	 */
	private int current_points;
	private int proxyUserId;//邀请者id
	private String proxyUserName;//邀请者姓名
	
	private int clicked_num_per_day_mv;//美女乐图页面广告数
	private int clicked_num_per_day_qnm;//qunimei 页面广告数
	
	//评论
	private int is_comment;
	//分享好友次数
	private int share_times;
	/**
	 * type, openid and unionid carry no logic here, so their meaning comes only from whoever fills
	 * the model.
	 */
	private int type;
	private String openid;
	private String unionid;
			
	private double total_money;
	private int total_points;
	private int today_points;
	/**
	 * Like every numeric field here, userid reads 0 until it is set, so a 0 cannot be told apart
	 * from a missing value.
	 */
	private int userid;
	private int rate;	
	private int star;
   
	public int getStar() {
		return star;
	}
	
	public String getHead_url() {
		return head_url;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPhone() {
		return phone;
	}
	public String getAddress() {
		return address;
	}
	public String getQq() {
		return qq;
	}
	public String getWechat() {
		return wechat;
	}
	public int getReward_points() {
		return reward_points;
	}
	public double getCurrent_money() {
		return current_money;
	}
	public int getCurrent_points() {
		return current_points;
	}
	public double getTotal_money() {
		return total_money;
	}
	public int getTotal_points() {
		return total_points;
	}
	public int getToday_points() {
		return today_points;
	}
	public int getUserid() {
		return userid;
	}
	public int getRate() {
		return rate;
	}
	public int getIs_comment() {
		return is_comment;
	}
	public int getShare_times() {
		return share_times;
	}
	public void setIs_comment(int is_comment) {
		this.is_comment = is_comment;
	}
	public void setShare_times(int share_times) {
		this.share_times = share_times;
	}
	public int getType() {
		return type;
	}
	public String getOpenid() {
		return openid;
	}
	public String getUnionid() {
		return unionid;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setOpenid(String openid) {
		this.openid = openid;
	}
	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
	/**
	 * With no inviter set, proxyUserId reads 0 and proxyUserName reads null.
	 */
	public int getProxyUserId() {
		return proxyUserId;
	}
	public String getProxyUserName() {
		return proxyUserName;
	}
	public void setProxyUserId(int proxyUserId) {
		this.proxyUserId = proxyUserId;
	}
	public void setProxyUserName(String proxyUserName) {
		this.proxyUserName = proxyUserName;
	}
	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setWechat(String wechat) {
		this.wechat = wechat;
	}
	public void setReward_points(int reward_points) {
		this.reward_points = reward_points;
	}
	public void setCurrent_money(double current_money) {
		this.current_money = current_money;
	}
	public void setCurrent_points(int current_points) {
		this.current_points = current_points;
	}
	public void setTotal_money(double total_money) {
		this.total_money = total_money;
	}
	public void setTotal_points(int total_points) {
		this.total_points = total_points;
	}
	public void setToday_points(int today_points) {
		this.today_points = today_points;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public void setStar(int star) {
		this.star = star;
	}
	/**
	 * The two click counts are stored exactly as given, and no code in this class resets or
	 * increments them.
	 */
	public int getClicked_num_per_day_mv() {
		return clicked_num_per_day_mv;
	}
	public int getClicked_num_per_day_qnm() {
		return clicked_num_per_day_qnm;
	}
	public void setClicked_num_per_day_mv(int clicked_num_per_day_mv) {
		this.clicked_num_per_day_mv = clicked_num_per_day_mv;
	}
	public void setClicked_num_per_day_qnm(int clicked_num_per_day_qnm) {
		this.clicked_num_per_day_qnm = clicked_num_per_day_qnm;
	}
	
}
