/*
 * Holds one grid cell's label and icon, together with the adapter that created it.
 */
package com.belsavio.zuan.share;

import android.graphics.drawable.Drawable;

class ShareGridItem {
	
	final ShareGridAdapter adapter;

     String label;
      Drawable icon;

     ShareGridItem(ShareGridAdapter adapter) {
               this.adapter = adapter;
      }
}
