/*
 * Drives the fans list, host homepage and personal homepage through Robolectric against the stub
 * backend that AppTest exposes. Each test signs in as a seeded phone before starting an activity.
 * Results are read from both the views and backend state. hold and release reorder network replies
 * against taps, so races between paging and follow actions are exercised. The host page test also
 * rewrites backend course data and starts a second page to check that video covers replace the
 * placeholder drawable.
 */
package com.fenlavex.bossding.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.quan.ui.MyClassActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class PeopleTest extends AppTest {

    /**
     * Returns null instead of throwing when the list is empty, so the await conditions below can
     * keep polling while a reload has cleared the adapter; otherwise row 0 is read and its follow
     * button returned.
     */
    private static TextView followButton(MyFansActivity fans) {
        return fans.recyclerView.getAdapter().getItemCount() == 0 ? null : row(fans.recyclerView, 0).findViewById(R.id.tv_follow);
    }

    @Test
    public void followBackAndUnfollowAFan() {
        signIn("13800000001");
        MyFansActivity fans = start(MyFansActivity.class);
        await(() -> fans.recyclerView.getAdapter().getItemCount() == 1);
        // The seeded fan 1003 is not yet followed back by this user, so the row starts with the
        // follow-back label.
        assertEquals("回关", followButton(fans).getText().toString());
        // Followed back while the next page is on its way.
        List<Runnable> held = hold();
        pull(fans.refreshLayout, true);
        followButton(fans).performClick();
        release(held);
        await(() -> followButton(fans) != null && "相互关注".equals(followButton(fans).getText().toString()));
        // The follow reached the server's record for this user, not only the button label.
        assertTrue(backend.user("13800000001").getJSONArray("follows").contains(1003));
        // Unfollowed: the list is cleared at once, while it loads again.
        java.util.concurrent.atomic.AtomicInteger told = changes(fans.recyclerView);
        held = hold();
        followButton(fans).performClick();
        // Runs only the first held reply, the unfollow's, then idles the main looper; a count of 1
        // means the list was cleared once before the remaining held reload is released.
        held.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told.get());
        release(held);
        await(() -> followButton(fans) != null && "回关".equals(followButton(fans).getText().toString()));
        // Tapping the avatar opens the fan's personal page with the fan's id 1003 as from_id.
        row(fans.recyclerView, 0).findViewById(R.id.iv_user_image).performClick();
        assertEquals(1003, next(PersonalHomepageActivity.class).getIntent().getIntExtra("from_id", 0));
    }

    @Test
    public void hostPageShowsProfileTilesAndAllReviews() {
        signIn("13800000001");
        HostHomepageActivity host = start(HostHomepageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HostHomepageActivity.class).putExtra("from_id", 1002));
        // The name arriving shows the profile reply was applied, so the other fields are read
        // after it.
        await(() -> "主播小红".equals(host.userName.getText().toString()));
        assertEquals("4.5", host.userScore.getText().toString());
        assertEquals("擅长：流行演唱", host.userAdvantages.getText().toString());
        // The signed-in user already follows host 1002, so the button shows the followed label.
        assertEquals("已关注", host.follow.getText().toString());
        // Both of the host's reviews are listed on the page.
        assertEquals(2, host.rvComment.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, host.mOneLockFl.getVisibility());
        host.classMoreTv.performClick();
        assertEquals(1002, next(MyClassActivity.class).getIntent().getIntExtra("AnchorId", 0));
        host.moreComment.performClick();
        CommentsDetailActivity all = next(CommentsDetailActivity.class);
        // The detail page loads its own list and shows the same two reviews.
        await(() -> ((androidx.recyclerview.widget.RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        host.share.performClick();
        // Sharing toasts that WeChat must be installed first.
        assertEquals("请先安装微信", toast());

        // Two courses whose first files are videos show their covers.
        for (Object course : backend.state().getJSONArray("courses")) {
            ((JSONObject) course).put("files", new JSONArray().fluentAdd(new JSONObject().fluentPut("type", 1)
                    .fluentPut("url", "files/clip.mp4").fluentPut("cover", "files/banner.png").fluentPut("video_time", "00:10")));
        }
        // A fresh activity is started so the rewritten courses are fetched; the first activity
        // keeps its earlier data.
        HostHomepageActivity videos = start(HostHomepageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HostHomepageActivity.class).putExtra("from_id", 1002));
        await(() -> videos.mTwoImageOneIv.getDrawable() != null && videos.mTwoImageTwoIv.getDrawable() != null);
        // Each cover must come from the loaded image, not from the default_back placeholder
        // resource.
        assertNotEquals(R.drawable.default_back, shadowOf(videos.mTwoImageOneIv.getDrawable()).getCreatedFromResId());
        assertNotEquals(R.drawable.default_back, shadowOf(videos.mTwoImageTwoIv.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void personalPageShowsTheHostsFollowed() {
        signIn("13800000002");
        PersonalHomepageActivity page = start(PersonalHomepageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalHomepageActivity.class).putExtra("from_id", 1001));
        await(() -> "小明".equals(((TextView) page.findViewById(R.id.tv_user_name)).getText().toString()));
        androidx.recyclerview.widget.RecyclerView hosts = page.findViewById(R.id.rv_follow_host);
        // Row 0 of the followed-host list shows the followed host's name in its title view.
        assertEquals("主播小红", ((TextView) row(hosts, 0).findViewById(R.id.tv_item_title)).getText().toString());
    }
}
