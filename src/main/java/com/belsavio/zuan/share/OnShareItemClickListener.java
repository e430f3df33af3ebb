/*
 * Callback that receives the id of the share item the user tapped.
 */
package com.belsavio.zuan.share;

public interface OnShareItemClickListener {
	
	public void onItemClick(int id);

}
