/*
 * A FrameLayout banner that pages images in a ViewPager, with a title and a row of dot views. The
 * constructor sets up the shared ImageLoader if needed, starts SlideShowLoadTask, and schedules
 * SlideShowAdvanceTask every 4 seconds on its own thread. setData fills the image and dot lists
 * from the given arrays and installs the pager adapter and page listener, but only after initViews
 * has inflated the layout. requestData sends a request whose listeners hold this view, and stop()
 * ends the schedule.
 */
package com.belsavio.common.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.BelsavioResponseBase;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 轮播广告
 * 
 */
public class SlideShowView extends FrameLayout {
    private static int sPosition = 0;
    ViewPager viewPager;
    String[] imageUrls;
    String[] ids;
    String[] titles;
    String[] links;
    TextView titleView;
    List<ImageView> imageViews;

    // 装点的ImageView数组
    List<View> dotViews;
    /**
     * A process-wide singleton; the constructor configures it only the first time any instance is
     * built.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    int currentPage = 0;

    Handler handler = new SlideShowHandler(this);
    private LinearLayout dotContainer;
    /**
     * Created by startAutoScroll during construction and shut down by stop().
     */
    private ScheduledExecutorService scheduler;
    Context context;

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // 配置ImageLoder
        if (!imageLoader.isInited()) {
            initImageLoader(context);
        }

        loadData();
        startAutoScroll();
    }

    /**
     * Configures the global loader with thread priority 3, one cached size per image in memory,
     * MD5-named disk cache files, newest requests first, and debug logging.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 开始滚动
     */
    private void startAutoScroll() {
        // First advance after 1 second, then every 4 seconds; the task runs on the scheduler's
        // thread, not the UI thread.
        scheduler = Executors.newSingleThreadScheduledExecutor();

        scheduler.scheduleAtFixedRate(
                new SlideShowAdvanceTask(SlideShowView.this),
                1, 4,
                TimeUnit.SECONDS);
    }

    /**
     * Inflates vw_slide_show into this view and finds the title, dot container and pager. setData
     * does nothing until this has run, because it checks dotContainer for null.
     */
    final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vw_slide_show, this,
                true);
        titleView = (TextView) this.findViewById(R.id.slide_show_title);
        dotContainer = (LinearLayout) this
                .findViewById(R.id.slide_show_dot_containter);
        viewPager = (ViewPager) this.findViewById(R.id.slide_show_viewPager);
    }

    /**
     * 加载轮播图片
     */
    private void loadData() {
        // 获取图片

        imageViews = new ArrayList<ImageView>();
        // 圆点
        dotViews = new ArrayList<View>();

        // The lists are created before the load task starts, so setData finds them non-null.
        new SlideShowLoadTask(this).execute("");
    }

    public void stop() {
        // After shutdown no further advance tasks start, and no method here restarts the schedule.
        if (scheduler != null)
            scheduler.shutdown();
    }

    public void setData(Context context, String[] ids, String[] imageUrls, String[] titles, String[] links) {
        this.ids = ids;
        this.imageUrls = imageUrls;
        this.titles = titles;
        this.links = links;

        // The arrays are stored even when this returns early; with no URLs, or with the views or
        // lists missing, nothing on screen changes.
        if (this.imageUrls == null || this.imageUrls.length == 0
                || dotContainer == null || imageViews == null
                || dotViews == null)
            return;

        // Clearing first makes a repeated call rebuild from scratch instead of adding more pages
        // and dots.
        dotContainer.removeAllViews();
        imageViews.clear();
        dotViews.clear();
        for (int i = 0; i < this.imageUrls.length; i++) {
            ImageView imageView = new ImageView(context);

            // One image view per URL, with the URL kept as its tag.
            imageView.setTag(this.imageUrls[i]);

            // Only indices 0 to 3 get the default background; the fifth view onward has none.
            if (i == 0)// 给一个默认图
                imageView
                        .setBackgroundResource(R.drawable.vw_slide_show_default);
            if (i == 1)
                imageView
                        .setBackgroundResource(R.drawable.vw_slide_show_default);
            if (i == 2)
                imageView
                        .setBackgroundResource(R.drawable.vw_slide_show_default);
            if (i == 3)
                imageView
                        .setBackgroundResource(R.drawable.vw_slide_show_default);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);

            // 创建圆点
            ImageView dotView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Dot margins are raw pixels, 4 on each side.
            params.leftMargin = 4;
            params.rightMargin = 4;

            dotContainer.addView(dotView, params);
            dotContainer.requestFocus();
            dotViews.add(dotView);
        }

        viewPager.setFocusable(true);

        // The adapter and listener are replaced on each call and both receive this view.
        viewPager.setAdapter(new SlideShowPagerAdapter(this));
        viewPager.setOnPageChangeListener(new SlideShowPageListener(this));
    }

    /**
     * Sends asynchronously through BelsavioManager; the result goes to the response or error listener
     * that holds this view.
     */
    public void requestData(BelsavioRequestBaseModel baseModel) {
        GsonRequest<BelsavioResponseBase> gsonRequest = new GsonRequest<BelsavioResponseBase>(
                BelsavioManager.getInstance()
                        .getRequestDataByPost(baseModel),
                BelsavioResponseBase.class, new SlideShowResponseListener(this),
                new SlideShowErrorListener(this));
        BelsavioManager.getInstance().request(gsonRequest);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
