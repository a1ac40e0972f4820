/*
 * Exercises the course and dynamic comment screens against the reset backend. It opens them either
 * from a host's course list or directly by id, then checks the count label, the list and the
 * delete button.
 */
package com.fenlavex.bossding.quan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class CommentsTest extends AppTest {

    /**
     * Every call passes actor 1002 and a comment count of zero, so any other count shown comes
     * from what the screen loads.
     */
    private static <T extends ClassCommentActivity> T open(Class<T> type, int id) {
        T activity = start(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("active_id", id).putExtra("actor_id", 1002).putExtra("comment_number", 0));
        return activity;
    }

    @Test
    public void courseCommentsPostListAndDelete() {
        signIn("13800000001");
        MyClassActivity courses = start(MyClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyClassActivity.class)
                .putExtra("AnchorId", 1002));
        await(() -> courses.mContentRv.getAdapter().getItemCount() == 2);
        // Row 1 of host 1002's two courses opens its comment screen.
        row(courses.mContentRv, 1).findViewById(R.id.comment_ll).performClick();
        ClassCommentActivity comments = next(ClassCommentActivity.class);
        await(() -> "评论 0".equals(comments.mNumberTv.getText().toString()));
        comments.findViewById(R.id.send_iv).performClick();
        // An empty send gives only the please-input toast.
        assertEquals(comments.getString(R.string.please_input_comment), toast());
        comments.mCommentEt.setText("讲得很清楚");
        shadowOf(Looper.getMainLooper()).idle();
        comments.findViewById(R.id.send_iv).performClick();
        // A posted comment closes the screen, and that is what the wait detects.
        await(comments::isFinishing);

        // Course 41 should now hold the one comment just posted, with the label at one.
        ClassCommentActivity again = open(ClassCommentActivity.class, 41);
        await(() -> again.mContentRv.getAdapter().getItemCount() == 1 && "评论 1".equals(again.mNumberTv.getText().toString()));
        row(again.mContentRv, 0).findViewById(R.id.delete_tv).performClick();
        await(() -> again.mContentRv.getAdapter().getItemCount() == 0);
        assertEquals("评论 0", again.mNumberTv.getText().toString());
    }

    @Test
    public void dynamicCommentsOnlyOwnCanBeDeleted() {
        signIn("13800000002");
        ActiveCommentActivity comments = open(ActiveCommentActivity.class, 11);
        await(() -> comments.mContentRv.getAdapter().getItemCount() == 1);
        // The one seeded comment on dynamic 11 belongs to someone else, so its row hides the
        // delete button.
        assertEquals(android.view.View.GONE, row(comments.mContentRv, 0).findViewById(R.id.delete_tv).getVisibility());
        comments.mCommentEt.setText("谢谢支持");
        comments.findViewById(R.id.send_iv).performClick();
        await(comments::isFinishing);
        ActiveCommentActivity again = open(ActiveCommentActivity.class, 11);
        await(() -> "评论 2".equals(again.mNumberTv.getText().toString()));
        // Only posting closes the screen; reopening it and loading leaves it open.
        assertFalse(again.isFinishing());
    }
}
