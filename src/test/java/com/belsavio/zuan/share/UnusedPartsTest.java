/*
 * Drives several app components directly under Robolectric, each test building its own view or
 * activity from the shared application context. The components are share-text storage in
 * ShareManager, the share grid built from ShareItemProvider items, Rotate3DTextView styled from
 * XML attributes, the edge arrows of SyncHorizontalScrollView, and DownloadDemo's
 * download-then-install flow. Results are read back through Robolectric shadows of the looper,
 * DownloadManager, the request and the application, so no real device services are involved.
 */
package com.belsavio.zuan.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavio.common.downloader.DownloadDemo;
import com.belsavio.common.views.Rotate3DTextView;
import com.belsavio.common.views.SyncHorizontalScrollView;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parts no screen uses yet (issue 13): each does what its code sets out to do when called. */
@RunWith(RobolectricTestRunner.class)
public class UnusedPartsTest {

    /**
     * Every test passes this same application object, so ShareManager, ShareItemProvider and the
     * download service all see one context.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void shareTextIsSavedAndLoadedBack() {
        ShareManager share = ShareManager.getInstance(app());
        // Before anything is saved, loading gives an empty string rather than null, and the
        // assertion pins that down.
        assertEquals("", share.loadText(app()));
        // Chinese text checks that the save and load round trip keeps non-ASCII characters intact.
        share.saveText("一起来赚金币", app());
        assertEquals("一起来赚金币", share.loadText(app()));
    }

    @Test
    public void shareGridHasACellPerPlatformAndReportsTheTappedOne() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetrics metrics = a.getResources().getDisplayMetrics();
        ShareItemProvider items = ShareItemProvider.getInstance(a);
        // A null filter yields every platform, six cells here.
        assertEquals(6, new ShareGridAdapter(a, items.getItems(null), metrics).getCount());
        // The filter {2, 9, 5} yields two cells, so 9 matches no item and is dropped.
        ShareGridAdapter grid = new ShareGridAdapter(a, items.getItems(new int[]{2, 9, 5}), metrics);
        assertEquals(2, grid.getCount());
        List<Integer> tapped = new ArrayList<>();
        // The listener receives the platform number of the tapped cell, and appending to a list
        // keeps the order of the taps.
        grid.setListener(tapped::add);
        // Each view is made fresh with a null convertView and a null parent, so the click handler
        // must be attached inside getView itself.
        grid.getView(1, null, null).performClick();
        grid.getView(0, null, null).performClick();
        // Tapping position 1 and then 0 gives [5, 2], which shows that the surviving cells keep
        // the filter's order (2 first, then 5).
        assertEquals(Arrays.asList(5, 2), tapped);
    }

    /**
     * The xhdpi qualifier fixes the density at 2, so the 10sp size below becomes 20 px, which is
     * what the text-size assertion expects.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void rotate3dTextTurnsInTheNewTextInItsStyle() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rotateTextColor, "#FF0000").addAttribute(R.attr.rotateSize, "10sp").build();
        Rotate3DTextView v = new Rotate3DTextView(app(), attrs);
        // Two children exist right after construction, so the view can switch between a current
        // and a next TextView.
        assertEquals(2, v.getChildCount());
        v.setText("第一条");
        // After setText, the current child is the one carrying the new text, already styled with
        // the XML colour and size.
        TextView now = (TextView) v.getCurrentView();
        assertEquals("第一条", now.getText().toString());
        assertEquals(Color.RED, now.getCurrentTextColor());
        assertEquals(20f, now.getTextSize(), 0f);
        assertEquals(2, now.getMaxLines());
        // The class is compared by simple name, and the in and out animations are both
        // Rotate3DAnimation instances.
        assertEquals("Rotate3DAnimation", v.getInAnimation().getClass().getSimpleName());
        assertEquals("Rotate3DAnimation", v.getOutAnimation().getClass().getSimpleName());
        assertEquals(800, v.getInAnimation().getDuration());
    }

    @Test
    public void syncScrollShowsAnArrowOnEachSideThatHasMoreToScroll() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SyncHorizontalScrollView v = new SyncHorizontalScrollView(a, null);
        View content = new View(a);
        // A 1000 px content inside the 400 px viewport set below gives a scroll range of 0 to 600.
        content.setMinimumWidth(1000);
        v.addView(content);
        ImageView left = new ImageView(a), right = new ImageView(a);
        v.setArrows(a, content, left, right);
        a.setContentView(v, new ViewGroup.LayoutParams(400, 50));
        // Idling the main looper lets layout run, so the scroll range exists before scrollTo is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        int[][] seen = new int[3][];
        int k = 0;
        // Trace: at 300 there is room on both sides, so both arrows show; at 600 the right end is
        // reached, so the right arrow goes; at 0 the left arrow goes.
        for (int x : new int[]{300, 600, 0}) {
            v.scrollTo(x, 0);
            // Visibility is read right after scrollTo with no idle in between, so the arrows must
            // update within the scroll callback itself.
            seen[k++] = new int[]{left.getVisibility(), right.getVisibility()};
        }
        assertArrayEquals(new int[][]{{View.VISIBLE, View.VISIBLE}, {View.VISIBLE, View.GONE}, {View.GONE, View.VISIBLE}}, seen);
    }

    @Test
    public void downloadDemoStartsAnAppDownloadAndOpensTheInstallerWhenItCompletes() throws Exception {
        // Pointing Robolectric's external storage root at a real host path lets the download
        // destination be written as a file below.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Setup alone makes DownloadDemo enqueue exactly one download request.
        Robolectric.buildActivity(DownloadDemo.class).setup();
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The activity stores the download id under "cp_app_download_id", and that id is how the
        // test finds the request.
        long id = BelsavioConfig.GPreFManager.getLong("cp_app_download_id");
        DownloadManager.Request r = shadowOf(dm).getRequest(id);
        String to = shadowOf(r).getDestination().getPath();
        // The path is passed as the failure message, so a wrong destination shows up in the test
        // output.
        assertTrue(to, to.contains("/RRZ/app/") && to.endsWith(".apk"));

        // Writing 1024 zero bytes makes the file exist at the destination when completion is
        // handled.
        Files.write(Paths.get(to), new byte[1024]);
        shadowOf(r).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Only a broadcast whose extra id matches the stored id should lead to the installer being
        // opened.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling runs the completion receiver, which starts a VIEW intent whose data path equals
        // the download destination.
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(to, installer.getData().getPath());
    }
}
