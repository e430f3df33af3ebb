package com.belsavio.zuan.share;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {

	  final ShareGridAdapter adapter;
      final int position;
      ShareItemClickListener(ShareGridAdapter adapter, int position) {
              this.adapter = adapter;
              this.position = position;
      }

      @Override
      public void onClick(View v) {
              if(adapter.listener != null) {                       
                      adapter.listener.onItemClick(position);
              }
              
      }

}
