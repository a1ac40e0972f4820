/*
 * Covers the screens around a chat room: the rank pages, the room's more menu and info page,
 * reporting, search, and the live and kept room grids. Helpers build the signed-in request map for
 * host room 1002 and enter that room directly through the Retrofit server. That way screens that
 * expect a room bean can start without the room list. Several tests hold replies while the user
 * leaves or taps, then release them so that late replies arrive after destroy or removal.
 */
package com.fenlavex.bossding.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.HostHomepageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;

public class AroundTheRoomTest extends AppTest {

    /**
     * Builds request parameters from the signed-in user, so signIn must run first, and fixes uid
     * to host 1002.
     */
    private static HashMap<String, Object> session() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("user_id", UserManager.getUser().getUser_id());
        map.put("uid", 1002);
        return map;
    }

    /**
     * Enters room 1002 with an empty room password through a blocking call and returns the first
     * room bean of the reply, which is what the room screens receive in their intent.
     */
    private static EnterRoomBean.DataBean room() {
        HashMap<String, Object> map = session();
        map.put("room_pass", "");
        return RetrofitManager.getInstance().getServer().enterRoom(map).blockingFirst().getData().get(0);
    }

    private static Intent to(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void rankingsComeFromTheGiftsGiven() {
        signIn("13800000001");
        // Gives one gift to host 1002 through the API before the ranking opens, so the rankings
        // have this user's gift.
        HashMap<String, Object> gift = session();
        gift.put("id", 1);
        gift.put("fromUid", 1002);
        gift.put("num", 1);
        gift.put("type", 0);
        RetrofitManager.getInstance().getServer().giveGift(gift).blockingFirst();
        // The controller is kept so the activity can later be recreated and torn down step by
        // step.
        ActivityController<RankActivity> life = Robolectric.buildActivity(RankActivity.class, to(RankActivity.class).putExtra("uid", 1002)).setup();
        // Fragment 0 of the rank activity is the wealth page and fragment 1 the charm page.
        WealthFragment wealth = (WealthFragment) life.get().getSupportFragmentManager().getFragments().get(0);
        await(() -> "ID:1001".equals(wealth.oneID.getText().toString()));
        assertEquals("10", wealth.oneGold.getText().toString());
        // Switching to the month ranking reloads the list: the top amount becomes 20 and user 1003
        // is second.
        wealth.monthRank.performClick();
        await(() -> "20".equals(wealth.oneGold.getText().toString()));
        assertEquals("ID:1003", wealth.twoID.getText().toString());
        CharmFragment charm = (CharmFragment) life.get().getSupportFragmentManager().getFragments().get(1);
        await(() -> "ID:1002".equals(charm.oneID.getText().toString()));

        // Recreated by the system, the pages keep their room.
        WealthFragment again = (WealthFragment) life.recreate().get().getSupportFragmentManager().getFragments().get(0);
        // After recreation the new wealth page still loads room 1002's ranking.
        await(() -> "ID:1001".equals(again.oneID.getText().toString()));
        // Leaving while the rankings are on their way.
        List<Runnable> held = hold();
        again.weekRank.performClick();
        ((CharmFragment) life.get().getSupportFragmentManager().getFragments().get(1)).weekRank.performClick();
        life.pause().stop().destroy();
        release(held);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreMenuAndRoomInfo() {
        signIn("13800000001");
        EnterRoomBean.DataBean room = room();
        ChatMoreActivity more = start(ChatMoreActivity.class, to(ChatMoreActivity.class).putExtra("uid", 1002).putExtra("dataBean", room));
        // Reporting from the menu passes the room's uid and closes the menu.
        more.report.performClick();
        assertEquals(1002, next(ReportActivity.class).getIntent().getIntExtra("uid", 0));
        assertTrue(more.isFinishing());
        more = start(ChatMoreActivity.class, to(ChatMoreActivity.class).putExtra("uid", 1002).putExtra("dataBean", room));
        more.share.performClick();
        assertEquals("请先安装微信", toast());
        more = start(ChatMoreActivity.class, to(ChatMoreActivity.class).putExtra("uid", 1002).putExtra("dataBean", room));
        // Room info shows the host name, room name and notice from the entered room bean; tapping
        // it opens the host homepage for 1002.
        more.roomInfo.performClick();
        RoomInfoActivity info = next(RoomInfoActivity.class);
        assertEquals("主播小红", info.userName.getText().toString());
        assertEquals("小红的音乐小屋", info.userInfo.getText().toString());
        assertEquals("欢迎来听歌，文明聊天", info.roomTips.getText().toString());
        info.roomInfo.performClick();
        assertEquals(1002, next(HostHomepageActivity.class).getIntent().getIntExtra("from_id", 0));
    }

    @Test
    public void reportNeedsACategoryAndIsSentOnce() {
        signIn("13800000001");
        ReportActivity report = start(ReportActivity.class, to(ReportActivity.class).putExtra("uid", 1002));
        // The report screen lists three categories once loaded.
        await(() -> report.recyclerView.getAdapter().getItemCount() == 3);
        // Without a category the submit is refused.
        report.submit.performClick();
        await(() -> "请选择举报类型".equals(toast()));
        report.expand.performClick();
        // After expanding the list, tapping row 1 marks it selected.
        row(report.recyclerView, 1).performClick();
        assertTrue(row(report.recyclerView, 1).isSelected());
        report.message.setText("骂人");
        report.submit.performClick();
        await(report::isFinishing);
        // A second report by the same user for the same room is refused by the server.
        ReportActivity again = start(ReportActivity.class, to(ReportActivity.class).putExtra("uid", 1002));
        await(() -> again.recyclerView.getAdapter().getItemCount() == 3);
        row(again.recyclerView, 0).performClick();
        again.submit.performClick();
        await(() -> "您已举报过，请等待处理".equals(toast()));
    }

    @Test
    public void searchRecordsHistoryAndEntersARoom() {
        signIn("13800000001");
        // The history reply arrives after the search is sent, as on a slow network.
        List<Runnable> held = hold();
        SearchActivity search = start(SearchActivity.class);
        search.query.setText("没有这个");
        search.query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        release(held);
        // A query with no match shows the tips view.
        await(() -> search.tips.getVisibility() == View.VISIBLE);
        search.query.setText("小红");
        search.query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.resultRecycle.getAdapter().getItemCount() == 1);
        row(search.resultRecycle, 0).performClick();
        // The single result opens its chat room.
        ChatRoomActivity room = awaitNext(ChatRoomActivity.class);
        assertEquals("主播小红", room.userName.getText().toString());
        SearchActivity later = start(SearchActivity.class);
        // A new search screen loads two history entries, the latest query first.
        await(() -> later.historyRecycle.getAdapter().getItemCount() == 2);
        assertEquals("小红", ((TextView) row(later.historyRecycle, 0).findViewById(R.id.tv_item_title)).getText().toString());
    }

    @Test
    public void liveAndKeptRoomGrids() {
        signIn("13800000001");
        // A bare activity hosts the fragments so they can be added and swapped directly.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecommandFragment live = new RecommandFragment();
        FollowFragment kept = new FollowFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        // No host is live yet, so the live grid is empty.
        await(() -> live.empty.getVisibility() == View.VISIBLE);
        // Marking room 0's host as live lets the next refresh list it.
        backend.state().getJSONArray("rooms").getJSONObject(0).put("host_on", true);
        pull(live.refreshLayout, false);
        await(() -> live.recyclerView.getAdapter().getItemCount() == 1);
        // A room is entered while the next page is on its way.
        List<Runnable> held = hold();
        pull(live.refreshLayout, true);
        row(live.recyclerView, 0).performClick();
        release(held);
        // The room opened carries the bean for host 1002, although the next page was still pending
        // when tapped.
        assertEquals(1002, ((EnterRoomBean.DataBean) awaitNext(ChatRoomActivity.class).getIntent().getSerializableExtra("dataBean")).getUid());
        // A pull clears the grid at once, so no tap reaches a room that is gone.
        java.util.concurrent.atomic.AtomicInteger told = changes(live.recyclerView);
        held = hold();
        pull(live.refreshLayout, false);
        // A refresh clears the grid before its reply arrives.
        assertEquals(1, told.get());
        release(held);
        await(() -> live.recyclerView.getAdapter().getItemCount() == 1);

        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, kept).commitNow();
        await(() -> kept.empty.getVisibility() == View.VISIBLE);
        HashMap<String, Object> keep = session();
        // Keeps room 1002 through the API so the kept grid has one room after refresh.
        RetrofitManager.getInstance().getServer().room_mykeep(keep).blockingFirst();
        pull(kept.refreshLayout, false);
        await(() -> kept.recyclerView.getAdapter().getItemCount() == 1);
        // Leaving while a page is on its way.
        held = hold();
        // The kept fragment is removed while its refresh reply is held; the release and idle that
        // follow run that reply after removal.
        pull(kept.refreshLayout, false);
        host.getSupportFragmentManager().beginTransaction().remove(kept).commitNow();
        release(held);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
