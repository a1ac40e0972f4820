/*
 * Plays whole chat room sessions against the stub backend, RTM and socket layers. enter signs in,
 * starts RTM and the socket, enters host room 1002 and waits for the first rows. Tests then use a
 * RoomMember as a second client in the room to send messages and record what it hears. Phone
 * 13800000001 joins as a listener and 13800000002 as the room's owner. Checks run through the
 * message list, dialogs, popups, the voice engine's role and audio state, and balances and records
 * in backend state.
 */
package com.fenlavex.bossding.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.HostHomepageActivity;
import com.fenlavex.bossding.utils.RtmUtil;
import com.fenlavex.bossding.utils.SocketUtil;

import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmImageMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class ChatRoomActivityTest extends AppTest {

    /** Signs in, sets up RTM and the socket as the home does, and enters the host's room as its callers do. */
    static ChatRoomActivity enter(String phone) {
        signIn(phone);
        RtmUtil rtm = RtmUtil.getInstance(RuntimeEnvironment.getApplication());
        // RTM is initialized and logged in, and its success awaited, before the socket starts.
        rtm.initRTM();
        rtm.LoginClient();
        await(rtm::getSuccess);
        new SocketUtil();
        // Waits until the socket client reports it is connecting.
        await(() -> SocketUtil.mClient.isConnecting());
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_pass", "");
        map.put("token", UserManager.getUser().getToken());
        map.put("uid", 1002);
        map.put("user_id", UserManager.getUser().getUser_id());
        // Enters room 1002 with an empty password through a blocking call; the first room bean
        // goes into the activity's intent.
        EnterRoomBean.DataBean room = RetrofitManager.getInstance().getServer().enterRoom(map).blockingFirst().getData().get(0);
        ChatRoomActivity activity = start(ChatRoomActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("dataBean", room));
        // At least two rows: the room welcome and this member's own entry notice.
        await(() -> activity.messageRecyclerView.getAdapter().getItemCount() >= 2);
        return activity;
    }

    /** The host is live, with its own RTM client in the room. */
    private RoomMember liveHost() {
        // The host is marked live in the backend and joins as a RoomMember, so the room has a live
        // host.
        backend.state().getJSONArray("rooms").getJSONObject(0).put("host_on", true);
        return new RoomMember(1002, 1002);
    }

    private static String row(ChatRoomActivity room, int position) {
        View row = AppTest.row(room.messageRecyclerView, position);
        // Joins the name and content of a message row so contains can check both, such as a sender
        // name followed by the text.
        return ((TextView) row.findViewById(R.id.tv_msg_name)).getText().toString() + ((TextView) row.findViewById(R.id.tv_msg_content)).getText();
    }

    private static int rows(ChatRoomActivity room) {
        return room.messageRecyclerView.getAdapter().getItemCount();
    }

    private static PopupWindow popup() {
        // The popup shown most recently through the application, such as the send box or the user
        // card.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void positive() {
        // Clicks the positive button of the dialog shown most recently.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
    }

    @Test
    public void enterShowsRoomSeatsRanksAndMemberCount() {
        RoomMember host = liveHost();
        ChatRoomActivity room = enter("13800000001");
        assertEquals("主播小红", room.userName.getText().toString());
        assertEquals("+收藏", room.isFollow.getText().toString());
        // Row 0 is the room welcome and row 1 the entry notice with the user's name.
        assertTrue(row(room, 0).contains("欢迎来到小红的音乐小屋"));
        assertTrue(row(room, 1).contains("小明") && row(room, 1).contains("进入了房间"));
        // Two are online: this user plus the host member.
        await(() -> "在线人数：2".equals(room.onlineNum.getText().toString()));
        await(() -> "等待连麦".equals(room.liveState.getText().toString()));
        // The host's client hears a type 1 message from the new member.
        await(() -> host.heardType(1));
    }

    @Test
    public void textChatReachesTheOtherMemberOnce() {
        RoomMember host = liveHost();
        ChatRoomActivity room = enter("13800000001");
        room.llSendMessage.performClick();
        PopupWindow pop = popup();
        pop.getContentView().findViewById(R.id.tv_send).performClick();
        // An empty message is refused with a toast.
        assertEquals("请输入内容！", toast());
        ((EditText) pop.getContentView().findViewById(R.id.et_message)).setText("大家好");
        // Records the start of each insertion so the test can check where the new row was
        // reported.
        java.util.List<Integer> inserted = new java.util.ArrayList<>();
        room.messageRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        pop.getContentView().findViewById(R.id.tv_send).performClick();
        // The host must hear the text before the local rows are checked.
        await(() -> host.heard.stream().anyMatch(m -> "大家好".equals(m.getString("msg"))));
        int before = rows(room);
        assertTrue(row(room, before - 1).contains("小明：大家好"));
        // The new row is the last one and the adapter was told its exact position.
        assertEquals("the adapter is told the new row's place", Integer.valueOf(before - 1), inserted.get(0));

        JSONObject reply = new JSONObject().fluentPut("type", 0).fluentPut("msg", "欢迎").fluentPut("userId", 1002).fluentPut("userName", "主播小红");
        host.send(reply);
        // The host's reply arrives as one new row after the sent one.
        await(() -> rows(room) == before + 1);
        assertTrue(row(room, before).contains("主播小红：欢迎"));
        // The sent text reached the host exactly once.
        assertEquals(1, host.heard.stream().filter(m -> "大家好".equals(m.getString("msg"))).count());
    }

    @Test
    public void imageFromTheRoomReachesTheOtherMember() throws Exception {
        // The owner 13800000002 sends the picture, and the listener member records the image
        // messages it receives.
        RoomMember listener = new RoomMember(1001, 1002);
        ChatRoomActivity room = enter("13800000002");
        File picture = new File(room.getCacheDir(), "photo.png");
        Files.copy(new File("stubs/backend/files/banner.png").toPath(), picture.toPath());
        room.llSendMessage.performClick();
        popup().getContentView().findViewById(R.id.iv_send_image).performClick();
        // The image button starts a picker for a result; the result hands back the copied file's
        // Uri.
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> !listener.images.isEmpty());
        // The image reaches the listener with the sender's name in its text and a non-empty
        // thumbnail.
        assertTrue(listener.images.get(0).getText().contains("主播小红"));
        assertTrue(listener.images.get(0).getThumbnail().length > 0);
    }

    @Test
    public void imageIntoTheRoomOpensFull() throws Exception {
        RoomMember host = liveHost();
        ChatRoomActivity listener = enter("13800000001");
        File picture = new File(listener.getCacheDir(), "photo.png");
        Files.copy(new File("stubs/backend/files/banner.png").toPath(), picture.toPath());
        AtomicReference<RtmImageMessage> upload = new AtomicReference<>();
        // The host member uploads the picture itself and writes the sender fields into the message
        // text before sending.
        host.client.createImageMessageByUploading(picture.getPath(), null, new io.agora.rtm.ResultCallback<RtmImageMessage>() {
            public void onSuccess(RtmImageMessage message) {
                message.setText(new JSONObject().fluentPut("userId", 1002).fluentPut("userName", "主播小红").toJSONString());
                upload.set(message);
            }

            public void onFailure(io.agora.rtm.ErrorInfo e) {
            }
        });
        await(() -> upload.get() != null);
        int before = rows(listener);
        host.chat.sendMessage(upload.get(), null);
        await(() -> rows(listener) == before + 1);
        // An image row shows no text content.
        assertEquals("", ((TextView) reused(listener.messageRecyclerView, 1, before).findViewById(R.id.tv_msg_content)).getText().toString());
        // Tapping the image row opens the full-size view.
        AppTest.row(listener.messageRecyclerView, before).findViewById(R.id.ll_gift).performClick();
        await(() -> listener.bigImage.getVisibility() == View.VISIBLE);
        // Opening it left the image file in the cache under the image's media id.
        assertTrue(new File(RtmUtil.getCacheFile(listener, upload.get().getMediaId())).exists());
    }

    @Test
    public void userCardFollowsAndOpensHomepage() {
        ChatRoomActivity room = enter("13800000001");
        room.userImage.performClick();
        // Tapping the host avatar shows the user card popup.
        await(() -> popup() != null && popup().isShowing());
        TextView follow = popup().getContentView().findViewById(R.id.tv_follow);
        follow.performClick();
        // Accepts either outcome of the follow toggle.
        await(() -> "关注成功".equals(toast()) || "已取消关注".equals(toast()));
        popup().getContentView().findViewById(R.id.tv_homepage).performClick();
        assertEquals(1002, next(HostHomepageActivity.class).getIntent().getIntExtra("from_id", 0));
    }

    @Test
    public void keepAndUnkeepTheRoom() {
        ChatRoomActivity room = enter("13800000001");
        // The host's card is asked for, and the room kept, before either answers.
        java.util.List<Runnable> held = hold();
        room.userImage.performClick();
        room.isFollow.performClick();
        release(held);
        await(() -> "已收藏".equals(room.isFollow.getText().toString()));
        assertTrue(popup().isShowing());
        // The kept room is stored on the server in the user's keeps.
        assertTrue(backend.user("13800000001").getJSONArray("keeps").contains(1002));
        // A second click unkeeps the room and restores the keep label.
        room.isFollow.performClick();
        await(() -> "+收藏".equals(room.isFollow.getText().toString()));
    }

    @Test
    public void ownerGoesOnAndOffTheMicAndMutes() {
        RoomMember listener = new RoomMember(1001, 1002);
        ChatRoomActivity room = enter("13800000002");
        // The owner is on the mic after entry, so the button offers to go off.
        await(() -> "下麦".equals(room.upMic.getText().toString()));
        await(() -> listener.heardType(4));
        // Going on the mic marks the host live in the backend and makes the voice engine a
        // broadcaster.
        assertTrue(backend.state().getJSONArray("rooms").getJSONObject(0).getBooleanValue("host_on"));
        assertEquals(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER, RtcEngine.getInstance().getClientRole());
        // The mic toggle switches local audio off and back on.
        room.micTurnOn.performClick();
        assertFalse(RtcEngine.getInstance().isLocalAudioEnabled());
        room.micTurnOn.performClick();
        assertTrue(RtcEngine.getInstance().isLocalAudioEnabled());
        // Going off the mic shows the not-live state, and the listener hears a type 6 message.
        room.upMic.performClick();
        await(() -> "上麦".equals(room.upMic.getText().toString()));
        await(() -> listener.heardType(6));
        assertEquals("未开播", room.liveState.getText().toString());
    }

    @Test
    public void micAllowedLaterMakesTheVoiceEngine() {
        // Recording is denied before entry and granted only later.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ChatRoomActivity room = enter("13800000002");
        await(() -> "下麦".equals(room.upMic.getText().toString()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The permission result, carrying the grant, sets the engine to broadcaster.
        room.onRequestPermissionsResult(22, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER, RtcEngine.getInstance().getClientRole());
    }

    @Test
    public void aShortAbsenceKeepsTheListenerInTheRoom() {
        ChatRoomActivity room = enter("13800000001");
        // Pause and stop the room, let a minute pass, then come back.
        android.app.Instrumentation life = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        life.callActivityOnPause(room);
        life.callActivityOnStop(room);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        life.callActivityOnRestart(room);
        life.callActivityOnResume(room);
        // Three more minutes pass with replies held, then they are released; the listener must
        // still be in the room.
        java.util.List<Runnable> held = hold();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        release(held);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.isFinishing());
    }

    @Test
    public void paidLinkSeatRenewsLeavesAndRatesTheHost() {
        RoomMember host = liveHost();
        ChatRoomActivity room = enter("13800000001");
        // Waits for the host member to be counted before asking for the mic.
        await(() -> "在线人数：2".equals(room.onlineNum.getText().toString()));
        // For a listener the mic button shows a dialog, and confirming it opens the gift panel to
        // pay for the seat.
        room.upMic.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof com.fenlavex.bossding.widget.CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        positive();
        GiftListActivity panel = next(GiftListActivity.class);
        androidx.recyclerview.widget.RecyclerView gifts = panel.findViewById(R.id.recyclerView);
        await(() -> gifts.getAdapter().getItemCount() == 3);
        // Gift row 2 is the one given for the seat.
        AppTest.row(gifts, 2).performClick();
        panel.findViewById(R.id.tv_give).performClick();
        await(panel::isFinishing);
        // The panel's result code and intent are delivered to the room.
        shadowOf(room).receiveResult(new Intent(room, GiftListActivity.class), shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
        await(() -> "正在连麦".equals(room.liveState.getText().toString()));
        assertEquals("小明", room.audienceName.getText().toString());
        await(() -> host.heardType(3));
        // One socket request is sent for the seat.
        await(() -> backend.socketRequests.size() == 1);
        // The balance drops from 100 to 70, so the seat costs 30.
        assertEquals(70, backend.user("13800000001").getIntValue("mizuan"));

        // After 275 seconds on the main looper the renew dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(275));
        await(() -> ShadowDialog.getLatestDialog().isShowing() && "续麦".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.positive)).getText().toString()));
        positive();
        await(() -> host.heardType(7));
        // Renewing charges another 30, from 70 to 40.
        assertEquals(40, backend.user("13800000001").getIntValue("mizuan"));

        // Leaving the seat is confirmed by dialog; the room returns to waiting and a type 2 socket
        // request is sent.
        room.upMic.performClick();
        positive();
        await(() -> "等待连麦".equals(room.liveState.getText().toString()));
        await(() -> host.heardType(5));
        await(() -> backend.socketRequests.stream().anyMatch(r -> r.getIntValue("type") == 2));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("唱得真好");
        // The rating dialog stores a review, taking the host's two reviews to three.
        positive();
        await(() -> backend.state().getJSONArray("reviews").size() == 3);
    }

    @Test
    public void giftFloatsForBothAndRaisesTheRanking() {
        RoomMember host = liveHost();
        ChatRoomActivity room = enter("13800000001");
        await(() -> "在线人数：2".equals(room.onlineNum.getText().toString()));
        // The gift button opens the panel directly, without a dialog.
        room.gift.performClick();
        GiftListActivity panel = next(GiftListActivity.class);
        androidx.recyclerview.widget.RecyclerView gifts = panel.findViewById(R.id.recyclerView);
        await(() -> gifts.getAdapter().getItemCount() == 3);
        // Gives the default gift without picking a row.
        panel.findViewById(R.id.tv_give).performClick();
        await(panel::isFinishing);
        shadowOf(room).receiveResult(new Intent(room, GiftListActivity.class), shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
        // The gift floats in the room's own gift list.
        assertEquals(1, room.giftRecyclerView.getAdapter().getItemCount());
        await(() -> !host.heardGifts.isEmpty() && host.heardType(8));
        assertEquals("玫瑰", host.heardGifts.get(0).getString("giftName"));
        // The giver goes from 100 to 90 and the owner's charm becomes 130.
        assertEquals(90, backend.user("13800000001").getIntValue("mizuan"));
        assertEquals(130, backend.user("13800000002").getIntValue("charm"));
        com.fenlavex.bossding.ui.mine.MyBalanceActivity bill = start(com.fenlavex.bossding.ui.mine.MyBalanceActivity.class);
        // Spending on a gift adds no row to the giver's bill, which still shows its empty view.
        await(() -> bill.findViewById(R.id.iv_empty_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void announcementThenOwnerLeavesAndOthersHearIt() {
        RoomMember listener = new RoomMember(1001, 1002);
        ChatRoomActivity room = enter("13800000002");
        room.announcement.performClick();
        // The announcement dialog shows the room notice.
        assertEquals("欢迎来听歌，文明聊天", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        positive();
        await(() -> "下麦".equals(room.upMic.getText().toString()));
        room.close.performClick();
        // Closing as owner asks through a dialog that has a cancel button.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.negtive).getVisibility());
        positive();
        await(room::isFinishing);
        // Other members hear a type 11 message, and the host is no longer live on the server.
        await(() -> listener.heardType(11));
        assertFalse(backend.state().getJSONArray("rooms").getJSONObject(0).getBooleanValue("host_on"));
    }
}
