/*
 * Robolectric test that starts the real LoginActivity, waits until app startup has filled in a
 * user level, then prints the screen and saves screenshots before and after stepping through the
 * first-launch guide. server and waitFor come from AppTestBase; save renders the activity's decor
 * view into a bitmap and writes it as a PNG under target/screenshots.
 */
package com.belsavio.zuan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belsavio.zuan.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: `mvn -q test -Dtest=AppLauncher`. Starts the server replacement, lets Robolectric create
 * BelsavioApplication and the launcher LoginActivity as Android would, prints what the screen shows
 * and writes target/screenshots/guide.png; then, as a user would, pages to the end of the guide, taps
 * its button and shows the welcome page (target/screenshots/login.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        // setup() drives the activity from create through resume; visible() attaches the window so
        // the decor view has a laid-out size for save.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        // A non-empty user level in BelsavioConfig is the sign that startup finished for this run.
        waitFor(() -> BelsavioConfig.getUserLevel().length() > 0);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Server: " + server.baseUrl());
        System.out.println("Screen " + login.getClass().getSimpleName() + " (first-launch guide, page 1 of 4)");
        System.out.println("Screenshot: " + save(login, "guide"));
        ((ViewPager) login.findViewById(R.id.viewpager_feature)).setCurrentItem(3);
        // Index 3, set just above, is the fourth and last guide page; waitFor gets a condition
        // that always holds before the button is tapped.
        waitFor(() -> true);
        login.findViewById(R.id.btn_experience).performClick();
        waitFor(() -> true);
        System.out.println("Screen " + login.getClass().getSimpleName() + " (welcome page):\n" + screenText(login.getWindow().getDecorView()));
        System.out.println("Screenshot: " + save(login, "login"));
    }

    static String save(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; at xhdpi, 2 pixels per dp, the 360 by 640 dp
        // screen gives about 720 by 1280 pixels, while a window never laid out gives zero and
        // createBitmap throws.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File file = new File("target/screenshots/" + name + ".png");
        // The path is relative to the working directory, so the folder lands under the project's
        // target when run from the project root.
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file.getPath();
    }
}
