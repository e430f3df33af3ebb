/*
 * Converts the raw grid position to a data position by subtracting the cells used by header rows,
 * then passes it to the listeners stored on the grid wrapper. Clicks on header cells are not
 * passed on.
 */
package com.belsavio.common.utils;

import android.view.View;
import android.widget.AdapterView;

/**
 * Manages gridView wrapper's click events
 *
 */
class GridItemClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    final GridViewWithHeaderAndFooter gridView;

    GridItemClickListener(GridViewWithHeaderAndFooter gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
            long id) {
        if (gridView.onItemClickListener != null) {
            // Each header fills a whole row. With 2 headers and 3 columns the shift is 6, so raw
            // position 7 becomes 1, and raw 4 becomes -2, which is dropped.
            position =
                position - (gridView.getHeaderViewCount() * gridView.getNumColumnsCompatible());
            if (position >= 0) {
                gridView.onItemClickListener.onItemClick(parent, v, position, id);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The method returns true even when no listener is set or the press falls on a header, so
        // the long press is always treated as handled.
        if (gridView.onItemLongClickListener != null) {
            position =
                position - (gridView.getHeaderViewCount() * gridView.getNumColumnsCompatible());
            if (position >= 0) {
                gridView.onItemLongClickListener.onItemLongClick(parent, view, position, id);
            }
        }

        // always return true
        return true;
    }

}
