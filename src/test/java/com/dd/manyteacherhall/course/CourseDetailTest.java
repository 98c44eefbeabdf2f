/*
 * Drives CourseDetailActivity under Robolectric against TestSupport's server and checks what the
 * detail screen shows and how its buttons behave for bought, unbought and logged-out users.
 * CoursePayTest and VideoTest reuse the static helpers openCourse, directory, tapVideo and detail.
 * openCourse starts the screen with a course_id extra and blocks until the pager has an adapter,
 * which means the detail reply has been bound. directory then waits for the chapter list. detail
 * reads the server's own record of a course, so a test can confirm that a tap changed server state
 * and not only the screen. Most tests log in the demo user first, because login state decides
 * which bar and prompts appear.
 */
package com.dd.manyteacherhall.course;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.common.dialogs.DialogShare;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.activity.VideoActivity;
import com.dd.manyteacherhall.view.home.activity.WriteCommentActivity;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.model.UserInfo;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.nextStarted;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course detail, directory, intro and comments, share, collect, comment, cart. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    /**
     * Each test runs inside TestSupport's rule, and the static helpers below are used only from
     * tests it wraps.
     */
    @Rule
    public TestSupport support = new TestSupport();

    /** Opens the detail of a course as a course row does, and waits for the server's reply. */
    static CourseDetailActivity openCourse(String courseId) {
        // The course id travels as the string extra course_id, the same key a course row uses. The
        // ids refer to courses in the test server's data.
        CourseDetailActivity a = TestSupport.open(CourseDetailActivity.class, "course_id", courseId);
        // The pager gets its adapter only after the detail reply is bound, so a non-null adapter
        // shows the fetch has finished. The label names what was being awaited.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.detail_course_vp)).getAdapter() != null, "course detail");
        return a;
    }

    /**
     * Chapters can still be missing when openCourse returns, so this waits separately for the
     * expandable list's adapter.
     */
    static ExpandableListView directory(CourseDetailActivity a) {
        ExpandableListView list = a.findViewById(R.id.ex_list);
        waitFor(() -> list.getExpandableListAdapter() != null, "chapters");
        return list;
    }

    static void tapVideo(ExpandableListView list, int group, int child) {
        // A child row has a flat position only while its group is expanded. Idling the main looper
        // lets the list lay out the new rows before the position is looked up.
        list.expandGroup(group);
        shadowOf(Looper.getMainLooper()).idle();
        // Packs group and child into one long and converts it to the flat index used for clicks.
        // Example: with group 0 expanded, its header is flat position 0, so child 1 is flat
        // position 2.
        int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // No view is passed; the list's item-click handling is driven by position alone.
        list.performItemClick(null, pos, 0);
    }

    static JsonObject detail(String courseId) throws Exception {
        // Posts straight to the course_detail endpoint as uid 1, bypassing the UI. Tests use it to
        // read flags such as if_myollection, if_evaluate and if_order as the server holds them.
        return TestSupport.post("api/recommended/course_detail", "uid", "1", "course_id", courseId).getAsJsonObject("data");
    }

    @Test
    public void boughtCourseShowsInfoWatchBarAndTabs() throws Exception {
        TestSupport.loginDemoUser();
        // Course 3 is bought by the demo user, so the watch bar replaces the buy button.
        CourseDetailActivity a = openCourse("3");
        assertEquals("一元一次方程", text(a, R.id.title_tv));
        assertEquals("49.00元", text(a, R.id.detail_price_tv));
        assertEquals("课程有效期至:2025-05-08", text(a, R.id.course_indate));
        assertEquals("42分钟", text(a, R.id.length_tv));
        // last played: video 10 at 95 s
        assertEquals(View.VISIBLE, a.findViewById(R.id.watch_course_rl).getVisibility());
        // The stored last position is 95 s, which is 1 minute 35 seconds and formats as 01:35.
        assertEquals("上次观看到 01:35", text(a, R.id.watch_course_tv));
        assertEquals(View.GONE, a.findViewById(R.id.buy_tv).getVisibility());
        TabLayout tabs = a.findViewById(R.id.detail_course_tab);
        assertEquals("目录", tabs.getTabAt(0).getText());
        assertEquals("评论", tabs.getTabAt(2).getText());

        // The watch bar resumes the last video, passing the stored seconds and video id as string
        // extras.
        click(a, R.id.watch_course_rl);
        Intent video = nextStarted(a, VideoActivity.class);
        assertEquals("95", video.getStringExtra("time"));
        assertEquals("10", video.getStringExtra("coursevideo_id"));
    }

    @Test
    public void directoryOpensFreeOrBoughtVideosAndAsksToBuyOthers() throws Exception {
        TestSupport.loginDemoUser();
        CourseDetailActivity a = openCourse("1");
        ExpandableListView list = directory(a);
        // Course 1 has two chapter groups.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        tapVideo(list, 0, 0); // free
        Intent video = nextStarted(a, VideoActivity.class);
        assertEquals("1", video.getStringExtra("coursevideo_id"));
        // video_file is a full URL built on the server base, so only its path is compared.
        assertTrue(video.getStringExtra("video_file").endsWith("/files/lesson.mp4"));
        tapVideo(list, 0, 1); // paid, not bought
        // A paid video of an unbought course starts no activity and only shows the buy prompt as a
        // toast.
        assertEquals("请购买课程后观看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTapsAskToLogIn() {
        CourseDetailActivity a = openCourse("1");
        // Logged out, even the free video sends the user to LoginActivity.
        tapVideo(directory(a), 0, 0);
        nextStarted(a, LoginActivity.class);
        // Collect, comment, add-to-cart and buy each lead a logged-out user to LoginActivity in
        // turn.
        for (int id : new int[]{R.id.collection_tv, R.id.comment_tv, R.id.add_shopp_tv, R.id.buy_tv}) {
            click(a, id);
            nextStarted(a, LoginActivity.class);
        }
    }

    @Test
    public void introAndCommentTabsShowServerData() throws Exception {
        CourseDetailActivity a = openCourse("3");
        ViewPager pager = a.findViewById(R.id.detail_course_vp);
        // Setting the page and then idling lets the pager create the intro fragment so its views
        // can be found.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("徐海涛", text(a, R.id.detail_name));
        pager.setCurrentItem(2);
        // The comment heading fills in after its own reply arrives, so the test polls until it
        // reports two comments.
        waitFor(() -> text(a, R.id.totle_comment_tv).equals("全部评论（2）"), "comments");
        // newest first: the demo user's comment is second
        View second = TestSupport.row(a.findViewById(R.id.comment_rv), 1);
        assertEquals("例题很多，解方程快多了。", text(second, R.id.comment_content_tv));
        // Each comment row has a nested list of its chosen tags under the same id as the outer
        // list. The demo user's comment has two tags.
        RecyclerView tags = second.findViewById(R.id.comment_rv);
        assertEquals(2, tags.getAdapter().getItemCount());
    }

    @Test
    public void shareGoesThroughJShareWithTheBaseUrlLink() throws Exception {
        TestSupport.loginDemoUser();
        // Makes JShareInterface report a signed-in QQ user, so the share can complete without a
        // login step.
        JShareInterface.setSignedInUser(new UserInfo("qq-openid-demo", "demo", ""));
        CourseDetailActivity a = openCourse("1");
        click(a, R.id.iv_right);
        DialogShare share = (DialogShare) ShadowDialog.getLatestDialog();
        // The share parameters are private fields, read by reflection. The link must be the base
        // URL plus this user's uid and the course_id.
        Object params = ReflectionHelpers.getField(share, "shareParams");
        assertEquals(TestSupport.BASE_URL + "zst_class?uid=1&course_id=1", ReflectionHelpers.getField(params, "url"));
        click(share.findViewById(R.id.share_qq));
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), "share result");
        // After a successful share the sheet has been dismissed.
        assertTrue(!share.isShowing());
    }

    @Test
    public void collectAndUncollect() throws Exception {
        TestSupport.loginDemoUser();
        // Course 2 starts uncollected for the demo user.
        CourseDetailActivity a = openCourse("2");
        TextView collect = a.findViewById(R.id.collection_tv);
        // Collected state shows only as a text colour change, so the starting colour is kept as
        // the baseline for both waits.
        int plain = collect.getCurrentTextColor();
        click(collect);
        waitFor(() -> collect.getCurrentTextColor() != plain, "collected");
        // The server flag changes to 1 after the first tap and back to 0 after the second.
        assertEquals("1", detail("2").get("if_myollection").getAsString());
        click(collect);
        waitFor(() -> collect.getCurrentTextColor() == plain, "uncollected");
        assertEquals("0", detail("2").get("if_myollection").getAsString());
    }

    /** Opens WriteCommentActivity from the detail's comment button, once the tags have loaded. */
    private static WriteCommentActivity writeComment(CourseDetailActivity a) {
        // The comment button opens the writer only for a logged-in user who bought the course and
        // has not commented yet.
        click(a, R.id.comment_tv);
        WriteCommentActivity w = TestSupport.openNextStarted(a, WriteCommentActivity.class);
        GridView grid = w.findViewById(R.id.comment_gridview);
        waitFor(() -> grid.getAdapter() != null, "comment tags");
        // Measuring and laying out the grid creates its child views, which the tests then click
        // through getChildAt. Without this, the grid has no children to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        return w;
    }

    @Test
    public void commentWithTagsOnlyShowsInCommentsTab() throws Exception {
        TestSupport.loginDemoUser();
        CourseDetailActivity a = openCourse("17");
        WriteCommentActivity w = writeComment(a);
        GridView grid = w.findViewById(R.id.comment_gridview);
        // Selects tags 0 and 2, leaving tag 1 unselected.
        click(grid.getChildAt(0).findViewById(R.id.item_comment_tv));
        click(grid.getChildAt(2).findViewById(R.id.item_comment_tv));
        // A tag view recycled for another position shows that position's own state.
        assertFalse(grid.getAdapter().getView(1, grid.getChildAt(0), grid).findViewById(R.id.item_comment_tv).isSelected());
        grid.getAdapter().getView(0, grid.getChildAt(0), grid); // bound back to its own tag
        click(w, R.id.comment_confirm_tv);
        // The writer finishes once the comment has been sent.
        waitFor(w::isFinishing, "comment sent");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        ((ViewPager) a.findViewById(R.id.detail_course_vp)).setCurrentItem(2);
        // With the new comment added, the tab counts two.
        waitFor(() -> text(a, R.id.totle_comment_tv).equals("全部评论（2）"), "comments reloaded");
        assertEquals("1", detail("17").get("if_evaluate").getAsString());
        // The detail is fetched again too: it now knows the user has commented.
        TestSupport.waitForReplies();
        click(a, R.id.comment_tv);
        // Once commented, the button only shows a toast and opens no writer.
        assertEquals("您已评论过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentRules() throws Exception {
        TestSupport.loginDemoUser();
        synchronized (TestSupport.SERVER) {
            // Before the detail and the tags arrive: share and comment wait, confirm asks for a comment.
            CourseDetailActivity early = TestSupport.open(CourseDetailActivity.class, "course_id", "13");
            click(early, R.id.iv_right);
            click(early, R.id.comment_tv);
            // The comment tap opened nothing before the detail arrived, so the bought and
            // already-commented checks cannot be skipped by tapping early.
            assertNull(shadowOf(early).getNextStartedActivity());
            // A writer opened directly with no text and no tags refuses to send.
            click(TestSupport.open(WriteCommentActivity.class, "course_id", "13"), R.id.comment_confirm_tv);
            assertEquals("请输入或选择评论", ShadowToast.getTextOfLatestToast());
        }
        CourseDetailActivity notBought = openCourse("1");
        click(notBought, R.id.comment_tv);
        // Course 1 is not bought, so commenting is refused with a toast.
        assertEquals("您尚未购买该课程", ShadowToast.getTextOfLatestToast());

        WriteCommentActivity w = writeComment(openCourse("13"));
        click(w, R.id.comment_confirm_tv);
        // With the tags loaded but none chosen and no text, sending is still refused.
        assertEquals("请输入或选择评论", ShadowToast.getTextOfLatestToast());
        // The text has spaces on both sides; the server keeps the trimmed text, as the check below
        // shows.
        TestSupport.type(w, R.id.comment_et, "  讲得好  ");
        click(w, R.id.comment_confirm_tv);
        waitFor(w::isFinishing, "text-only comment sent");
        // Reads the comments straight from the server. Page 1 with 10 per page puts the newest
        // comment first.
        JsonArray list = TestSupport.post("api/recommended/course_evaluation", "page", "1", "page_count", "10", "course_id", "13").getAsJsonArray("data");
        assertEquals("讲得好", list.get(0).getAsJsonObject().get("message").getAsString());
        // A text-only comment is stored with an empty tag list.
        assertEquals(0, list.get(0).getAsJsonObject().getAsJsonArray("evaluatelabel_list").size());
    }

    /** The bar of a course not bought: cart and buy instead of watching. */
    @Test
    public void notBoughtCourseAddsToCart() throws Exception {
        TestSupport.loginDemoUser();
        CourseDetailActivity a = openCourse("1");
        // An unbought course shows add-to-cart and buy instead of the watch bar.
        assertEquals(View.GONE, a.findViewById(R.id.watch_course_rl).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_tv).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.add_shopp_tv).getVisibility());
        assertEquals("原价￥58.50", text(a, R.id.original_price));
        click(a, R.id.add_shopp_tv);
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()), "added");
        // Reads the demo user's cart from the server and finds the course by its title.
        JsonArray cart = TestSupport.post("api/shopcar/index", "uid", "1").getAsJsonArray("data");
        assertTrue(cart.toString().contains("有理数与数轴"));
        click(a, R.id.add_shopp_tv);
        // A second add of the same course is refused with the duplicate message.
        waitFor(() -> "该课程已在购物车中".equals(ShadowToast.getTextOfLatestToast()), "added twice");
    }
}
