/*
 * Drives the course list screen as three signed-in users: paying for a locked course, being
 * refused for too small a balance, liking, expanding and sharing a course, and a host posting and
 * deleting its own courses. Each check waits on the screen or a toast, and money is read back from
 * the backend's own user record. hostCourses opens host 1002's list and waits for its two rows,
 * row 0 locked and row 1 free. postAndPull goes through the post screen and then refreshes.
 */
package com.fenlavex.bossding.quan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CoursesTest extends AppTest {

    private static MyClassActivity hostCourses() {
        MyClassActivity list = start(MyClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyClassActivity.class)
                .putExtra("AnchorId", 1002));
        await(() -> list.mContentRv.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void payLockedCourseThenItOpens() {
        signIn("13800000001");
        MyClassActivity list = hostCourses();
        // Viewed by this user, host 1002's list hides the post button.
        assertEquals(View.GONE, list.findViewById(R.id.right_text).getVisibility());
        row(list.mContentRv, 0).findViewById(R.id.content_group_lock).performClick();
        // The latest dialog is the payment confirmation, and its positive button sends the
        // purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        await(() -> "支付成功".equals(toast()));
        await(() -> row(list.mContentRv, 0).findViewById(R.id.content_group_lock).getVisibility() == View.GONE);
        // The mizuan balance is read from the backend, not from the screen.
        assertEquals(90, backend.user("13800000001").getIntValue("mizuan"));
    }

    @Test
    public void tooLittleBalanceGivesServerMessage() {
        signIn("13800000003");
        MyClassActivity list = hostCourses();
        View locked = row(list.mContentRv, 0);
        // The lock overlay must be exactly as tall as the picture it hides.
        assertEquals("the lock covers the picture", locked.findViewById(R.id.image_fl).getHeight(), locked.findViewById(R.id.content_group_lock).getHeight());
        locked.findViewById(R.id.content_group_lock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        await(() -> "余额不足，请先充值".equals(toast()));
        // A refused payment leaves the course locked.
        assertEquals(View.VISIBLE, row(list.mContentRv, 0).findViewById(R.id.content_group_lock).getVisibility());
    }

    @Test
    public void likeExpandAndShareACourse() {
        signIn("13800000001");
        MyClassActivity list = hostCourses();
        View free = row(list.mContentRv, 1);
        free.findViewById(R.id.heart_ll).performClick();
        await(() -> "1".equals(((TextView) row(list.mContentRv, 1).findViewById(R.id.heart_tv)).getText().toString()));
        assertEquals(list.getString(R.string.heart_success), toast());
        TextView seeMore = row(list.mContentRv, 1).findViewById(R.id.see_more_tv);
        // Idling runs posted work before the expand label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.see_all), seeMore.getText().toString());
        seeMore.performClick();
        assertEquals(list.getString(R.string.collapse), seeMore.getText().toString());
        row(list.mContentRv, 1).findViewById(R.id.toShare).performClick();
        // Sharing needs an app that the test device lacks, so it ends in a toast.
        assertEquals("请先安装微信", toast());
    }

    /** Posts a course from the list's post button, then pulls the list. */
    private static void postAndPull(MyClassActivity list, String content) {
        list.findViewById(R.id.right_text).performClick();
        PostClassActivity post = next(PostClassActivity.class);
        post.mContentEt.setText(content);
        post.findViewById(R.id.right_text).performClick();
        await(post::isFinishing);
        // The new course reaches the list through this pull.
        pull(list.mRefreshLayout, false);
    }

    @Test
    public void aHostsFirstCourseIsPulledIn() {
        signIn("13800000002");
        // An empty course table gives this host an empty list to start from.
        backend.state().getJSONArray("courses").clear();
        MyClassActivity list = start(MyClassActivity.class);
        postAndPull(list, "第一节课");
        await(() -> list.mContentRv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void postAndDeleteMyCourses() {
        signIn("13800000002");
        MyClassActivity list = start(MyClassActivity.class);
        await(() -> list.mContentRv.getAdapter().getItemCount() == 2);
        postAndPull(list, "新课程：情绪表达");
        await(() -> list.mContentRv.getAdapter().getItemCount() == 3);
        // The new course is row 0, so deleting row 1 removes a seeded one and leaves two.
        row(list.mContentRv, 1).findViewById(R.id.delete_tv).performClick();
        await(() -> list.getString(R.string.delete_success).equals(toast()));
        assertEquals(2, list.mContentRv.getAdapter().getItemCount());
        assertEquals("新课程：情绪表达", ((TextView) row(list.mContentRv, 0).findViewById(R.id.expand_tv)).getText().toString());
        // With the backend's courses emptied, deleting row 0 fails on the server. The server's
        // text is toasted, and the loading dialog must still close.
        backend.state().getJSONArray("courses").clear();
        row(list.mContentRv, 0).findViewById(R.id.delete_tv).performClick();
        await(() -> "内容不存在".equals(toast()));
        assertEquals("the loading dialog is closed", false, ShadowDialog.getLatestDialog().isShowing());
        // Offline, a refresh fails to connect and shows the system error toast.
        online(false);
        pull(list.mRefreshLayout, false);
        await(() -> list.getString(R.string.system_error).equals(toast()));
    }
}
