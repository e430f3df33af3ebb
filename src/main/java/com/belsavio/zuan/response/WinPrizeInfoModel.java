/*
 * Result of one prize draw, held as plain fields with getters and setters: the prize as a string,
 * the number of free draws left, and the user's point figures.
 */
package com.belsavio.zuan.response;

public class WinPrizeInfoModel extends BelsavioResponseBase{
	
	private String win_prize;
	
	/**
	 * Reads 0 until set, like the two point fields, so 0 also stands for an unset value.
	 */
	private int left_free_times;	
	private int current_points;//抽奖后，用户最新的积分
	
	private int total_points;//总积分	

	public int getCurrent_points() {
		return current_points;
	}	
	public int getLeft_free_times() {
		return left_free_times;
	}
	public int getTotal_points() {
		return total_points;
	}	
	public String getWin_prize() {
		return win_prize;
	}
	public void setCurrent_points(int current_points) {
		this.current_points = current_points;
	}		
	public void setLeft_free_times(int left_free_times) {
		this.left_free_times = left_free_times;
	}
	public void setTotal_points(int total_points) {
		this.total_points = total_points;
	}
	public void setWin_prize(String win_prize) {
		this.win_prize = win_prize;
	}
}
