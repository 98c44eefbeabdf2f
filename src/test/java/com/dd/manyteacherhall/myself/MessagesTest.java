/*
 * Exercises the message screens against the test server: the list with its unread dots,
 * mark-all-read, activity and system message details with delete, and paging. The open helper
 * fills the shared messages and rv fields and waits for the fixture's four rows. The tests then
 * act on screen and read the server back through serverList or direct posts to check that the
 * change reached it. The paging test grows the server's stored messages first, so it opens the
 * screen itself.
 */
package com.dd.manyteacherhall.myself;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.view.myself.activity.MessageActivity;
import com.dd.manyteacherhall.view.myself.activity.MsgDetailActivity;
import com.dd.manyteacherhall.view.myself.activity.SystemActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.count;
import static com.dd.manyteacherhall.TestSupport.openFromProfileTab;
import static com.dd.manyteacherhall.TestSupport.openNextStarted;
import static com.dd.manyteacherhall.TestSupport.row;
import static com.dd.manyteacherhall.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: list, mark all read, open an activity or a system message, delete. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * Set by open() and read by the test bodies; loadMoreStopsAfterShortPage sets them itself
     * because it waits for 50 rows, not 4.
     */
    private MessageActivity messages;
    private RecyclerView rv;

    private void open() throws Exception {
        messages = openFromProfileTab(R.id.my_msg_tv, MessageActivity.class);
        rv = messages.findViewById(R.id.msg_rv);
        // The fixture holds four messages, so four rows marks the end of the first load.
        TestSupport.waitFor(() -> count(rv) == 4, "messages");
    }

    private static JsonArray serverList() throws Exception {
        // Asks the server directly with a page of 50, more than the fixture holds, so size()
        // counts every message left after the deletes.
        return TestSupport.post("api/my/message_list", "uid", "1", "page", "1", "page_count", "50").getAsJsonArray("data");
    }

    @Test
    public void listMarkAllReadOpenAndDelete() throws Exception {
        open();
        assertEquals("暑期课程限时优惠", text(row(rv, 0), R.id.msg_content));
        assertEquals("2024-06-20 09:00", text(row(rv, 0), R.id.msg_time));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.msg_unread_tv).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.msg_unread_tv).getVisibility());

        // While this block holds the SERVER lock, the assertions expect the mark-all-read reply
        // not to have landed. The back key therefore meets the loading dialog, and the unread dot
        // is still shown.
        synchronized (TestSupport.SERVER) {
            click(messages, R.id.tv_right);
            // Back while the request is on its way closes the loader, not the messages.
            ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertFalse(messages.isFinishing());
            assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.msg_unread_tv).getVisibility());
        }
        TestSupport.waitFor(() -> row(rv, 0).findViewById(R.id.msg_unread_tv).getVisibility() == View.GONE, "all read");
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.msg_unread_tv).getVisibility());
        // The server's own unread count must drop to 0 as well, not only the dots on screen.
        assertEquals("0", TestSupport.post("api/my/index", "uid", "1").getAsJsonObject("data").get("message_count").getAsString());

        // Activity message: HTML in the web view, resolved against the configured server address.
        click(row(rv, 0));
        MsgDetailActivity detail = openNextStarted(messages, MsgDetailActivity.class);
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.web_view));
        TestSupport.waitFor(() -> web.getLastLoadDataWithBaseURL() != null, "message html");
        // The HTML is loaded with the server address as base URL, so relative links in it resolve
        // against that server.
        assertEquals(TestSupport.BASE_URL, web.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("精品课程限时八折"));
        click(detail, R.id.tv_right);
        TestSupport.waitFor(detail::isFinishing, "deleted");
        // Deleting from the detail makes the list reload: four messages become three, on screen
        // and on the server.
        TestSupport.waitFor(() -> count(rv) == 3, "list reloads");
        assertEquals(3, serverList().size());

        // System message: plain text.
        click(row(rv, 1));
        SystemActivity system = openNextStarted(messages, SystemActivity.class);
        TestSupport.waitFor(() -> !text(system, R.id.tv_str).isEmpty(), "system message");
        assertEquals("您的账号在新设备登录，如非本人操作请修改密码。", text(system, R.id.tv_str));
        assertEquals("2024-06-01 08:12", text(system, R.id.tv_time));
        click(system, R.id.tv_right);
        TestSupport.waitFor(system::isFinishing, "deleted");
        assertEquals(2, serverList().size());
    }

    @Test
    public void loadMoreStopsAfterShortPage() throws Exception {
        // 51 messages: a full page of 50, then one.
        JsonArray all = ReflectionHelpers.<JsonObject>getField(TestSupport.SERVER, "db").getAsJsonArray("messages");
        // The fixture has 4 messages, and 47 copies make 51, so a page of 50 is followed by a page
        // of 1. deepCopy gives each copy its own object, so setting its id leaves the rest alone;
        // ids from 100 stay clear of the fixture's.
        for (int i = 0; i < 47; i++) {
            JsonObject m = all.get(1).getAsJsonObject().deepCopy();
            m.addProperty("id", String.valueOf(100 + i));
            all.add(m);
        }
        messages = openFromProfileTab(R.id.my_msg_tv, MessageActivity.class);
        rv = messages.findViewById(R.id.msg_rv);
        TestSupport.waitFor(() -> count(rv) == 50, "first page");
        TestSupport.dragUpAtEnd(messages.findViewById(R.id.msg_refresh), rv);
        TestSupport.waitFor(() -> count(rv) == 51, "second page");
        // The page of 1 was shorter than 50, so it was the last; a further drag must add nothing,
        // and after waitForReplies the count is still 51.
        TestSupport.dragUpAtEnd(messages.findViewById(R.id.msg_refresh), rv);
        TestSupport.waitForReplies();
        assertEquals(51, count(rv));
    }

    @Test
    public void markAllReadWithNothingUnreadSendsNothing() throws Exception {
        // Marks messages 1 and 3, the two unread ones, read before the screen opens, so it starts
        // with nothing unread.
        TestSupport.post("api/my/all_yidu", "uid", "1", "msgjson_id", "1,3");
        open();
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.msg_unread_tv).getVisibility());
        click(messages, R.id.tv_right);
        // With nothing unread, the click must leave the loading dialog hidden and the list
        // untouched at four rows.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(false, loading.isShowing());
        assertEquals(4, count(rv));
    }
}
