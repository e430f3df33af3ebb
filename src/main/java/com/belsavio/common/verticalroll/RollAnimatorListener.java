/*
 * When a roll animation ends, clears both views' offsets, rebinds the child that scrolled out with
 * the next item, and moves it from first to second child.
 */
package com.belsavio.common.verticalroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RollAnimatorListener extends AnimatorListenerAdapter {

    final VerticalRollView rollView;

    RollAnimatorListener(VerticalRollView rollView) {
        this.rollView = rollView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        rollView.currentView.setTranslationY(0);
        rollView.nextView.setTranslationY(0);

        View itemView = rollView.getChildAt(0);
        rollView.index++;
        // index grows without bound and the modulo wraps it, so with 3 items index 3 binds item 0.
        RollItem item = rollView.adapter.getItem(rollView.index
                % rollView.adapter.getCount());
        rollView.adapter.bindItemView(itemView, item);
        rollView.removeView(itemView);
        rollView.addView(itemView, 1);
    }

}
