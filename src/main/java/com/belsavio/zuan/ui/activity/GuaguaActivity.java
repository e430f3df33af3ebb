/*
 * Runs a scratch card: a cover bitmap sits over a background image, and dragging a finger clears
 * transparent blocks in a mutable copy of the cover, which then replaces it on screen. initView
 * loads both images, builds the first card through initGuagua and asks the server for the
 * free-draw count. onTouch sends one prize request per card, on the first scraped pixel.
 * mIsScraped ties these together: onTouch sets it, while the button, onDestroy and initGuagua read
 * or clear it to start a fresh card. Scraping is refused when there are no free draws, fewer than
 * 10 points and no card in progress.
 */
package com.belsavio.zuan.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavio.common.utils.StringUtils;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;

public class GuaguaActivity extends BackBaseActivity implements View.OnTouchListener {

    private final String TAG = GuaguaActivity.class.getName();

    /**
     * Not private, so other classes in this package can reach these labels.
     */
    TextView mTvChance;
    TextView mTvWinPoints;
    private TextView mTvCurrentPoints;
    private Button mBtnGuagua;

    /**
     * Free draws left; it starts at 0 and is shown as 0 until something assigns it, and it gates
     * scraping in onTouch.
     */
    int mLeftFreeTimes = 0;
    private Bitmap mBtAfter;//刮刮卡背景图片
    private Bitmap mBtBefore;//刮刮卡上层图片
    /**
     * Mutable working copy of the cover that onTouch punches transparent pixels into; every
     * initGuagua call rebuilds it.
     */
    private Bitmap mBtDefault;
    private ImageView mIvAfter;
    private ImageView mIvBefore;
    /**
     * True from the first scraped pixel until initGuagua resets it; it limits the prize request to
     * one per card and lets a started card be finished after draws and points run out.
     */
    private boolean mIsScraped = false;
    /**
     * Reach of the cleared block in pixels above, below and to the left of the touch point; the
     * loop in onTouch gives the exact span.
     */
    private static final int UNIN_NUM = 25;//每次刮开区域的范围

    /**
     * Handed to both server requests made by this screen.
     */
    Handler mHandler = new GuaguaHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already finds the
        // views in place.
        setContentView(R.layout.activity_guagua);
        super.onCreate(savedInstanceState);
        BelsavioManager.getInstance().addActivity(this);
        setTitle(R.string.main_menu_guagua);
        initView();
    }

    private void initGuagua() {
        mIsScraped = false;
        //设置 上层 默认的刮刮卡背景图
        mIvBefore.setImageBitmap(mBtBefore);
        // setPixel needs a mutable bitmap, which createBitmap with a size and config gives,
        // whereas decoded resources are immutable by default; so a blank bitmap of the same size
        // gets the cover drawn onto it.
        mBtDefault = Bitmap.createBitmap(mBtBefore.getWidth(), mBtBefore.getHeight(),
                mBtBefore.getConfig());
        Paint defaultPaint = new Paint();
        defaultPaint.setStrokeWidth(5);
        defaultPaint.setColor(Color.BLACK);
        Canvas defaultCanvas = new Canvas(mBtDefault);
        defaultCanvas.drawBitmap(mBtBefore, new Matrix(), defaultPaint);
        mTvWinPoints.setText("");
    }

    private void initView() {
        mTvCurrentPoints = (TextView) findViewById(R.id.tv_current_points);
        mTvChance = (TextView) findViewById(R.id.tv_chance);
        mTvWinPoints = (TextView) findViewById(R.id.tv_win_points);
        mIvAfter = (ImageView) findViewById(R.id.iv_after);
        mIvBefore = (ImageView) findViewById(R.id.iv_before);
        mBtnGuagua = (Button) findViewById(R.id.btn_guagua);
        mBtnGuagua.setOnClickListener(this);
        String str = String.format(getResources().getString(
                R.string.format_current_points), BelsavioConfig.getCurrentPoints());
        mTvCurrentPoints.setText(Html.fromHtml(str));
        mTvChance.setText(String.valueOf(mLeftFreeTimes));

        //刮刮卡 默认图
        mBtAfter = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.gh_bg_1);
        //刮刮卡 上层图片
        mBtBefore = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.gh_guagua_bef_dal);
        //设置底层图
        mIvAfter.setImageBitmap(mBtAfter);
        // initGuagua reads the size and config of mBtBefore, so the cover must be decoded first.
        initGuagua();
        mIvBefore.setOnTouchListener(this);

        BelsavioRequestBase.getFreeDrawLeftTimes todayLeftFreeChanceAdReq =
                BelsavioRequestBase.getInstance().new getFreeDrawLeftTimes();
        todayLeftFreeChanceAdReq.setType(2);
        requestGetFreeDrawLeftTimes(todayLeftFreeChanceAdReq, mHandler);
    }
   
    /**
     * Needs at least 10 points; an empty stored value gives false, and a non-numeric one makes
     * Integer.valueOf throw NumberFormatException.
     */
    private boolean isEnoughPoints() {
        if (!TextUtils.isEmpty(BelsavioConfig.getCurrentPoints()) &&
                Integer.valueOf(BelsavioConfig.getCurrentPoints()) >= 10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示 该界面的积分数值，调取接口更新数值时候
     */
    final void updateCurrentPoints(int points) {
        // Stores the points, then the money value as points divided by 100, e.g. 250 points gives
        // 2.5 before formatMoney, and finally refreshes the label.
        BelsavioConfig.setCurrentPoints(String.valueOf(points));

        BelsavioConfig.setCurrentMoney(StringUtils.formatMoney(String.valueOf(points / 100.0)));
        String str = String.format(getResources().getString(
                R.string.format_current_points), points);
        mTvCurrentPoints.setText(Html.fromHtml(str));
    }

    @Override
    public void onBack() {
        super.onBack();
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_guagua:
                // A click only restarts the card once it has been scraped; on an untouched card it
                // does nothing.
                if (mIsScraped) {
                    initGuagua();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_MOVE scrapes; every other action, ACTION_DOWN included, returns true, which
        // keeps the view receiving the move events of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();//在触摸事件中记录当前的坐标
                int y = (int) event.getY();

                // Refused only when all three hold, so an already started card can still be
                // finished.
                if (!(mLeftFreeTimes > 0) && !isEnoughPoints() && !mIsScraped) { //剩余无刮奖次数，也没积分，并且没有正在刮完还没刷新的
                    showGotoWorkDialog(this);
                    return false;
                }

                // The block spans i from -25 to 9 and j from -25 to 24, so a touch at (100, 200)
                // clears columns 75 to 109 and rows 175 to 224, a block 35 by 50 pixels.
                for (int i = -UNIN_NUM; i < 10; i++) {
                    for (int j = -UNIN_NUM; j < UNIN_NUM; j++) {
                        // Near an edge the move stops at the first pixel outside the bitmap and
                        // returns false, without setting the image for this event.
                        if ((i + x) >= mBtBefore.getWidth() || (j + y) >= mBtBefore.getHeight() || (i + x) < 0 || (j + y) < 0) {// 注意数组越界
                            return false;
                        }
                        // Because mIsScraped turns true right after, the prize request goes out
                        // once per card, at its first in-bounds pixel.
                        if (!mIsScraped) {
                            BelsavioRequestBase.getWinPrizeInfo getWinPrizeReq =
                                    BelsavioRequestBase.getInstance().new getWinPrizeInfo();
                            getWinPrizeReq.setType(2);
                            requestGetWinPrize(getWinPrizeReq, mHandler);
                        }
                        mIsScraped = true;
                        mBtDefault.setPixel(i + x, j + y, Color.TRANSPARENT);//在内存的位图上设置点，进行刮刮卡效果
                    }
                }
                // Setting the working copy after each move is what makes the cleared pixels appear
                // in place of the cover.
                mIvBefore.setImageBitmap(mBtDefault);// 这里是利用这张图片来进行显示
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back finishes the activity, and the key still goes on to the base handling.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.b.a(TAG);
        com.umeng.a.b.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.b.b(TAG);
        com.umeng.a.b.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting here clears mIsScraped and builds a new blank copy of the cover.
        if (mIsScraped) {
            initGuagua();
        }
    }
}
