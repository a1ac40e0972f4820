/*
 * RoomMember gives a test a second room member on its own RTM client that logs in as the given
 * user and joins two channels named from the room id: the id itself for chat and the id followed
 * by "123" for gifts. Each channel has its own Listener, which parses every incoming text as JSON
 * and appends it to that channel's list. Image messages from both channels go into one shared
 * list. The lists are copy-on-write, so a test can stream them while callbacks append. send writes
 * to the chat channel only.
 */
package com.fenlavex.bossding.ui.square;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;



import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Another member of a room, on its own RTM client: what it hears in the chat and gift channels, and what it sends.
 */
class RoomMember {
    final RtmClient client;
    final RtmChannel chat, gifts;
    /**
     * Filled only by the chat channel's Listener, in arrival order; heardType and RoomMemberProbe
     * search it.
     */
    final List<JSONObject> heard = new CopyOnWriteArrayList<>();
    final List<JSONObject> heardGifts = new CopyOnWriteArrayList<>();
    /**
     * Shared by both Listeners, so an image here may have come from either the chat or the gift
     * channel.
     */
    final List<RtmImageMessage> images = new CopyOnWriteArrayList<>();

    RoomMember(int userId, int roomId) {
        client = RtmClient.createInstance(null, "", new ClientListener());
        client.login(null, String.valueOf(userId), null);
        // For room 42 the chat channel is named "42" and the gift channel is named "42123".
        chat = client.createChannel(roomId + "", new Listener(heard));
        gifts = client.createChannel(roomId + "123", new Listener(heardGifts));
        // Both channels are created before either is joined, so each already has its Listener when
        // it joins.
        chat.join(null);
        gifts.join(null);
    }

    void send(Object entity) {
        RtmMessage message = client.createMessage();
        // The entity is serialized with fastjson, and a receiving Listener parses the text back
        // into a JSONObject.
        message.setText(JSON.toJSONString(entity));
        chat.sendMessage(message, null);
    }

    boolean heardType(int type) {
        // getIntValue yields 0 when "type" is absent, so heardType(0) also matches any heard
        // message that has no type.
        return heard.stream().anyMatch(m -> m.getIntValue("type") == type);
    }

    /**
     * Not static, so every Listener can append to the enclosing member's shared images list.
     */
    class Listener implements RtmChannelListener {
        private final List<JSONObject> into;

        Listener(List<JSONObject> into) {
            this.into = into;
        }

        public void onMemberCountUpdated(int count) {
        }

        public void onMessageReceived(RtmMessage message, RtmChannelMember member) {
            // The parsed object goes into whichever list this Listener was given, so chat texts
            // and gift texts stay apart.
            into.add(JSON.parseObject(message.getText()));
        }

        public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember member) {
            images.add(message);
        }

        public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember member) {
        }

        public void onMemberJoined(RtmChannelMember member) {
        }

        public void onMemberLeft(RtmChannelMember member) {
        }

        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
        }
    }

    /**
     * Every client-level callback is left empty, so peer messages, connection changes and token
     * expiry are ignored.
     */
    static class ClientListener implements RtmClientListener {
        public void onConnectionStateChanged(int state, int reason) {
        }

        public void onMessageReceived(RtmMessage message, String peerId) {
        }

        public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) {
        }

        public void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId) {
        }

        public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        public void onTokenExpired() {
        }

        public void onPeersOnlineStatusChanged(Map<String, Integer> status) {
        }
    }

}
