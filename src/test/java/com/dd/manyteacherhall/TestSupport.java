/*
 * Shared JUnit rule and helpers for Robolectric tests: a static block starts one stub server for
 * the whole JVM and publishes its address as the base_url system property, apply resets server
 * data and app statics before each test, and the helpers drive screens as a user would. Waiting is
 * done by polling: waitFor alternates idling the main looper with short sleeps, because server
 * replies come back on OkHttp threads and reach the UI only when the looper runs. The login
 * helpers talk to the server directly, then write the same preferences the app reads.
 */
package com.dd.manyteacherhall;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import com.dd.manyteacherhall.config.AppConfig;
import com.dd.manyteacherhall.base.AppManager;
import com.dd.manyteacherhall.net.base.RequestManager;
import com.dd.manyteacherhall.utils.DialogRemind;
import com.dd.manyteacherhall.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import cn.jiguang.share.android.api.JShareInterface;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the stub API server once, points the app at it, grants runtime permissions as a user
 * tapping Allow would, and waits for replies by idling the main looper. Use as {@code @Rule}. Also the screen
 * steps all tests share: open a screen, tap, type, read, follow the screen a tap starts, pick in a picker.
 */
public class TestSupport implements TestRule {

    /** Phone and password of the seeded demo user. */
    public static final String DEMO_PHONE = "13800000001";
    public static final String DEMO_PWD = "123456";

    /**
     * One server for all tests in the JVM; its data is reset per test in apply, never restarted.
     */
    public static final StubServer SERVER;
    public static final String BASE_URL;

    static {
        // Before any app class reads base_url (UrlConfig.BASE_URL is read once, on the first request).
        try {
            // Port 0 lets the system pick a free port, read back by port() for the base address.
            SERVER = StubServer.start(0);
        } catch (java.io.IOException e) {
            // A failure here makes the class unusable; every later use of TestSupport then fails
            // with NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
        // The base ends in a slash so request paths such as api/Login/index can be appended
        // directly, as post does.
        BASE_URL = "http://127.0.0.1:" + SERVER.port() + "/index.php/";
        System.setProperty("base_url", BASE_URL);
        // The splash loads a picture from an outside https address; no run reaches outside this machine.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
    }

    @Override
    public Statement apply(final Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // Granting up front means screens take their permission-held branch with no dialog
                // to answer.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
                // Each test starts as a fresh app on the seeded data: no state left by an earlier test, not even
                // its requests still on their way. Statics live on between tests in one sandbox, unlike in a new
                // app process.
                waitForRequestsOfEarlierTest();
                // Data is reset only after earlier requests have settled, so a late write from the
                // last test cannot land in the fresh data.
                SERVER.reset();
                // Clears static state of the payment, share and dialog helpers that would
                // otherwise carry into the next test.
                PayTask.setNextResult(null);
                JShareInterface.setSignedInUser(null);
                DialogRemind.dialog = null;
                // Re-enables the bound click handlers, since a test ending right after a tap can
                // leave them off.
                ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
                // Nulling the default instance makes EventBus.getDefault build a new bus, dropping
                // subscribers left by earlier activities.
                ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
                // Empties the app's activity list so code walking it sees only this test's
                // screens.
                ReflectionHelpers.<java.util.List<?>>getStaticField(AppManager.class, "activityStack").clear();
                base.evaluate();
            }
        };
    }

    private static void waitForRequestsOfEarlierTest() throws InterruptedException {
        OkHttpClient client = ReflectionHelpers.getField(RequestManager.getInstance(), "mOkHttpClient");
        // Polls up to 250 times at 20 ms, about 5 s, then goes on even if calls are still running.
        for (int i = 0; i < 250 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition, String what) {
        // Uses wall-clock time, not the looper clock, because replies arrive from real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs any reply already posted, so a condition that holds after one pass
            // returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // fail throws, so the loop ends here once 10 s have passed.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wraps the interrupt as an assertion so the test fails instead of waiting on.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app has no request in flight, then handles the replies on the main thread. */
    public static void waitForReplies() {
        Dispatcher d = ReflectionHelpers.<OkHttpClient>getField(RequestManager.getInstance(), "mOkHttpClient").dispatcher();
        // Both running and queued calls must be zero; a queued call would otherwise start after
        // the wait returned.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0, "replies");
        // One more idle delivers the replies the last finished call posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the server sent by SMS to that phone (the user reads it from the message), once sent. */
    public static String smsCodeSentTo(String phone) {
        // Reads the server's private code map by reflection; each lookup holds the server's
        // monitor.
        Map<String, String> codes = ReflectionHelpers.getField(SERVER, "smsCodes");
        // A one-slot array lets the lambda hand the found code out, since lambdas cannot assign
        // local variables.
        String[] code = new String[1];
        waitFor(() -> {
            synchronized (SERVER) {
                return (code[0] = codes.get(phone)) != null;
            }
        }, "SMS code to " + phone);
        return code[0];
    }

    // ---------------------------------------------------------------- screens

    /** Builds the activity as the system starts it, with these string extras (name, value, ...). */
    public static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup runs create, start, resume and the rest of the normal start sequence, so the
        // screen is visible on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next screen the activity starts, checks its class and returns its intent. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the next call sees the one
        // after it.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, type.getSimpleName());
        // Fails if a different screen started first, rather than looking further down the queue.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Builds the next screen the activity starts, as the system would. */
    public static <T extends Activity> T openNextStarted(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted(from, type)).setup().get();
    }

    /** Logs the demo user in and opens the main screen's "me" tab once it shows the server's profile. */
    public static MainActivity openProfileTab() throws Exception {
        loginDemoUser();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.main_my_tv);
        // Waits on the user_name text, which stays empty until the profile reply is shown.
        waitFor(() -> !text(main, R.id.user_name).isEmpty(), "profile");
        return main;
    }

    /** Logs the demo user in, taps that entry of the "me" tab and opens the screen it starts. */
    public static <T extends Activity> T openFromProfileTab(int entryId, Class<T> type) throws Exception {
        MainActivity main = openProfileTab();
        click(main, entryId);
        // The tap goes to the shown me tab, which openProfileTab has already ensured.
        return openNextStarted(main, type);
    }

    /** A tap; idling afterwards lets the bound click handlers take the next tap (they ignore taps in one frame). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Ticks the agreement in the pay sheet and taps that pay way (R.id.zfb_pay or R.id.wx_pay). */
    public static void agreeAndPay(Dialog paySheet, int payWayId) {
        // Order matters: the agreement is ticked before the pay way is tapped.
        click(paySheet.findViewById(R.id.agreed_tv));
        click(paySheet.findViewById(payWayId));
    }

    /**
     * Sets the text directly, which fires text watchers but no key events.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty rather than throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The shown row at that position of a list (laid out on the screen). */
    public static View row(RecyclerView list, int position) {
        // Lays the list out at 480 by 4000 px so rows get view holders; a position beyond the rows
        // that fit gives a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its end and drags a finger upwards over its refresh layout: asks for more. */
    public static void dragUpAtEnd(View refreshLayout, RecyclerView list) {
        // Scrolling by far more than the content stops at the end.
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The finger goes from y 600 to 100 within 100 ms, an upward drag of 500 px, which the
        // layout reads as a request for more at the end.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Drags a finger down over the refresh layout's top and lets go: a pull-to-refresh. */
    public static void pullDown(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Moves from y 100 to 900 in steps of 100, 10 ms apart (y 100 at t+10, y 900 at t+90),
        // ending 850 px below the touch down.
        for (int y = 100; y <= 900; y += 100) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 900, 0));
        // The layout calls its listener once its spinner has moved into place, in frames drawn at the clock's time.
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, refreshLayout.getWidth()),
                Math.max(1, refreshLayout.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            // Setting the attach info's drawing time to the clock lets each draw advance the
            // spinner animation; three draws with 500 ms idles between them give it time to
            // settle.
            ReflectionHelpers.setField(ReflectionHelpers.getField(refreshLayout, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            refreshLayout.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * Taps the view that opens a picker (maybe after a server reply), waits for it, turns its columns to these
     * positions (none: as offered) and confirms it.
     */
    public static void pick(Activity screen, int id, int... positions) {
        // Remembers the latest dialog so the wait can tell a newly opened picker from an older
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(screen, id);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before, "picker");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> columns = new ArrayList<>();
        collectPickers(picker.getWindow().getDecorView(), columns);
        // Positions map to the picker columns in view-tree order; more positions than columns
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < positions.length; i++) {
            columns.get(i).setValue(positions[i]);
        }
        // The positive button applies the chosen values as a user's confirm would.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void collectPickers(View view, List<NumberPicker> out) {
        // Stops at a NumberPicker rather than searching its own children.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Logs the demo user in on the server and stores what LoginActivity stores after a login. */
    public static JsonObject loginDemoUser() throws Exception {
        // Uses the same login path as the app, so the stored token is one the server issued; data
        // holds the user record.
        JsonObject user = post("api/Login/index", "imei", "test", "phone", DEMO_PHONE, "pwd", DEMO_PWD)
                .getAsJsonObject("data");
        // The five values are written before any screen opens, so screens built afterwards read a
        // logged-in user.
        SPUtils.put(AppConfig.USER_PHONE, user.get("phone").getAsString());
        SPUtils.put(AppConfig.USER_ID, user.get("id").getAsString());
        SPUtils.put(AppConfig.USER_TOKEN, user.get("token").getAsString());
        SPUtils.put(AppConfig.GRADE_NAME, user.get("search_class_name").getAsString());
        SPUtils.put(AppConfig.GRADE_ID, user.get("search_class_id").getAsString());
        return user;
    }

    /** Posts form fields (name, value, ...) straight to the stub server and returns the reply envelope. */
    public static JsonObject post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            // Joins pairs as a=1&b=2, URL-encoding each value but not each name.
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
        // setDoOutput makes the connection a POST carrying the form body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request; an HTTP error status throws IOException here
        // instead of returning a reply.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            // A reply whose code is not 200 fails the test with the path and the whole reply.
            if (reply.get("code").getAsInt() != 200) {
                throw new AssertionError(path + ": " + reply);
            }
            return reply;
        }
    }
}
