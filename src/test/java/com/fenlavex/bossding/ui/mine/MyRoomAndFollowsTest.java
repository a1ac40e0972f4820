/*
 * Tests the follow list, the own-room screen and the host status screen. The follow list is
 * checked as a host goes live and then off. Pull refreshes have their replies held by hold and let
 * through by release, so clicks and list changes can be checked while a page is loading. My room
 * shows an error when offline, then loads the room and finishes once settings return OK. The
 * status screen acts according to its isIDCard extra.
 */
package com.fenlavex.bossding.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.ui.square.ChatRoomActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class MyRoomAndFollowsTest extends AppTest {

    @Test
    public void followedHostWhoIsLiveCanBeEntered() {
        signIn("13800000001");
        MyFollowActivity follows = start(MyFollowActivity.class);
        await(() -> follows.recyclerView.getAdapter().getItemCount() == 1);
        // While the followed host is not live the enter-room button is hidden; the avatar opens
        // the host page with the host's id as from_id.
        assertEquals(View.GONE, row(follows.recyclerView, 0).findViewById(R.id.ll_enter_room).getVisibility());
        row(follows.recyclerView, 0).findViewById(R.id.iv_user_image).performClick();
        assertEquals(1002, next(HostHomepageActivity.class).getIntent().getIntExtra("from_id", 0));

        backend.user("13800000002").put("live", 1);
        MyFollowActivity again = start(MyFollowActivity.class);
        await(() -> again.recyclerView.getAdapter().getItemCount() == 1);
        // The room is entered while the next page is on its way.
        List<Runnable> held = hold();
        pull(again.refreshLayout, true);
        // The click uses the row bound before the refresh, so entering must still work from the
        // old data while the held reply is pending.
        row(again.recyclerView, 0).findViewById(R.id.ll_enter_room).performClick();
        release(held);
        awaitNext(ChatRoomActivity.class);

        // The host goes off: a pull clears the list at once, and the row offers no room.
        backend.user("13800000002").put("live", 0);
        // changes counts adapter notifications from here on; exactly one must arrive before the
        // held reply is released, which is the list being cleared at once.
        java.util.concurrent.atomic.AtomicInteger told = changes(again.recyclerView);
        held = hold();
        pull(again.refreshLayout, false);
        assertEquals(1, told.get());
        release(held);
        // After release the host's row comes back, now without an enter-room button.
        await(() -> again.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, row(again.recyclerView, 0).findViewById(R.id.ll_enter_room).getVisibility());
    }

    @Test
    public void myRoomShowsSettingsForResultAndEnters() {
        signIn("13800000002");
        // With the network off the room is not loaded, so tapping the settings title only shows
        // the failure toast.
        online(false);
        MyHomeActivity unloaded = start(MyHomeActivity.class);
        unloaded.rightTitle.performClick();
        assertEquals("获取房间失败", toast());
        online(true);
        MyHomeActivity home = start(MyHomeActivity.class);
        await(() -> "小红的音乐小屋".equals(home.roomTitle.getText().toString()));
        assertEquals("欢迎来听歌，文明聊天", home.roomInfo.getText().toString());
        home.rightTitle.performClick();
        Intent settings = nextIntent();
        assertEquals(RoomSettingActivity.class.getName(), settings.getComponent().getClassName());
        home.enterRoom.performClick();
        awaitNext(ChatRoomActivity.class);
        // Delivering RESULT_OK for the settings request must finish my room.
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void hostStatusStates() {
        signIn("13800000002");
        // isIDCard 1 shows no action button, 2 reopens certification with type 2, and 3 enters a
        // chat room.
        HostStatusActivity review = start(HostStatusActivity.class, new Intent(RuntimeEnvironment.getApplication(), HostStatusActivity.class).putExtra("isIDCard", 1));
        assertEquals(View.GONE, review.findViewById(R.id.tv_action).getVisibility());
        HostStatusActivity refused = start(HostStatusActivity.class, new Intent(RuntimeEnvironment.getApplication(), HostStatusActivity.class).putExtra("isIDCard", 2));
        refused.findViewById(R.id.tv_action).performClick();
        assertEquals(2, next(HostCertificationActivity.class).getIntent().getIntExtra("type", 0));
        HostStatusActivity passed = start(HostStatusActivity.class, new Intent(RuntimeEnvironment.getApplication(), HostStatusActivity.class).putExtra("isIDCard", 3));
        passed.findViewById(R.id.tv_action).performClick();
        awaitNext(ChatRoomActivity.class);
    }
}
