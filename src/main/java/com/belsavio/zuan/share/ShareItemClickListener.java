/*
 * Handles a tap on one share cell by forwarding its item id to the listener the adapter holds at
 * click time, and does nothing when no listener is set.
 */
package com.belsavio.zuan.share;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {

	  final ShareGridAdapter adapter;
      final int id;
      ShareItemClickListener(ShareGridAdapter adapter, int id) {
              this.adapter = adapter;
              this.id = id;
      }

      @Override
      public void onClick(View v) {
              if(adapter.listener != null) {                       
                      adapter.listener.onItemClick(id);
              }
              
      }

}
