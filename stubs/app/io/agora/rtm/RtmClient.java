/*
 * Stand-in for Agora RTM 1.x (io.agora.rtm; the served 2.x has another API): a real-time message hub inside this
 * process. Clients log in, join channels and send messages, which reach the other members of the channel (never the
 * sender); members hear the member count on every join and leave. An uploaded image is kept by a media id and can be
 * downloaded to a file. Callbacks arrive on one RTM thread, as the SDK's do.
 */
package io.agora.rtm;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmClient {
    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor();
    private static final Map<String, List<RtmChannel>> CHANNELS = new HashMap<>();
    private static final Map<String, byte[]> MEDIA = new HashMap<>();
    /** The client signed in with each user id; signing in elsewhere stops the older one (state 5, reason 8). */
    private static final Map<String, RtmClient> SESSIONS = new HashMap<>();

    private final RtmClientListener listener;
    private String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /**
     * The context and appId are ignored and this never throws; the SDK's createInstance declares
     * that it throws Exception.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    /**
     * The token is not checked here, so any login succeeds.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        THREAD.execute(() -> {
            RtmClient older;
            synchronized (SESSIONS) {
                older = SESSIONS.put(userId, this);
            }
            if (older != null && older != this) {
                older.userId = null;
                older.listener.onConnectionStateChanged(5, 8);
            }
            listener.onConnectionStateChanged(3, 2);
            if (callback != null) callback.onSuccess(null);
        });
    }

    public void logout(ResultCallback<Void> callback) {
        String id = userId;
        userId = null;
        THREAD.execute(() -> {
            synchronized (SESSIONS) {
                SESSIONS.remove(id, this);
            }
            listener.onConnectionStateChanged(1, 6);
            if (callback != null) callback.onSuccess(null);
        });
    }

    /**
     * This does nothing here, while the SDK frees the client's resources, after which the client
     * must not be used.
     */
    public void release() {
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(this, channelId, listener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /**
     * The requestId is left untouched and no onMediaUploadingProgress is reported, where the SDK
     * fills in the request's id and reports progress to the client listener.
     */
    public void createImageMessageByUploading(String filePath, RtmRequestId requestId, ResultCallback<RtmImageMessage> callback) {
        THREAD.execute(() -> {
            try {
                byte[] bytes = Files.readAllBytes(Paths.get(filePath));
                BitmapFactory.Options size = new BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, size);
                String mediaId = UUID.randomUUID().toString();
                synchronized (MEDIA) {
                    MEDIA.put(mediaId, bytes);
                }
                callback.onSuccess(new RtmImageMessage(mediaId, size.outWidth, size.outHeight));
            } catch (IOException e) {
                callback.onFailure(new ErrorInfo(e.toString()));
            }
        });
    }

    public void downloadMediaToFile(String mediaId, String filePath, RtmRequestId requestId, ResultCallback<Void> callback) {
        THREAD.execute(() -> {
            byte[] bytes;
            synchronized (MEDIA) {
                bytes = MEDIA.get(mediaId);
            }
            try {
                if (bytes == null) throw new IOException("no media " + mediaId);
                Files.write(Paths.get(filePath), bytes);
                callback.onSuccess(null);
            } catch (IOException e) {
                callback.onFailure(new ErrorInfo(e.toString()));
            }
        });
    }

    /**
     * Other members hear only the new count; onMemberJoined and onMemberLeft are never called
     * here, as they are in the SDK.
     */
    static void join(RtmChannel channel, ResultCallback<Void> callback) {
        THREAD.execute(() -> {
            List<RtmChannel> members;
            synchronized (CHANNELS) {
                members = CHANNELS.computeIfAbsent(channel.id, k -> new ArrayList<>());
                if (!members.contains(channel)) members.add(channel);
                members = new ArrayList<>(members);
            }
            if (callback != null) callback.onSuccess(null);
            for (RtmChannel member : members) member.listener.onMemberCountUpdated(members.size());
        });
    }

    static void leave(RtmChannel channel, ResultCallback<Void> callback) {
        THREAD.execute(() -> {
            List<RtmChannel> members;
            synchronized (CHANNELS) {
                members = CHANNELS.getOrDefault(channel.id, new ArrayList<>());
                members.remove(channel);
                members = new ArrayList<>(members);
            }
            if (callback != null) callback.onSuccess(null);
            for (RtmChannel member : members) member.listener.onMemberCountUpdated(members.size());
        });
    }

    static void send(RtmClient client, RtmChannel channel, RtmMessage message, ResultCallback<Void> callback) {
        THREAD.execute(() -> {
            if (client.userId == null) {
                if (callback != null) callback.onFailure(new ErrorInfo("not logged in"));
                return;
            }
            List<RtmChannel> members;
            synchronized (CHANNELS) {
                members = new ArrayList<>(CHANNELS.getOrDefault(channel.id, new ArrayList<>()));
            }
            if (!members.contains(channel)) {
                if (callback != null) callback.onFailure(new ErrorInfo("not in channel"));
                return;
            }
            for (RtmChannel member : members) {
                if (member == channel) continue;
                // The member passed is empty here; the SDK's carries the sender's user id and the
                // channel id.
                if (message instanceof RtmImageMessage) member.listener.onImageMessageReceived((RtmImageMessage) message, new RtmChannelMember());
                else member.listener.onMessageReceived(message, new RtmChannelMember());
            }
            if (callback != null) callback.onSuccess(null);
        });
    }
}
