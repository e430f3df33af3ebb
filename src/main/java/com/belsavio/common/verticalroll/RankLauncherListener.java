/*
 * Any click on a rolling item starts RankActivity from the adapter's context. VerticalRollAdapter
 * attaches one of these listeners to each view it binds.
 */
package com.belsavio.common.verticalroll;

import android.content.Intent;
import android.view.View;

import com.belsavio.zuan.ui.activity.RankActivity;

class RankLauncherListener implements View.OnClickListener {

    final VerticalRollAdapter adapter;

    RankLauncherListener(VerticalRollAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, RankActivity.class);
        adapter.context.startActivity(i);
    }

}
