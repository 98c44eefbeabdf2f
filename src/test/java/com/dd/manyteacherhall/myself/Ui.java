package com.dd.manyteacherhall.myself;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.net.base.RequestManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small screen helpers for the profile and study tests: open screens as the app joins them, read texts. */
final class Ui {

    private Ui() {
    }

    /** Logs the demo user in, opens the main screen's "me" tab and taps the entry with that id. */
    static Intent tapOnProfile(int id) throws Exception {
        MainActivity main = profile();
        click(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Logs the demo user in and opens the main screen's "me" tab with the server's data. */
    static MainActivity profile() throws Exception {
        TestSupport.loginDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_my_tv).performClick();
        TestSupport.waitFor(() -> !text(main, R.id.user_name).isEmpty(), "profile");
        return main;
    }

    /** A tap; idling afterwards lets the bound click handlers take the next tap (they ignore taps in one frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Builds the activity the intent names (of the expected class). */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(shadowOf(from).getNextStartedActivity(), type);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The shown row at that position of a list (laid out on the screen). */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps a view that opens a picker (maybe after a server reply) and waits for it. */
    static void clickForPicker(Activity a, int id) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(a, id);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before, "picker");
    }

    /** Turns the columns of the shown picker to these positions and confirms it. */
    static void pick(int... positions) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> columns = new ArrayList<>();
        collect(d.getWindow().getDecorView(), columns);
        for (int i = 0; i < positions.length; i++) {
            columns.get(i).setValue(positions[i]);
        }
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until the app has no request in flight, then handles the replies on the main thread. */
    static void settle() throws Exception {
        Field f = RequestManager.class.getDeclaredField("mOkHttpClient");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(RequestManager.getInstance())).dispatcher();
        TestSupport.waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0, "replies");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list scrolled to its end and a finger dragged upwards over it: asks it for more. */
    static void dragUp(View refresh) {
        ((ViewGroup) refresh).getChildAt(((ViewGroup) refresh).getChildCount() - 1).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
