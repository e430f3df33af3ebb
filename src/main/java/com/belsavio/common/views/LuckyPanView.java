/*
 * Draws an eight-sector wheel on a SurfaceView from a background thread that redraws about every
 * 50 ms while the surface exists. Each frame paints the background, the colored sectors and one
 * icon per sector, starting at startAngle, and then advances startAngle by speed. setTargetSector
 * picks a constant speed. startSpin resets the angle and turns on deceleration, after which speed
 * drops by one per frame until it reaches zero and isSpinStopped returns true. onMeasure forces
 * the view square and sets the geometry; surfaceCreated creates the paints, bounds and icons
 * before starting the thread.
 */
package com.belsavio.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;

/**
 * 大转盘
 */
public class LuckyPanView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private SurfaceHolder holder;
    private Canvas canvas;
    private Paint arcPaint;
    private Paint textPaint;

    /**
     * Degrees added to startAngle per frame; 0 means the wheel is stopped.
     */
    private double speed;
    /**
     * Advanced by the draw thread every frame and reset by startSpin from the caller's thread,
     * both under the view's lock, so a reset is never overwritten by a stale sum.
     */
    private volatile float startAngle = 0;

    /**
     * Set by startSpin, and cleared by setTargetSector and when speed reaches zero. Only while it
     * is true does the draw loop subtract 1 from speed each frame.
     */
    private boolean decelerating; // 减速旋转

    private volatile boolean running;

    private String[] texts = BelsavioConfig.DRAW_LUCKY_TEXT;
    /**
     * One color per sector, indexed by sector number, so the array needs at least sectorCount
     * entries.
     */
    private int[] colors = new int[] { 0xFFFEF7B3, 0xFFF24E4F, 0xFFFEF7B3,
            0xFFF24E4F, 0xFFFEF7B3, 0xFFF24E4F, 0xFFFEF7B3, 0xFFF24E4F };
    private int[] iconIds = BelsavioConfig.DRAW_LUCKY_IMG;

    private Bitmap[] iconBitmaps;

    /**
     * Sweep and icon positions use 360 / sectorCount, so 8 gives 45-degree sectors; colors and
     * iconIds must each hold this many entries.
     */
    private int sectorCount = 8; // 转盘个数
    private RectF bounds = new RectF();

    private float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());

    /**
     * Set in onMeasure: padding is the left padding only, diameter is the square side minus the
     * horizontal padding, and center is half the side.
     */
    private int padding, diameter, center;
    private Bitmap background;

    public LuckyPanView(Context context) {
        this(context, null);
    }

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        background = BitmapFactory.decodeResource(getResources(), R.drawable.draw_lucky_bg);

        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    /**
     * Puts icon i at the middle of its sector. The angle is the sector start plus half a sweep
     * (22.5 degrees for 8 sectors), converted to radians. The icon is a square of side diameter /
     * 6, centered diameter / 3 from the center, so a 600 px diameter gives a 100 px icon 200 px
     * out.
     */
    private void drawIcon(float startAngle, int i) {
        int imgWidth = diameter / 6;

        float angle = (float) ((180.0F / sectorCount + startAngle)*(Math.PI / 180));

        int x = (int) (center + diameter / 3 * Math.cos(angle));
        int y = (int) (center + diameter / 3 * Math.sin(angle));

        Rect rect = new Rect(x - imgWidth / 2, y - imgWidth / 2, x + imgWidth
                / 2, y + imgWidth / 2);

        canvas.drawBitmap(iconBitmaps[i], null, rect, null);
    }

    /**
     * Draws one frame and then advances the wheel. lockCanvas returns null while no surface is
     * ready; then nothing is drawn or advanced. A locked canvas is posted in finally even when
     * drawing throws, and the exception is only printed.
     */
    private void drawFrame() {
        try {
            canvas = holder.lockCanvas();
            if (canvas != null) {
                drawBackground();
                float tmpAngle = startAngle;
                float sweepAngle = 360 / sectorCount;

                for (int i = 0; i < sectorCount; i++) {
                    arcPaint.setColor(colors[i]);
                    canvas.drawArc(bounds, tmpAngle, sweepAngle, true, arcPaint);

                    if (i % 2 == 0) {
                        textPaint.setColor(0xFFFEF7B3);
                    } else {
                        textPaint.setColor(0xFFF24E4F);
                    }
                    drawIcon(tmpAngle, i);
                    tmpAngle += sweepAngle;
                }

                synchronized (this) {
                    startAngle += speed;
                }
                // 减速旋转
                if (decelerating) {
                    // After startSpin, speed shrinks by 1 per frame, so a speed v turns the wheel
                    // about v(v+1)/2 degrees in total before it stops; setTargetSector relies on
                    // this sum.
                    speed -= 1;
                }
                // The clamp keeps a fractional remainder from turning the wheel backwards, and it
                // ends deceleration.
                if (speed <= 0) {
                    speed = 0;
                    decelerating = false;
                }
                findSector(startAngle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 绘制背景
     */
    private void drawBackground() {
        // The bitmap is stretched into a square inset by half the left padding; the measured width
        // is used for both sides because onMeasure makes the view square.
        canvas.drawColor(Color.rgb(253, 217, 218));
        canvas.drawBitmap(background, null, new Rect(padding / 2, padding / 2,
                getMeasuredWidth() - padding / 2, getMeasuredWidth() - padding
                        / 2), null);
    }

    /**
     * 角度归零并开始减速
     */
    public synchronized void startSpin() {
        // Call this after setTargetSector. The wheel turns at constant speed until this resets the
        // angle to 0 and lets it slow down, so the stopping angle is the deceleration sum alone.
        startAngle = 0;
        decelerating = true;
    }

    /**
     * 查找指针所在的扇区
     */
    public void findSector(float startAngle) {
        float rotateAngle = (float) ((startAngle + 90) % 360);

        for (int i = 0; i < sectorCount; i++) {
            float from = 360 - (i + 1) * (360 / sectorCount);
            float to = from + 360 - 360 / sectorCount * i;
            if ((rotateAngle > from) && (rotateAngle < to)) {
                break;
            }
        }
    }

    /**
     * 设置中奖区域
     */
    public void setTargetSector(int which) {
        // Solves v(v+1)/2 = angle for v over the sector's span, measured from 270 degrees and with
        // four full turns added. For which = 0 with 8 sectors, the span runs from 225 + 1440 =
        // 1665 to 1710, giving speeds of about 57.21 and 57.98, and the speed is chosen at random
        // between them.
        float sectorDegree = 360 / sectorCount;

        float from_angle = 270 - (which + 1) * sectorDegree;
        from_angle += 360 * 4;

        float to_angle = from_angle + sectorDegree;

        float from_speed = (float) (Math.sqrt(1 + 8 * from_angle) - 1) / 2;
        float to_speed = (float) (Math.sqrt(1 + 8 * to_angle) - 1) / 2;

        // 获取从from-->to随机值
        speed = (float) (from_speed + Math.random()
                * (to_speed - from_speed));
        decelerating = false;
    }

    /**
     * 判断转盘是否已经停止
     */
    public boolean isSpinStopped() {
        // True before any target is set and after the clamp in drawFrame; false from
        // setTargetSector until the wheel stops.
        return speed == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square on the smaller measured side. For 720 by 900 with 30 px of left and
        // right padding, the side is 720, diameter 660, center 360 and padding 30.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        int min = Math.min(width, height);

        diameter = min - (getPaddingLeft() + getPaddingRight());

        padding = getPaddingLeft();

        // 中心点
        center = min / 2;

        setMeasuredDimension(min, min);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Paints, bounds and icons must exist before the thread starts, because drawFrame uses all
        // of them. The bounds use the left padding for both axes.
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);

        bounds = new RectF(getPaddingLeft(), getPaddingLeft(), diameter
                + getPaddingLeft(), diameter + getPaddingLeft());

        iconBitmaps = new Bitmap[sectorCount];

        for (int i = 0; i < sectorCount; i++) {
            iconBitmaps[i] = BitmapFactory.decodeResource(getResources(),
                    iconIds[i]);
        }
        // 开启线程
        running = true;
        // Each surface creation starts a new thread. surfaceDestroyed only clears running, so the
        // old loop ends after its current frame.
        drawThread = new Thread(this);
        drawThread.start();

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
    }

    private Thread drawThread;

    @Override
    public void run() {
        // 循环绘制
        while (running) {
            // Keeps frames at least 50 ms apart by sleeping for the remainder: a 20 ms frame
            // sleeps 30 ms, and a slower frame is followed at once by the next.
            long start = System.currentTimeMillis();
            drawFrame();
            long now = System.currentTimeMillis();
            // 如果本次绘制少于50ms，就休息一下
            if (now - start < 50)
                try {
                    Thread.sleep(50 - (now - start));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
        }
    }
}
