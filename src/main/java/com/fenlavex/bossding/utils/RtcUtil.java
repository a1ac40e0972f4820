/*
 * Wraps one Agora RtcEngine for a voice room. The constructor checks the microphone permission,
 * and only when it is already granted does it create the engine, set live-broadcast and audio
 * profiles, join the channel named after the room id and start as audience. Later calls switch the
 * client role or toggle the local microphone, and onRelease leaves the channel and destroys the
 * engine. Every public method checks mRtcEngine for null, so each does nothing when the permission
 * was missing or after release.
 */
package com.fenlavex.bossding.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenlavex.bossding.common.UserManager;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * @description 说明: 直播 RTC
 */

public class RtcUtil {

    private static final String TAG = "RtcUtil";
    private Context mContext;
    private RtcEngine mRtcEngine;
    /**
     * Becomes the RTC channel name as decimal text.
     */
    private int roomId;

    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    /**
     * Shared with RtmUtil, which creates its RTM client with the same app id.
     */
    public static final String AGORA_APP_ID = "YOUR_AGORA_APP_ID";

    /**
     * The engine is created only if RECORD_AUDIO is already granted. Otherwise a permission
     * request goes out and mRtcEngine stays null, so enableLocalAudio and
     * setClientRoleIsBroadcaster do nothing until a new instance is made once it is granted.
     */
    public RtcUtil(Context mContext, int roomId) {
        this.mContext = mContext;
        this.roomId = roomId;
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
            initLive();
        }
    }

    private void initLive() {
        // 创建并初始化一个 RtcEngine 对象
        try {
            // Any exception from create is rethrown unchecked, so a failed engine aborts the
            // constructor instead of leaving mRtcEngine null.
            mRtcEngine = RtcEngine.create(mContext, AGORA_APP_ID, new IRtcEngineEventHandler() {
                @Override
                public void onError(int err) {
                    super.onError(err);
                    Log.d(TAG, "====加入RTC频道失败，onError: " + err);
                }

                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onJoinChannelSuccess(channel, uid, elapsed);
                    Log.d(TAG, "====加入RTC频道成功，onJoinChannelSuccess: ");
                }

                @Override
                public void onLeaveChannel(RtcStats stats) {
                    super.onLeaveChannel(stats);
                    Log.d(TAG, "====离开RTC频道，onLeaveChannel: " + stats);
                }

                @Override
                public void onConnectionLost() {
                    super.onConnectionLost();
                    Log.d(TAG, "====RTC连接丢失，onConnectionLost: ");
                }

                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                    super.onAudioVolumeIndication(speakers, totalVolume);
                }

                @Override
                public void onAudioMixingStateChanged(int state, int errorCode) {
                    super.onAudioMixingStateChanged(state, errorCode);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException("RtcEngine init failed, error: " + e.toString());
        }
        // 设置频道模式
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        //设置高品质音乐演奏
        mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO, 4);
        //设置直播互动角色
        setClientRoleIsBroadcaster(false); //false = 观众

        // 加入频道
        String token = ""; //Token
        // Room 42 joins channel "42".
        String channelId = roomId + ""; //频道id

        // The uid is the current user's id; UserManager.getUser() is dereferenced here, so a user
        // must already be set when a RtcUtil is built with the permission granted.
        mRtcEngine.joinChannel(token, channelId, "OpenVCall", UserManager.getUser().getUser_id());
        //监听说话音量回调
        mRtcEngine.enableAudioVolumeIndication(1000, 3, true);
        // Remote playback is set to 180 and local recording to 100 on the engine's volume scale.
        mRtcEngine.adjustPlaybackSignalVolume(180);
        mRtcEngine.adjustRecordingSignalVolume(100);
        mRtcEngine.muteAllRemoteAudioStreams(false);
    }

    public void enableLocalAudio(boolean mic) {
        // No engine until the microphone may be used.
        if (mRtcEngine != null) mRtcEngine.enableLocalAudio(mic);
    }

    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires mContext to be an Activity whenever the permission is still
            // missing; the grant result is delivered to that Activity under request code 22, not
            // to this class.
            ActivityCompat.requestPermissions(((Activity) mContext), new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    public void setClientRoleIsBroadcaster(boolean anchor) {
        // true maps to CLIENT_ROLE_BROADCASTER and false to CLIENT_ROLE_AUDIENCE; initLive passes
        // false, so a new engine always starts as audience.
        int role = anchor ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE;
        if (mRtcEngine != null) mRtcEngine.setClientRole(role);
    }

    public void onRelease() {
        if (mRtcEngine != null) {
            // 离开频道
            mRtcEngine.leaveChannel();
            // 销毁引擎
            RtcEngine.destroy();
            // Nulling after the static destroy makes a second onRelease, and later role or mic
            // calls, do nothing.
            mRtcEngine = null;
        }

    }
}
