// Stand-in for JShare (not served by any registry here). A SIGN-IN/SHARE stand-in: with no WeChat/QQ service
// here, share and getUserInfo answer their listener with an error, unless a test's own call to setSignedInUser
// has set a signed-in user; then getUserInfo answers that user and share succeeds. Answers come on the main thread.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.jiguang.share.android.model.UserInfo;

public class JShareInterface {

    private static final int NO_SERVICE = 40001;
    private static volatile UserInfo signedInUser;

    /** For tests only: the user the platforms answer with (null = nobody signed in). */
    public static void setSignedInUser(UserInfo user) {
        signedInUser = user;
    }

    public static void getUserInfo(String platformName, final AuthListener listener) {
        final Platform platform = new Platform(platformName);
        final UserInfo user = signedInUser;
        post(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    listener.onComplete(platform, Platform.ACTION_USER_INFO, user);
                } else {
                    listener.onError(platform, Platform.ACTION_USER_INFO, NO_SERVICE,
                            new Throwable("No sign-in service is available here"));
                }
            }
        });
    }

    /**
     * params is ignored: nothing is sent, and the outcome depends only on whether a user is set.
     * The real JShare share uses these params for the content it shares.
     */
    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform(platformName);
        final boolean signedIn = signedInUser != null;
        post(new Runnable() {
            @Override
            public void run() {
                if (signedIn) {
                    listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    listener.onError(platform, Platform.ACTION_SHARE, NO_SERVICE,
                            new Throwable("No sharing service is available here"));
                }
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
