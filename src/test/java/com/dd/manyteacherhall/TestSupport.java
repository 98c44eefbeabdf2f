package com.dd.manyteacherhall;

import android.Manifest;
import android.os.Looper;

import com.dd.manyteacherhall.config.AppConfig;
import com.dd.manyteacherhall.base.AppManager;
import com.dd.manyteacherhall.utils.DialogRemind;
import com.dd.manyteacherhall.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the stub API server once, points the app at it, grants runtime permissions as a user
 * tapping Allow would, and waits for replies by idling the main looper. Use as {@code @Rule}.
 */
public class TestSupport implements TestRule {

    /** Phone and password of the seeded demo user. */
    public static final String DEMO_PHONE = "13800000001";
    public static final String DEMO_PWD = "123456";

    public static final StubServer SERVER;
    public static final String BASE_URL;

    static {
        // Before any app class reads base_url (UrlConfig.BASE_URL is read once, on the first request).
        try {
            SERVER = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        BASE_URL = "http://127.0.0.1:" + SERVER.port() + "/index.php/";
        System.setProperty("base_url", BASE_URL);
    }

    @Override
    public Statement apply(final Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
                // Each test starts as a fresh app on the seeded data: no state left by an earlier test.
                // Statics live on between tests in one sandbox, unlike in a new app process.
                SERVER.reset();
                DialogRemind.dialog = null;
                ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
                ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
                ReflectionHelpers.<java.util.List<?>>getStaticField(AppManager.class, "activityStack").clear();
                base.evaluate();
            }
        };
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the demo user in on the server and stores what LoginActivity stores after a login. */
    public static JsonObject loginDemoUser() throws Exception {
        JsonObject user = post("api/Login/index", "imei", "test", "phone", DEMO_PHONE, "pwd", DEMO_PWD)
                .getAsJsonObject("data");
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
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            if (reply.get("code").getAsInt() != 200) {
                throw new AssertionError(path + ": " + reply);
            }
            return reply;
        }
    }
}
