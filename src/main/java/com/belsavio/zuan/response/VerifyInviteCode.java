/*
 * Carries one int, stored in the field json and exposed as reward points.
 */
package com.belsavio.zuan.response;

public class VerifyInviteCode extends BelsavioResponseBase {
	
	private int json;
	
	public int getReward_points() {
		return json;
	}
	
	public void setReward_points(int json) {
		this.json = json;
	}

}
