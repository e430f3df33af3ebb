/*
 * Plays a random entrance animation on a mini ad view. startMiniAdAnimation acts only when given
 * MINI_RANDOM. It builds the animation set for the view, picks one of the two horizontal slides,
 * and runs it for two seconds with deceleration.
 */
package com.belsavio.zuan;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AnimationType {
    
	public static final int MINI_RANDOM = -2;

    /**
     * Builds four animations: "1" scales from the centre, "5" fades in, "6" slides in from the
     * right and "7" slides in from the left. All are sized from the layout params, which must be
     * set, so a 200-pixel width pivots at 100 and slides from 200 or -200.
     */
    private static Map getAnimation(View v) {

        float px = (float)v.getLayoutParams().width / 2;
        float py = (float)v.getLayoutParams().height / 2;
        Map map = new HashMap();
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, px, py);
        map.put("1", scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        map.put("5", alphaAnimation);
        TranslateAnimation rightToLeftAnimation = new TranslateAnimation((float)v.getLayoutParams().width, 0.0F, 0.0F, 0.0F);
        map.put("6", rightToLeftAnimation);
        TranslateAnimation leftToRightAnimation = new TranslateAnimation((float)-v.getLayoutParams().width, 0.0F, 0.0F, 0.0F);
        map.put("7", leftToRightAnimation);
        return map;
    }

    protected void startMiniAdAnimation(int adapterPosition, View convertView) {

        if (adapterPosition == AnimationType.MINI_RANDOM) {

            int index = 0;
            Map map = AnimationType.getAnimation(convertView);
            List



                    animationList = new ArrayList();
            animationList.add(map.get("6"));
            animationList.add(map.get("7"));
            Random random = new Random();
            if (animationList.size() == 0) return;
            // nextInt(2) yields 0 for the right slide or 1 for the left slide.
            index = random.nextInt(animationList.size());
            Animation anim = (Animation)animationList.get(index);
            anim.setDuration(2000L);
            anim.setInterpolator(new DecelerateInterpolator());
            convertView.startAnimation(anim);
            return;
        }
    }
}
