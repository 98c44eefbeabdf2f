/*
 * Drives the real start path under Robolectric against the stub server: the welcome activity is
 * built, the main looper is advanced past its delay, and the screen it starts is built from that
 * exact intent. It then polls until the home tab list and the course list have content, lays the
 * window out at the configured screen size, and walks the view tree for text before drawing it
 * into a bitmap.
 */
package com.dd.manyteacherhall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.manyteacherhall.view.login.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): on the stub server, opens the splash, lets it pass to the main screen, waits for the
 * home tabs and the recommend page, prints the visible texts and writes target/screen.png. Not a *Test, so
 * plain test runs skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    /**
     * The rule starts the stub server and resets shared state before start runs; loading
     * TestSupport is also what points base_url at the stub.
     */
    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + TestSupport.BASE_URL);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 600 ms of looper time covers the splash's own delay; StartTest shows nothing has started
        // at 400 ms and the main screen has by 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent keeps any extras the splash set, as the system would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        TabLayout tabs = main.findViewById(R.id.home_type);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0, "home tabs");
        TestSupport.waitFor(() -> {
            RecyclerView courses = main.findViewById(R.id.course_rv);
            return courses != null && courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0;
        }, "recommend page");
        // A further 100 ms lets pending posts, such as adapter updates, run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        View decor = main.getWindow().getDecorView();
        int w = main.getResources().getDisplayMetrics().widthPixels;
        int h = main.getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out the decor at exactly the display size, 360dp by 640dp at xhdpi
        // from the @Config, i.e. 720 by 1280 px, so visibility checks and drawing use full-screen
        // bounds.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        printTexts(decor);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // Quality 100 is ignored for PNG, which is lossless; the file path is relative to the
        // working directory.
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Prints the texts of the TextViews shown on the screen, in view-tree order. */
    private static void printTexts(View view) {
        // A view that is not shown hides its whole subtree, so returning here skips all its
        // children too.
        if (!view.isShown()) {
            return;
        }
        // Needs non-empty text and a visible rectangle on screen, so views scrolled or clipped out
        // entirely are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
