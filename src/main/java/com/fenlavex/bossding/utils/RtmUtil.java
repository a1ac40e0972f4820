/*
 * Manages one Agora RTM client and two channels for a room: a message channel named after the room
 * id and a gift channel named after the room id with "123" appended. Calls must come in order:
 * initRTM creates the client, LoginClient logs in as the current user, then joinChannelMessage and
 * joinGiftMessage create and join the channels that the send methods use. Incoming channel text is
 * parsed with fastjson into RoomMessageEntity or RoomGiftEntity and posted on the default
 * EventBus. uploadImage and cacheImage move image media through the client, using Glide for
 * thumbnails and the app cache directory for downloads. onRelease leaves and releases both
 * channels, and LogoutClient logs out and releases the client.
 */
package com.fenlavex.bossding.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.entity.RoomGiftEntity;
import com.fenlavex.bossding.entity.RoomMessageEntity;
import com.fenlavex.bossding.event.HomepageEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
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
import io.agora.rtm.RtmRequestId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 说明: 即时通讯 RTM
 */

public class RtmUtil {

    private static final String TAG = "RtmUtil";
    /**
     * Instance handed out by getInstance; the public constructor can still create separate ones
     * that share nothing with it.
     */
    private static RtmUtil rtmUtil;
    private Context mContext;
    private RtmClient mRtmClient;
    private RtmChannel mRtmChannel;
    private RtmChannel mGiftChannel;
    private static final String CACHE_DIR = "rtm_image_disk_cache";
    /**
     * Written only by the login callbacks, so it reads false until a login succeeds and again
     * after a failed one; LogoutClient leaves it unchanged.
     */
    private Boolean isSuccess = false;

    public Boolean getSuccess() {
        return isSuccess;
    }

    public RtmUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Each call takes the lock.
     */
    public static RtmUtil getInstance(Context context) {
        // The Context passed on the first call is the one kept; later calls return the existing
        // instance and ignore their argument.
        synchronized (RtmUtil.class) {
            if (rtmUtil == null) {
                rtmUtil = new RtmUtil(context);
            }
            return rtmUtil;
        }
    }

    //初始化RTM
    public void initRTM() {
        // 初始化RtmClient
        try {
            // Uses the app id from RtcUtil. Any exception from createInstance is rethrown
            // unchecked, and mRtmClient stays null until this succeeds.
            mRtmClient = RtmClient.createInstance(mContext, RtcUtil.AGORA_APP_ID, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(final int state, int reason) {
                    String text;
                    // States 1 to 4 and unknown values only pick log text; state 5 also posts
                    // HomepageEvent(5) on the default EventBus for its subscribers.
                    switch (state) {
                        case 1:
                            text = "初始状态。SDK 未连接到 Agora RTM 系统。";
                            break;
                        case 2:
                            text = "SDK 正在登录 Agora RTM 系统。";
                            break;
                        case 3:
                            text = "SDK 已登录 Agora RTM 系统";
                            break;
                        case 4:
                            text = "SDK 与 Agora RTM 系统连接由于网络原因出现中断，SDK 正在尝试自动重连 Agora RTM 系统。";
                            break;
                        case 5:
                            text = "SDK 停止登录 Agora RTM 系统。";
                            HomepageEvent homepageEvent = new HomepageEvent(5);
                            EventBus.getDefault().post(homepageEvent);
                            break;
                        default:
                            text = "未知状态";
                            break;
                    }
                    String reasons;
                    // The reason code only changes the logged text and never affects control flow.
                    switch (reason) {
                        case 1:
                            reasons = "SDK 正在登录 Agora RTM 系统。";
                            break;
                        case 2:
                            reasons = "SDK 登录 Agora RTM 系统成功。";
                            break;
                        case 3:
                            reasons = "SDK 登录 Agora RTM 系统失败。";
                            break;
                        case 4:
                            reasons = "SDK 无法登录 Agora RTM 系统超过 6 秒，停止登录。可能原因：用户正处于 CONNECTION_STATE_ABORTED 状态或 CONNECTION_STATE_RECONNECTING 状态。";
                            break;
                        case 5:
                            reasons = "SDK 与 Agora RTM 系统的连接被中断。";
                            break;
                        case 6:
                            reasons = "用户已调用 logout() 方法登出 Agora RTM 系统。";
                            break;
                        case 7:
                            reasons = "SDK 被服务器禁止登录 Agora RTM 系统。";
                            break;
                        case 8:
                            reasons = "另一个用户正以相同的用户 ID 登陆 Agora RTM 系统。";
                            break;
                        default:
                            reasons = "未知原因";
                            break;
                    }
                    Log.d(TAG, "onConnectionStateChanged: " + text + " reason: " + reasons);
                }

                @Override  // 收到点到点消息的回调
                public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                    // Peer-to-peer text is only logged; it is not posted on EventBus.
                    Log.d(TAG, "onMessageReceived: " + rtmMessage.getText() + " from " + peerId);
                }

                @Override   // 收到点到点图像消息的回调
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {
                }

                @Override  // 收到点到点文件消息的回调
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {
                }

                @Override  // 媒体文件上传进度的回调
                public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {
                }

                // 媒体下载进度的回调
                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {
                }

                @Override  // RTM token 到期的回调
                public void onTokenExpired() {
                }

                @Override   // 在线点到点用户状态改变的回调
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
                }

            });
        } catch (Exception e) {
            throw new RuntimeException("RtmClient init failed, error: " + e.toString());
        }
    }

    public void LoginClient() {
        // Dereferences mRtmClient, so initRTM must run first. The login token is null and the user
        // id is sent as decimal text; the result arrives later and is only recorded in isSuccess.
        mRtmClient.login(null, UserManager.getUser().getUser_id() + "", new ResultCallback<Void>() {

            @Override
            public void onSuccess(Void responseInfo) {
                Log.d(TAG, "onLoginSuccess: RtmClient登录成功");
                isSuccess = true;
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.d(TAG, "onLoginFailure: " + errorInfo.getErrorDescription());
                isSuccess = false;
            }
        });
    }

    public void LogoutClient() {
        // logout is sent with no callback and release follows immediately; after this, initRTM has
        // to create a new client before LoginClient can run.
        if (mRtmClient != null) {
            mRtmClient.logout(null);
            mRtmClient.release();
        }
    }

    //加入聊天消息频道 (通知、聊天)
    public void joinChannelMessage(int roomId) {
        // 初始化并创建 RtmChannel 实例
        try {
            // The channel name is the room id as text, so room 42 uses "42". A create failure is
            // rethrown as an unchecked exception, and mRtmChannel is only set when create returns.
            mRtmChannel = mRtmClient.createChannel(roomId + "", new RtmChannelListener() {
                @Override
                public void onMemberCountUpdated(int mem) {
                    // The member count is carried in remainTime with type 99 and posted as a
                    // RoomMessageEntity, so it reaches the same subscribers as chat messages.
                    RoomMessageEntity entity = new RoomMessageEntity();
                    entity.setRemainTime(mem);
                    entity.setType(99);
                    EventBus.getDefault().post(entity);
                }

                //接收频道内的消息
                @Override
                public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember member) {
                    try {
                        RoomMessageEntity entity;
                        // Type 4 messages are wrapped directly by the entity constructor; any
                        // other type is parsed from its JSON text. Any exception from parsing or
                        // posting is only logged and that message is dropped.
                        if (rtmMessage != null && rtmMessage.getMessageType() == 4) {
                            entity = new RoomMessageEntity(rtmMessage);
                        } else {
                            entity = JSON.parseObject(rtmMessage.getText(), RoomMessageEntity.class);
                        }
                            EventBus.getDefault().post(entity);
                            Log.d(TAG, "onRoomMessageReceived: " + entity.getType());
                    } catch (Exception e) {
                        Log.d(TAG, "onRoomMessageReceived: " + e.toString());
                    }
                }

                @Override    // 收到频道图像消息的回调
                public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {
                    try {
                        RoomMessageEntity entity;
                        if (rtmImageMessage != null && rtmImageMessage.getMessageType() == 4) {
                            // For type 4 the image message's text is JSON carrying the sender's id
                            // and name, which are combined with the image into one entity.
                            RoomMessageEntity ent = JSON.parseObject(rtmImageMessage.getText(), RoomMessageEntity.class);
                            entity = new RoomMessageEntity(rtmImageMessage, ent.getUserId(), ent.getUserName());
                        } else {
                            entity = JSON.parseObject(rtmImageMessage.getText(), RoomMessageEntity.class);
                        }
                        EventBus.getDefault().post(entity);
                        Log.d(TAG, "onImageMessageReceived: " + entity.getType());
                    } catch (Exception e) {
                        Log.d(TAG, "onImageMessageReceived: " + e.toString());
                    }
                }

                @Override   // 收到频道文件消息的回调
                public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {
                }

                @Override   // 成员加入频道的回调
                public void onMemberJoined(RtmChannelMember channelMember) {
                }

                @Override  // 成员离开频道的回调
                public void onMemberLeft(RtmChannelMember channelMember) {
                }

                @Override    // 属性更新的回调
                public void onAttributesUpdated(List<RtmChannelAttribute> list) {
                }

            });
        } catch (Exception e) {
            throw new RuntimeException("Fails to create message channel.Maybe the channel ID is invalid or already in use.");
        }
        // 加入 RTM 频道
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                // After joining, the client announces itself on the same channel as JSON:
                // RoomMessageEntity(2) when the room id equals the current user id,
                // RoomMessageEntity(1) otherwise.
                String joinMsg = JSON.toJSONString(roomId == UserManager.getUser().getUser_id() ? new RoomMessageEntity(2) : new RoomMessageEntity(1));
                sendChannelMessage(joinMsg);
                Log.d(TAG, "onSuccess: channel message");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.d(TAG, "onChannelFailure: " + errorInfo.getErrorDescription());
            }
        });
    }

    //加入礼物消息频道
    public void joinGiftMessage(int roomId){
        try {
            // The gift channel name appends "123" to the room id as text: room 42 gives "42123",
            // separate from that room's message channel "42".
            mGiftChannel = mRtmClient.createChannel(roomId+"123", new RtmChannelListener() {
                //接收频道内的消息
                @Override
                public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember member) {
                    try {
                        // Every gift message is parsed from JSON into RoomGiftEntity; parse or
                        // post failures are logged and the message is dropped.
                        RoomGiftEntity entity = JSON.parseObject(rtmMessage.getText(), RoomGiftEntity.class);
                        EventBus.getDefault().post(entity);
                        Log.d(TAG, "onGiftMessageReceived: "+entity.getGiftType());
                    } catch (Exception e) {
                        Log.d(TAG, "onGiftMessageReceived: "+e.toString());
                    }
                }

                @Override    // 收到频道图像消息的回调
                public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {
                }

                @Override   // 收到频道文件消息的回调
                public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {
                }

                @Override   // 成员加入频道的回调
                public void onMemberJoined(RtmChannelMember channelMember) {
                }

                @Override  // 成员离开频道的回调
                public void onMemberLeft(RtmChannelMember channelMember) {
                }

                @Override    // 属性更新的回调
                public void onAttributesUpdated(List<RtmChannelAttribute> list) {
                }

                @Override
                public void onMemberCountUpdated(int mem) {
                }
            });
        } catch (Exception e) {
            throw new RuntimeException("Fails to create gift channel.Maybe the channel ID is invalid or already in use.");
        }

        // 加入 RTM 频道
        mGiftChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.d(TAG, "onSuccess: gift message");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.d(TAG, "onGiftFailure: " + errorInfo.getErrorDescription());
            }
        });
    }

    public void sendChannelMessage(String message){
        try {
            // Any exception here, including one from a client or channel that is not set yet, is
            // caught and printed, so failures show up only in the log.
            RtmMessage rtmMessage = mRtmClient.createMessage();
            rtmMessage.setText(message);

            mRtmChannel.sendMessage(rtmMessage, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "onSuccess: sendChannelMessage");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.d(TAG, "onFailure: sendChannelMessage" + errorInfo.getErrorDescription());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendChannelMessage(RtmMessage rtmMessage) {
        // Unlike the String overload, nothing here catches exceptions, so mRtmChannel must already
        // have been set by joinChannelMessage.
        mRtmChannel.sendMessage(rtmMessage, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "onSuccess: sendChannelMessage");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.d(TAG, "onFailure: sendChannelMessage" + errorInfo.getErrorDescription());

            }
        });
    }

    public void sendGiftMessage(String message){
        try {
            // Needs joinGiftMessage to have set mGiftChannel; otherwise the exception is caught
            // and printed, and nothing is sent.
            RtmMessage rtmMessage = mRtmClient.createMessage();
            rtmMessage.setText(message);

            mGiftChannel.sendMessage(rtmMessage, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "onSuccess: sendGiftMessage");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.d(TAG, "onFailure: sendGiftMessage" + errorInfo.getErrorDescription());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadImage(Context mContext, String path, ResultCallback<RtmImageMessage> callback) {
        try {
            // Uploads the file at path; on success a thumbnail is attached before the message goes
            // to callback, while upload failures are passed straight to callback.
            mRtmClient.createImageMessageByUploading(path, new RtmRequestId(), new ResultCallback<RtmImageMessage>() {
                @Override
                public void onSuccess(RtmImageMessage rtmImageMessage) {
                    // 将图片的缩略图写入消息对象
                    int width = rtmImageMessage.getWidth() / 5;
                    // The thumbnail is one fifth of each side, with integer division: a 1000×800
                    // image gives 200×160, and 1003×799 gives 200×159.
                    int height = rtmImageMessage.getHeight() / 5;
                    // preloadImage blocks this callback until Glide finishes; on failure it
                    // returns null and that null is set as the thumbnail.
                    byte[] thumnail = preloadImage(mContext, path, width, height);
                    rtmImageMessage.setThumbnail(thumnail);
                    rtmImageMessage.setThumbnailWidth(width);
                    rtmImageMessage.setThumbnailHeight(height);
                    callback.onSuccess(rtmImageMessage);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    callback.onFailure(errorInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] preloadImage(Context mContext, String imgUrl, int width, int height) {
        try {
            // submit(width, height) requests a bitmap at the thumbnail size; future.get() then
            // blocks the calling thread until Glide delivers it or fails.
            FutureTarget<Bitmap> future = Glide
                    .with(mContext)
                    .asBitmap()
                    .encodeQuality(10)
                    .load(imgUrl)
                    .submit(width, height);
            return bitmapToByteArray(future.get());
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached only after ExecutionException or InterruptedException; any other exception
        // propagates to the caller.
        return null;
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 10 keeps the thumbnail bytes small, whatever format the source was.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        return baos.toByteArray();
    }

    public void cacheImage(Context mContext, RtmImageMessage rtmImageMessage, ResultCallback<String> callback) {
        // The media id names the cache file, so each image is downloaded once and then served from
        // disk.
        String cacheFile = getCacheFile(mContext, rtmImageMessage.getMediaId());
        File file = new File(cacheFile);
        // Only the file's existence is tested, so any file already at that path counts as cached.
        if (!file.exists()) {
            mRtmClient.downloadMediaToFile(rtmImageMessage.getMediaId(),
                    cacheFile, new RtmRequestId(), new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            callback.onSuccess(cacheFile);
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            callback.onFailure(errorInfo);
                        }
                    });
        } else {
            // On a cache hit, callback runs at once on the caller's thread; a download reports
            // later from the SDK's callback.
            callback.onSuccess(cacheFile);
        }
    }

    public static String getCacheFile(Context mContext, String name) {
        // The rtm_image_disk_cache folder under the app cache directory is created on first use;
        // the returned path may not exist yet, since the file is written by the download.
        File file = new File(mContext.getCacheDir(), CACHE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, name);
        return file.getAbsolutePath();
    }

    public void onRelease() {
        // The leave result is ignored, and release is called as soon as leave is requested,
        // without waiting for it to complete.
        if (mRtmChannel != null) {
            // 离开 RTM 频道
            mRtmChannel.leave(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });

            // 释放资源
            mRtmChannel.release();
        }

        // Same as the message channel: leave is requested, its outcome ignored, and the gift
        // channel is released right away.
        if (mGiftChannel != null) {
            // 离开 RTM 频道
            mGiftChannel.leave(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });

            // 释放资源
            mGiftChannel.release();
        }
    }
}
