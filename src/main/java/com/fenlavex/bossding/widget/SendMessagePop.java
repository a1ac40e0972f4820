/*
 * A focusable, full-width popup built from pop_send_message that hands out the send view, the
 * image button and the text field for the room to wire up. Building it dims the activity's whole
 * window.
 */
package com.fenlavex.bossding.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenlavex.bossding.R;

/**
 * The chat input at the bottom of a room: text, send, and the image button. The room dims while it shows.
 */
public class SendMessagePop extends PopupWindow {
    private final View send, sendImage;
    private final EditText message;

    public SendMessagePop(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_send_message, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        send = getContentView().findViewById(R.id.tv_send);
        sendImage = getContentView().findViewById(R.id.iv_send_image);
        message = getContentView().findViewById(R.id.et_message);
        // Lets touches outside the popup reach it, so it can close on an outside tap.
        setOutsideTouchable(true);
        // The dim starts when the popup is built, not when it is shown, and nothing in this class
        // restores the window's alpha; the caller has to set it back.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // 0.7 draws the room at 70% opacity behind the popup.
        attributes.alpha = 0.7f;
        activity.getWindow().setAttributes(attributes);
    }

    public View getSend() {
        return send;
    }

    public EditText getMessage() {
        return message;
    }

    public View getSendImage() {
        return sendImage;
    }
}
