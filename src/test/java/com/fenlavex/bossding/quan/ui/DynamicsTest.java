/*
 * Tests the dynamics list and the posting screen: a first post with a picked image, paging through
 * a host's posts, and a priced video that others see locked. Files are picked by answering the
 * post screen's activity-for-result with a file Uri. Posts reach a list only through a pull or a
 * fresh start. findEdit searches a dialog's view tree for its input field.
 */
package com.fenlavex.bossding.quan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;

import com.fenlavex.bossding.net.RetrofitManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

public class DynamicsTest extends AppTest {

    @Test
    public void firstDynamicWithImageIsPulledInAndDeleted() throws Exception {
        signIn("13800000002");
        // Clearing the dynamics table starts this user with an empty list.
        backend.state().getJSONArray("dynamics").clear();
        UserSelfActiveActivity list = start(UserSelfActiveActivity.class);
        list.findViewById(R.id.right_text).performClick();
        PostActiveActivity post = next(PostActiveActivity.class);
        post.findViewById(R.id.right_text).performClick();
        // Posting with neither text nor a file gives the post_empty toast.
        assertEquals(post.getString(R.string.post_empty), toast());

        // The image is copied into the app's cache so the pick result can point at it with a file
        // Uri.
        File image = new File(post.getCacheDir(), "photo.png");
        Files.copy(new File("stubs/backend/files/avatar.png").toPath(), image.toPath());
        post.mContentEt.setText("第一条动态");
        // Row 0 of the post screen's grid starts a picker for a result, and its intent is read
        // back below.
        row(post.mContentRv, 0).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        // Answering that request with RESULT_OK and the file's Uri acts as the user's choice.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
        post.findViewById(R.id.right_text).performClick();
        await(post::isFinishing);

        pull(list.mRefreshLayout, false);
        await(() -> list.mContentRv.getAdapter().getItemCount() == 1);
        View first = row(list.mContentRv, 0);
        assertEquals("第一条动态", ((TextView) first.findViewById(R.id.content_tv)).getText().toString());
        // The row's nested grid holds the one attached image.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.three_rv)).getAdapter().getItemCount());
        first.findViewById(R.id.delete_tv).performClick();
        await(() -> list.mContentRv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void hostDynamicsComeInPagesWithoutPostButtonNorDelete() {
        signIn("13800000002");
        // Ten posts for user 1002 go straight through the API, so the list below spans more than
        // one page.
        for (int i = 0; i < 10; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", 1002);
            map.put("content", "5pel5bi4");
            RetrofitManager.getInstance().getServer().releaseDynamic(map).blockingFirst();
        }
        signIn("13800000001");
        UserSelfActiveActivity list = start(UserSelfActiveActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), UserSelfActiveActivity.class).putExtra("AnchorId", 1002));
        // The first page holds ten rows.
        await(() -> list.mContentRv.getAdapter().getItemCount() == 10);
        pull(list.mRefreshLayout, true);
        // Loading more adds the remaining two, twelve in all.
        await(() -> list.mContentRv.getAdapter().getItemCount() == 12);
        // Viewed by this user, the list hides the post button and each row's delete.
        assertEquals(View.GONE, list.findViewById(R.id.right_text).getVisibility());
        assertEquals(View.GONE, row(list.mContentRv, 0).findViewById(R.id.delete_tv).getVisibility());
        // With the network down, a refresh ends in the system error toast.
        online(false);
        pull(list.mRefreshLayout, false);
        await(() -> list.getString(R.string.system_error).equals(toast()));
    }

    @Test
    public void videoWithAPriceIsLockedForOthers() throws Exception {
        signIn("13800000002");
        PostActiveActivity post = start(PostActiveActivity.class);
        File video = new File(post.getCacheDir(), "clip.mp4");
        // Only the file name and a few bytes are given; nothing here plays the clip.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        row(post.mContentRv, 0).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // A picked video shows the video frame.
        assertEquals(View.VISIBLE, post.mVideoFl.getVisibility());
        post.mVideoChargeTv.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The price is typed into the first input field of the charge dialog.
        findEdit(dialog.getWindow().getDecorView()).setText("8");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming shows the price with its unit on the charge label.
        assertEquals("8铜板", post.mVideoChargeTv.getText().toString());
        post.findViewById(R.id.right_text).performClick();
        await(post::isFinishing);

        signIn("13800000001");
        UserSelfActiveActivity list = start(UserSelfActiveActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), UserSelfActiveActivity.class).putExtra("AnchorId", 1002));
        // The new video joins this host's other dynamics, three in all, and sits at row 0.
        await(() -> list.mContentRv.getAdapter().getItemCount() == 3);
        RecyclerView files = row(list.mContentRv, 0).findViewById(R.id.three_rv);
        // The video's tile shows the lock drawable, checked by the resource it was created from.
        assertEquals(R.drawable.active_lock, shadowOf(((android.widget.ImageView) row(files, 0).findViewById(R.id.image_iv)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Searches depth first in child order: the view itself, then each child's subtree. The first
     * EditText found wins, and null means there is none.
     */
    private static android.widget.EditText findEdit(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
