/*
 * Checks the launch flow against TestSupport's stub server: skipping the splash and waiting it out
 * both reach MainActivity, and the main screen builds its home tabs from the server reply. The
 * skip test also checks which fragment is shown and that, when logged out, only showing the me tab
 * leads to the login toast.
 */
package com.dd.manyteacherhall;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dd.manyteacherhall.view.home.HomeFragment;
import com.dd.manyteacherhall.view.login.WelcomeActivity;
import com.dd.manyteacherhall.view.myself.MyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.nextStarted;
import static com.dd.manyteacherhall.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, then the main screen with its tabs and the home tabs from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resets server data and shared statics before each test, so the toast and started-activity
     * checks see only this test's effects.
     */
    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void skipOpensMainWithServerTabs() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        click(welcome, R.id.welcome_finish);
        MainActivity main = TestSupport.openNextStarted(welcome, MainActivity.class);
        // Skipping finishes the splash right away.
        assertTrue(welcome.isFinishing());
        // The skipped splash does not open the main screen a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // 600 ms covers the splash delay, so a timer left running would have started a second
        // MainActivity by now.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        TabLayout tabs = main.findViewById(R.id.home_type);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0, "home tabs");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // 订阅 and 推荐 first, then the seeded course categories.
        assertEquals("订阅", names.get(0));
        assertEquals("推荐", names.get(1));
        assertTrue(names.toString(), names.contains("语文"));
        // Index 1 is the 推荐 tab, so the pager opens on it rather than on the first tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem());
        assertTrue(shown(main, HomeFragment.class));
        // Logged out: the hidden tabs ask nothing until shown.
        TestSupport.waitForReplies();
        // No toast after all replies means no hidden tab asked for login-only data.
        assertNull(ShadowToast.getLatestToast());

        click(main, R.id.main_my_tv);
        assertTrue(shown(main, MyFragment.class));
        TestSupport.waitForReplies();
        // The login toast appears only once the me tab is shown and its request is answered.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(main, HomeFragment.class));
    }

    @Test
    public void splashPassesByItself() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // The two idles bound the splash delay: nothing has started at 400 ms, MainActivity has by
        // 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        nextStarted(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    /**
     * Looks at the first fragment of that class only; it counts as shown when added and not
     * hidden, and the result is false when none exists.
     */
    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.isAdded() && !f.isHidden();
            }
        }
        return false;
    }
}
