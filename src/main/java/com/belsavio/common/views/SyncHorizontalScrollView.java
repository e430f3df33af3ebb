/*
 * A HorizontalScrollView that shows or hides a left and a right arrow image to match how far its
 * content is scrolled. setArrows supplies the activity, the content view and the arrows. Until it
 * is called, or once the activity is finishing, scroll changes leave the arrows alone, and
 * visibility changes only from onScrollChanged.
 */
package com.belsavio.common.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
    
    /** 右边的action的图标 **/
    private ImageView rightArrow;
    
    /** 左边的action的图标 **/
    private ImageView leftArrow;
    
    /** 滚动的内容 **/
    private View content;
    
    /** 视图宽度 **/
    private int viewportWidth = 0;
    
    private Activity activity;
    
    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置所在的Activity、滚动的内容和两边的箭头
     */
    public void setArrows(Activity activity, View content, ImageView leftArrow, ImageView rightArrow) {
        this.activity = activity;
        this.content = content;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        
        if (null == activity||activity.isFinishing()
                || null == content
                || null == rightArrow
                || null == leftArrow)
            return;
        
        // With a 400 px viewport and 1000 px of content: l = 0 shows only the right arrow, l = 600
        // only the left, and l = 300 both. Content 400 px wide or narrower hides both.
        viewportWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (content.getWidth() <= viewportWidth) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        }else{
            if(l == 0){
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
            }else if((content.getWidth() - l) == viewportWidth){
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);
            }else{
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        }
    }
    
}
