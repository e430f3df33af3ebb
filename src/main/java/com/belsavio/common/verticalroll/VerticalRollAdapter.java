/*
 * Inflates item views from one layout and fills them from a list of RollItem for VerticalRollView.
 * Every bound view opens the rank screen when clicked.
 */
package com.belsavio.common.verticalroll;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belsavio.zuan.R;

import java.util.List;

public class VerticalRollAdapter {

    private List<RollItem> items;

    /**
     * Package-private so RankLauncherListener can start an activity from it.
     */
    Context context;

    public VerticalRollAdapter(Context context, List<RollItem> items) {
        this.context = context;
        this.items = items;

        // Null or empty lists are rejected here, so getCount never returns 0 afterwards and
        // refreshViews can always bind item 0.
        if (items == null || items.isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public View createItemView(VerticalRollView rollView) {
        View view = LayoutInflater.from(rollView.getContext()).inflate(
                R.layout.layout_vertical_roll_item, null);
        return view;
    }

    public RollItem getItem(int index) {
        return items.get(index);
    }

    public void bindItemView(View view, RollItem item) {
        TextView tvTitle = (TextView) view.findViewById(R.id.vertical_roll_title);
        tvTitle.setText(item.title);
        TextView tvSubtitle = (TextView) view.findViewById(R.id.vertical_roll_sub_title);
        // A null or empty subtitle hides its TextView. Visibility is set in both cases because one
        // view is rebound with different items as it rolls.
        if (TextUtils.isEmpty(item.subtitle)) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(item.subtitle);
        }
        // A new listener replaces the previous one on every bind.
        view.setOnClickListener(new RankLauncherListener(this));
    }
}
