package com.belsavio.zuan.response;

/**
 * Name and URL of one task entry; unlike the response models beside it, it does not extend
 * BelsavioResponseBase.
 */
public class ViewPagerModelforTask {
	
	private String vptask_name;
	private String vptask_url;
			
	public ViewPagerModelforTask() {
		super();
	}
		
	public String getVptask_name() {
		return vptask_name;
	}

	public String getVptask_url() {
		return vptask_url;
	}

	public void setVptask_name(String vptask_name) {
		this.vptask_name = vptask_name;
	}

	public void setVptask_url(String vptask_url) {
		this.vptask_url = vptask_url;
	}

}
