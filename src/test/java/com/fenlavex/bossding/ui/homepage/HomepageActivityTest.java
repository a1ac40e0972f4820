/*
 * Drives the home screen end to end under Robolectric, and each test reaches it the way a
 * first-time user would: launch screen, guide, then one-click login. The helper home sets the
 * number the one-click login will report, advances the main looper past the launch delay and
 * clicks through. The helper tab clicks a tab button and looks up the fragment that tab shows.
 * Tests that need particular data edit backend state before calling home, so the first loads
 * already see it. RoomMemberProbe instances act as other members whose presence and received
 * messages the tests check.
 */
package com.fenlavex.bossding.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.quan.ui.ActiveCommentActivity;
import com.fenlavex.bossding.quan.ui.ActiveFragment;
import com.fenlavex.bossding.quan.ui.MyClassActivity;
import com.fenlavex.bossding.quan.ui.PhotoViewActivity;
import com.fenlavex.bossding.quan.ui.UserSelfActiveActivity;
import com.fenlavex.bossding.ui.launch.GuideActivity;
import com.fenlavex.bossding.ui.launch.LaunchActivity;
import com.fenlavex.bossding.ui.login.OneClickLoginActivity;
import com.fenlavex.bossding.ui.mine.CustomerCenterActivity;
import com.fenlavex.bossding.ui.mine.DailyCheckActivity;
import com.fenlavex.bossding.ui.mine.EditInfoActivity;
import com.fenlavex.bossding.ui.mine.HostCertificationActivity;
import com.fenlavex.bossding.ui.mine.InviteAwardsActivity;
import com.fenlavex.bossding.ui.mine.MyFansActivity;
import com.fenlavex.bossding.ui.mine.MyFollowActivity;
import com.fenlavex.bossding.ui.mine.MyIncomeActivity;
import com.fenlavex.bossding.ui.mine.MyWalletActivity;
import com.fenlavex.bossding.ui.mine.SettingActivity;
import com.fenlavex.bossding.ui.square.ChatRoomActivity;
import com.fenlavex.bossding.ui.square.RecommandFragment;
import com.fenlavex.bossding.ui.square.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class HomepageActivityTest extends AppTest {

    /** From the launcher, through the guide and one-click login, to the home, as a user on a first start. */
    private static HomepageActivity home(String phone) {
        // Set before the flow starts so the one-click login below signs in with this number;
        // OneClickLoginActivityTest checks that the stored user then carries it as its phone.
        System.setProperty("verify.phone", phone);
        start(LaunchActivity.class);
        // Advances the virtual clock three seconds so the launch screen's delayed move to the
        // guide runs; without it no guide would have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GuideActivity guide = next(GuideActivity.class);
        guide.findViewById(R.id.iv_open_app).performClick();
        OneClickLoginActivity login = next(OneClickLoginActivity.class);
        login.findViewById(R.id.tv_one_click_login).performClick();
        // The home opens only after the login request answers, so this waits for it instead of
        // taking the next started activity at once.
        HomepageActivity home = awaitNext(HomepageActivity.class);
        return home;
    }

    /**
     * Returns the first fragment of the given type held by the activity's fragment manager; when
     * none is added, Optional.get throws NoSuchElementException and the test fails there.
     */
    private static <T> T fragment(HomepageActivity home, Class<T> type) {
        return type.cast(home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Index 0, 1 and 2 select the square, moments and mine tabs, and the same index picks both the
     * button id and the fragment class, so the two arrays must stay in the same order; idling the
     * looper lets the switch commit before the lookup, e.g. tab(home, 2) clicks tv_tab_mine and
     * returns the MineFragment.
     */
    private static <T> T tab(HomepageActivity home, int index) {
        home.findViewById(new int[]{R.id.tv_tab_square, R.id.tv_tab_quan, R.id.tv_tab_mine}[index]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked, so the caller's variable type must match the class at this index
        // or a ClassCastException is thrown at the caller's assignment.
        @SuppressWarnings("unchecked") T fragment = (T) fragment(home, new Class<?>[]{SquareFragment.class, ActiveFragment.class, MineFragment.class}[index]);
        return fragment;
    }

    @Test
    public void homeHasThreeTabsAndSignOutClosesIt() {
        HomepageActivity home = home("13800000001");
        ActiveFragment feed = tab(home, 1);
        // Switching tabs hides the other fragments rather than removing them, so the square
        // fragment is still found, only hidden.
        assertFalse(feed.isHidden());
        assertTrue(fragment(home, SquareFragment.class).isHidden());
        MineFragment mine = tab(home, 2);
        // The name comes from the profile request, so the test waits for it before using the menu.
        await(() -> "小明".equals(mine.name.getText().toString()));
        // Menu row 4 is the settings entry, the same position mineTabCardMenuAndShortcuts expects
        // for SettingActivity.
        row(mine.recyclerView, 4).performClick();
        SettingActivity setting = next(SettingActivity.class);
        setting.findViewById(R.id.sign_out).performClick();
        // Confirming the sign-out dialog must also finish the home, and the app lands back on the
        // one-click login.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(home.isFinishing());
        next(OneClickLoginActivity.class);
    }

    @Test
    public void signingInElsewhereSignsOutHere() {
        HomepageActivity home = home("13800000001");
        // The probe uses user id 1001, the id this number signs in as (LoginActivityTest checks
        // it), which here makes the home finish, show the toast, clear the stored user and return
        // to login.
        new com.fenlavex.bossding.ui.square.RoomMemberProbe(1001, 1);
        await(home::isFinishing);
        assertEquals("账号已在其他设备登录，请重新登录", toast());
        assertEquals(null, com.fenlavex.bossding.common.UserManager.getUser());
        next(OneClickLoginActivity.class);
    }

    @Test
    public void squareTabShowsLiveRoomsSearchesAndEntersWithChat() {
        // Set before home so the first room list already holds one room with its host on.
        backend.state().getJSONArray("rooms").getJSONObject(0).put("host_on", true);
        HomepageActivity home = home("13800000001");
        SquareFragment square = tab(home, 0);
        // The square's pager starts on page index 1, not 0.
        assertEquals(1, square.viewPager.getCurrentItem());
        // Matched by exact class rather than isInstance, so a subclass page would not be taken.
        RecommandFragment live = (RecommandFragment) square.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == RecommandFragment.class).findFirst().get();
        RecyclerView grid = live.getView().findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 1);
        // Search opens its own screen; the grid is clicked afterwards while the home is still
        // alive.
        square.search.performClick();
        next(SearchActivity.class);
        row(grid, 0).performClick();
        ChatRoomActivity room = awaitNext(ChatRoomActivity.class);
        // A member with id 1002 arrives, which lifts the online count to two, and it later
        // confirms that the sent message reached it.
        com.fenlavex.bossding.ui.square.RoomMemberProbe host = new com.fenlavex.bossding.ui.square.RoomMemberProbe(1002, 1002);
        await(() -> "在线人数：2".equals(((TextView) room.findViewById(R.id.tv_online_num)).getText().toString()));
        room.findViewById(R.id.ll_send_message).performClick();
        // The message box is a PopupWindow, reached through the application shadow's latest popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_message)).setText("晚上好");
        pop.getContentView().findViewById(R.id.tv_send).performClick();
        await(() -> host.heard("晚上好"));
        // Detaching and reattaching rebuilds the fragment's view; the assertion checks that the
        // rebuilt pager still reports its two pages.
        home.getSupportFragmentManager().beginTransaction().detach(square).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(square).commitNow();
        assertEquals("a new view has the two pages", 2, square.viewPager.getAdapter().getCount());
    }

    @Test
    public void momentsFeedLikesCommentsViewsAndAdBanner() {
        // Setting this user live before the feed loads is what lets the arrow on row 0, at the
        // end, lead into a chat room.
        backend.user("13800000002").put("live", 1);
        HomepageActivity home = home("13800000001");
        ActiveFragment feed = tab(home, 1);
        RecyclerView list = feed.getView().findViewById(R.id.content_rv);
        // The adapter is checked for null first because it is not set until the feed answers.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        await(() -> feed.getView().findViewById(R.id.adGroup).getVisibility() == View.VISIBLE);
        feed.getView().findViewById(R.id.open_ad_url).performClick();
        // The ad link fires an ACTION_VIEW intent instead of an in-app screen; closing the ad
        // hides its group with GONE, not INVISIBLE.
        assertEquals(Intent.ACTION_VIEW, nextIntent().getAction());
        feed.getView().findViewById(R.id.closeAd).performClick();
        assertEquals(View.GONE, feed.getView().findViewById(R.id.adGroup).getVisibility());

        // Row 1 is the post with two images; its active id is 11, as the comment click checks.
        View twoImages = row(list, 1);
        twoImages.findViewById(R.id.heart_ll).performClick();
        await(() -> "1".equals(((TextView) row(list, 1).findViewById(R.id.heart_tv)).getText().toString()));
        // Rebinding after the like checks that the count and the selected heart come from the
        // adapter's data, not only from the clicked view.
        list.getAdapter().notifyItemChanged(1);
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.heart_tv)).getText().toString());
        assertTrue("the like stays on a rebind", row(list, 1).findViewById(R.id.heart_iv).isSelected());
        row(list, 1).findViewById(R.id.comment_ll).performClick();
        assertEquals(11, next(ActiveCommentActivity.class).getIntent().getIntExtra("active_id", 0));
        row(list, 1).findViewById(R.id.two_image_two_fl).performClick();
        // Clicking the second of the two images passes position 1 to the photo viewer.
        assertEquals(1, next(PhotoViewActivity.class).getIntent().getIntExtra("click_position", 0));
        row(list, 0).findViewById(R.id.one_image_fl).performClick();
        // Row 0's image is locked: the click opens an unlock dialog instead of the viewer.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.look_tip_tv)).getText().toString().startsWith("解锁需要"));
        row(list, 0).findViewById(R.id.toShare).performClick();
        // Sharing needs an app the device lacks, so only a toast appears.
        assertEquals("请先安装微信", toast());
        row(list, 0).findViewById(R.id.headArrow).performClick();
        awaitNext(ChatRoomActivity.class);
    }

    @Test
    public void mineTabCardMenuAndShortcuts() {
        HomepageActivity home = home("13800000001");
        MineFragment mine = tab(home, 2);
        // Waits for the profile to fill the card before reading the follow count and wealth text.
        await(() -> "ID:1001".equals(mine.userId.getText().toString()));
        assertEquals("1", mine.follow.getText().toString());
        assertEquals("财富值:50", mine.userRich.getText().toString());
        // The active group stays hidden for this user; hostCountsAndAnUnfinishedLinkIsLeft shows
        // it becoming visible once the user is signed and certified.
        assertEquals(View.GONE, mine.activeGroup.getVisibility());
        // Expected screens in menu row order, so row i must open menu[i] and this list must follow
        // the menu adapter's order.
        Class<?>[] menu = {DailyCheckActivity.class, HostCertificationActivity.class, MyWalletActivity.class, MyIncomeActivity.class,
                SettingActivity.class, CustomerCenterActivity.class};
        for (int i = 0; i < menu.length; i++) {
            row(mine.recyclerView, i).performClick();
            assertEquals(menu[i].getName(), nextIntent().getComponent().getClassName());
        }
        mine.invite.performClick();
        assertEquals(InviteAwardsActivity.class.getName(), nextIntent().getComponent().getClassName());
        mine.editInfo.performClick();
        // The edit screen receives the profile as the serializable data extra.
        assertEquals("小明", ((com.fenlavex.bossding.beans.UserInfoBean.DataBean) next(EditInfoActivity.class).getIntent()
                .getSerializableExtra("data")).getNickname());
        mine.myFans.performClick();
        assertEquals(MyFansActivity.class.getName(), nextIntent().getComponent().getClassName());
        mine.myFollow.performClick();
        assertEquals(MyFollowActivity.class.getName(), nextIntent().getComponent().getClassName());
        mine.myHome.performClick();
        // Without host certification, the my-home button shows this dialog instead of opening the
        // room screen.
        assertEquals("请先完成主播实名认证！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void hostCountsAndAnUnfinishedLinkIsLeft() {
        // Room 0 gets its host on and a link with user 1003 that lasts until two minutes from now
        // in epoch seconds, so the app finds an open link on sign-in.
        backend.state().getJSONArray("rooms").getJSONObject(0).fluentPut("host_on", true).fluentPut("link",
                new com.alibaba.fastjson.JSONObject().fluentPut("uid", 1003).fluentPut("until", System.currentTimeMillis() / 1000 + 120));
        // Created before sign-in so the host is already present to receive the message of type 5
        // when the link is declined.
        com.fenlavex.bossding.ui.square.RoomMemberProbe host = new com.fenlavex.bossding.ui.square.RoomMemberProbe(1002, 1002);
        HomepageActivity home = home("13800000003");
        MineFragment mine = tab(home, 2);
        // The prompt appears on its own after sign-in, with no click.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您有未关闭的连麦，是否继续连麦？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // Declining must clear the link on the backend and send the host a type 5 message.
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        await(() -> backend.state().getJSONArray("rooms").getJSONObject(0).get("link") == null);
        await(() -> host.heardType(5));
        // No dialog may still be showing, so the prompt was not raised a second time.
        assertTrue("the prompt is shown once", ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));

        // With is_sign 1 and is_idcard 3 on the backend, a pull refresh reloads the profile and
        // reveals the active group with a count of 0.
        backend.user("13800000003").fluentPut("is_sign", 1).fluentPut("is_idcard", 3);
        pull(mine.refreshLayout, false);
        await(() -> mine.activeGroup.getVisibility() == View.VISIBLE);
        assertEquals("0", mine.activeNum.getText().toString());
        mine.myActiveGroup.performClick();
        assertEquals(UserSelfActiveActivity.class.getName(), nextIntent().getComponent().getClassName());
        mine.myClassGroup.performClick();
        assertEquals(MyClassActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The same click showed the certification dialog in mineTabCardMenuAndShortcuts; for this
        // certified user it opens MyHomeActivity.
        mine.myHome.performClick();
        assertEquals(com.fenlavex.bossding.ui.mine.MyHomeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
