/*
 * A vertical LinearLayout that cycles through an adapter's items by sliding two stacked child
 * views up by one item height at a time. setAdapter builds the children. startRoll posts a
 * RollRunnable that animates them after rollDelay and then reposts itself. When each animation
 * ends, RollAnimatorListener reorders and rebinds the children. index, currentView, nextView and
 * adapter are package-private because those helpers read and change them. A list with a single
 * item is shown without rolling.
 */
package com.belsavio.common.verticalroll;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.belsavio.zuan.R;

public class VerticalRollView extends LinearLayout {

    /**
     * Height of one item, which is also the roll distance. initAttributes sets it to 50dp in
     * pixels, and onMeasure replaces it when the layout height is fixed.
     */
    private float itemHeight = 0;
    VerticalRollAdapter adapter;

    View currentView;
    View nextView;

    /**
     * Index of the item shown by the lower child. It starts at 1, grows by one per finished roll,
     * and is read modulo the item count.
     */
    int index;

    /**
     * Stops startRoll from posting the runnable twice; stopRoll clears it.
     */
    private boolean running;

    private Paint paint;

    /**
     * The delay before each roll, the first included; layout XML may set it and the duration.
     */
    int rollDelay = 4000;
    private int animDuration = 1000;
    private final float textSize = 20;
    private final float minHeight = 50;

    private RollRunnable rollRunnable = new RollRunnable(this);
    /** The last roll started; a new adapter takes its listener back. */
    private AnimatorSet rollAnimator;

    public VerticalRollView(Context context) {
        this(context, null);
    }

    public VerticalRollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRollView(Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(LinearLayout.VERTICAL);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.vertical_roll_view);
        // 50dp converted to pixels, for example 100 px at a display density of 2.
        itemHeight = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, minHeight, getResources()
                        .getDisplayMetrics());
        rollDelay = a.getInteger(R.styleable.vertical_roll_view_rollDelay, rollDelay);
        animDuration = a.getInteger(R.styleable.vertical_roll_view_rollDuration, animDuration);
        a.recycle();


    }

    private void refreshViews() {
        // A roll posted for the old children is taken back, and one still animating them no
        // longer reorders the new ones; startRoll starts the new ones.
        stopRoll();
        if (rollAnimator != null) {
            rollAnimator.removeAllListeners();
        }
        removeAllViews();

        // One item gets a single view and never rolls, because startRoll returns when the count is
        // at most 1.
        if (adapter.getCount() == 1) {

            currentView = adapter.createItemView(this);
            adapter.bindItemView(currentView, adapter.getItem(0));
            addView(currentView);
            return;
        }
        currentView = adapter.createItemView(this);
        nextView = adapter.createItemView(this);
        adapter.bindItemView(currentView, adapter.getItem(0));
        adapter.bindItemView(nextView, adapter.getItem(1));
        addView(currentView);
        addView(nextView);
        // The lower child shows item 1, so the first rebind, after index is incremented, uses item
        // 2.
        index = 1;
        running = false;

    }

    /**
     * Both views move up by itemHeight from their current offsets, and onAnimationEnd resets those
     * offsets to 0, so each roll advances exactly one item. With 100 px the top view ends at -100,
     * above the view, while the lower one reaches the top.
     */
    final void animateRoll() {
        ObjectAnimator currentAnim = ObjectAnimator.ofFloat(currentView, "translationY",
                currentView.getTranslationY() - itemHeight);
        ObjectAnimator nextAnim = ObjectAnimator.ofFloat(nextView, "translationY",
                nextView.getTranslationY() - itemHeight);
        AnimatorSet animatorSet = new AnimatorSet();
        rollAnimator = animatorSet;
        animatorSet.playTogether(currentAnim, nextAnim);
        animatorSet.addListener(new RollAnimatorListener(this));
        animatorSet.setDuration(animDuration);
        animatorSet.start();
    }

    /**
     * setAdapter must be called first, since the adapter's count is read here. The first roll
     * comes after rollDelay, not at once.
     */
    public void startRoll() {
        if (running) {
            return;
        }
        if (adapter.getCount() <= 1) {
            return;
        }

        running = true;
        postDelayed(rollRunnable, rollDelay);
    }

    /**
     * Cancels only the pending post. An animation already running still finishes and reorders the
     * children.
     */
    public void stopRoll() {
        removeCallbacks(rollRunnable);
        running = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The roll stops reposting once the view is detached, and running is cleared, so startRoll
        // must be called again after reattaching.
        stopRoll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources()
                        .getDisplayMetrics()));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawText("", 20, getHeight() * 2 / 3, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With wrap_content the view is forced to one item height; otherwise the item height
        // follows the height just measured.
        if (LayoutParams.WRAP_CONTENT == this.getLayoutParams().height) {
            this.getLayoutParams().height = (int) itemHeight;
        } else {
            itemHeight = getMeasuredHeight();
        }

        if (null != currentView) {
            // Children take the item height, so each one fills the view and the other sits just
            // below it.
            currentView.getLayoutParams().height = (int) itemHeight;
        }
        if (null != nextView) {
            nextView.getLayoutParams().height = (int) itemHeight;
        }
    }

    /**
     * Rebuilds all children and stops any roll; call startRoll afterwards to roll the new items.
     */
    public void setAdapter(VerticalRollAdapter adapter) {
        this.adapter = adapter;
        refreshViews();
    }

}
