/*
 * Checks that the profile tab shows the server's user summary and its badges. It changes the cart
 * and the messages on the server directly, then posts UserInfoEvent on the default EventBus. The
 * tab must answer that event by reloading the summary and hiding the badges whose counts reached
 * 0.
 */
package com.dd.manyteacherhall.myself;

import android.view.View;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.view.myself.bean.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dd.manyteacherhall.TestSupport.text;
import static org.junit.Assert.assertEquals;

/** The "me" tab shows the server's summary and reloads on UserInfoEvent. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void summaryFromServerAndRefreshOnEvent() throws Exception {
        MainActivity main = TestSupport.openProfileTab();
        assertEquals("小明", text(main, R.id.user_name));
        assertEquals("13800000001", text(main, R.id.user_phone));
        assertEquals("初一", text(main, R.id.user_grade));
        // The badges read the server summary: three cart items and two unread messages.
        assertEquals("3", text(main, R.id.my_right_gwc_num));
        assertEquals("2", text(main, R.id.my_msg_num));
        assertEquals("我的关注：3", text(main, R.id.my_focus));
        assertEquals("我的收藏：3", text(main, R.id.my_collection));

        // The cart changes elsewhere; a UserInfoEvent (as the cart posts on leaving) reloads the badges.
        TestSupport.post("api/shopcar/delete_shopcar", "uid", "1", "course_id", "8,11,18");
        TestSupport.post("api/my/all_yidu", "uid", "1", "msgjson_id", "1,3");
        EventBus.getDefault().post(new UserInfoEvent());
        // A count of 0 hides the badge rather than showing 0.
        TestSupport.waitFor(() -> main.findViewById(R.id.my_right_gwc_num).getVisibility() == View.GONE, "cart badge gone");
        assertEquals(View.GONE, main.findViewById(R.id.my_msg_num).getVisibility());
    }
}
