/*
 * Covers the profile tab's remaining entries: feedback, the server's help list, the contact
 * dialog, and the about screen's version check. The version check has two outcomes. When the
 * server's version matches the app's, a remind dialog says the app is current. Otherwise a yes/no
 * dialog leads to a progress dialog, a download and then the package installer. Tests that open a
 * screen directly call loginDemoUser first, and tests that go through the profile tab use
 * openFromProfileTab or openProfileTab.
 */
package com.dd.manyteacherhall.myself;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.view.myself.activity.AboutWeActivity;
import com.dd.manyteacherhall.view.myself.activity.FeedbackActivity;
import com.dd.manyteacherhall.view.myself.activity.HelpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.count;
import static com.dd.manyteacherhall.TestSupport.open;
import static com.dd.manyteacherhall.TestSupport.openFromProfileTab;
import static com.dd.manyteacherhall.TestSupport.row;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, help, contact us, about us and the version check. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void feedbackIsSent() throws Exception {
        FeedbackActivity a = openFromProfileTab(R.id.my_feedback_tv, FeedbackActivity.class);
        // With the field empty, the click only raises the 请输入反馈内容 toast, and the screen stays
        // open.
        click(a, R.id.feedback_submit_tv);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.feedback_et, "希望增加物理课程");
        click(a, R.id.feedback_submit_tv);
        // Once the text is sent, the screen closes and shows the thank-you toast.
        TestSupport.waitFor(a::isFinishing, "sent");
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpListFromServer() throws Exception {
        HelpActivity a = openFromProfileTab(R.id.my_help_tv, HelpActivity.class);
        RecyclerView rv = a.findViewById(R.id.help_rv);
        // The four help entries come from the server, titles and answers in order.
        TestSupport.waitFor(() -> count(rv) == 4, "help list");
        assertEquals("如何购买课程？", text(row(rv, 0), R.id.help_title_tv));
        assertEquals("在首页左上角点击年级，选择后保存。", text(row(rv, 3), R.id.help_content_tv));
    }

    @Test
    public void contactUsDials() throws Exception {
        MainActivity main = TestSupport.openProfileTab();
        click(main, R.id.my_contact_tv);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog shows the number before anything is dialled.
        assertEquals("000-00000000", text(d.findViewById(android.R.id.content), R.id.dialog_yes_no_message));
        click(d.findViewById(R.id.dialog_confirm_btn));
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialler, so no call permission is involved; the tel: URI
        // must carry the same number the dialog showed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    @Test
    public void upToDate() throws Exception {
        TestSupport.loginDemoUser();
        // The server reports version 1, the same as the installed v1.0, so the check must answer
        // that the app is already current.
        TestSupport.SERVER.setVersion("1");
        AboutWeActivity a = open(AboutWeActivity.class);
        assertEquals("v1.0", text(a, R.id.version_tv));
        click(a, R.id.version_tv);
        // The wait also needs remind_msg_tv, so an earlier dialog such as a loader is not read by
        // mistake.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.remind_msg_tv) != null, "remind");
        assertEquals("当前已是最新版本", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.remind_msg_tv));
    }

    @Test
    public void newVersionDownloadsAndInstalls() throws Exception {
        TestSupport.loginDemoUser();
        // Declared in the manifest, so the platform grants it at install (the user's per-app switch aside).
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        AboutWeActivity a = open(AboutWeActivity.class);
        // Without setVersion the server's version differs from the app's, so the check asks
        // whether to download.
        click(a, R.id.version_tv);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn) != null, "new version");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本\n是否下载?", text(ask.findViewById(android.R.id.content), R.id.dialog_yes_no_message));
        click(ask.findViewById(R.id.dialog_confirm_btn));
        // Confirming replaces the question with a separate progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(ask, progress);
        // The install screen starts once the download ends; only then must the progress dialog
        // read 下载完成！.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, "install screen");
        assertEquals("下载完成！", text(progress.findViewById(android.R.id.content), R.id.download_msg_tv));
        Intent install = shadowOf(a).getNextStartedActivity();
        // ACTION_VIEW with the APK MIME type is the platform's way to hand a package file to the
        // installer.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getDataString().endsWith(".apk"));
    }
}
