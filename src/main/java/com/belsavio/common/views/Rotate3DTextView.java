/*
 * A TextSwitcher that shows text in TextViews it creates itself, with size and color read from the
 * Rotate3D styleable attributes. Text changes run the switcher's in and out animations. These are
 * built from Rotate3DAnimation with start and end angles and two direction flags, and each lasts
 * 800 ms with an accelerating curve. setFactory builds the child views at once through makeView,
 * so init has to run after the text fields are read.
 */
package com.belsavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belsavio.zuan.R;

public  class Rotate3DTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private int textColor;
    private float textSize;

    private Rotate3DAnimation inAnimation;
    private Rotate3DAnimation outAnimation;
    /**
     * The reverse pair mirrors the forward pair's angles: in runs from 90 to 0 and out from 0 to
     * -90.
     */
    private Rotate3DAnimation outReverseAnimation;
    private Rotate3DAnimation inReverseAnimation;
    
    private Context context;

    public Rotate3DTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 and 1 are positions in the Rotate3D attribute array; the defaults are 14sp and
        // dark gray. The size is kept in pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Rotate3D);
        textSize = array.getDimension(R.styleable.Rotate3D_rotateSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textColor = array.getColor(R.styleable.Rotate3D_rotateTextColor, Color.DKGRAY);
        array.recycle();
        // Assigned before init, because makeView needs it and runs during setFactory.
        this.context = context;
        init();
    }

    private Rotate3DAnimation createAnimation(float start, float end,
            boolean turnIn, boolean turnUp) {
        Rotate3DAnimation animation = new Rotate3DAnimation(this, start, end, turnIn, turnUp);
        animation.setDuration(800);
        // With fillAfter off, the transform is dropped when the animation ends.
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    private void init() {
        setFactory(this);

        inAnimation = createAnimation(-90, 0, true, true);
        outAnimation = createAnimation(0, 90, false, true);
        inReverseAnimation = createAnimation(90, 0, true, false);
        outReverseAnimation = createAnimation(0, -90, false, false);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.LEFT);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        t.setTextColor(textColor);
        // Each child shows at most two lines.
        t.setMaxLines(2);
        return t;
    }

}
