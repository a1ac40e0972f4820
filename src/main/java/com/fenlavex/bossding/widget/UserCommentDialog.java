/*
 * Builds a dark-styled dialog from a layout that holds a title, a text field, a rating bar and two
 * text buttons. Each setter returns the dialog, so calls can be chained before show(). Each button
 * only forwards its click to the one registered listener, which reads getMessage and getRatingBar
 * and decides when to dismiss.
 */
package com.fenlavex.bossding.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenlavex.bossding.R;

/**
 * Rates a host: stars and a comment, with cancel and submit.
 */
public class UserCommentDialog extends Dialog {
    private final TextView titleTv, negtiveTv, positiveTv;
    private final EditText message;
    private final RatingBar ratingBar;
    /**
     * Null until setOnClickBottomListener is called, so a tap before that does nothing; setting it
     * again replaces the old listener.
     */
    private OnClickBottomListener listener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public UserCommentDialog(Context context) {
        super(context, R.style.DialogStyle_Dark_Background);
        // The layout must be set before the lookups below, which search this content view.
        setContentView(R.layout.dialog_user_comment);
        titleTv = findViewById(R.id.title);
        message = findViewById(R.id.et_content);
        ratingBar = findViewById(R.id.rb_comment);
        negtiveTv = findViewById(R.id.negtive);
        positiveTv = findViewById(R.id.positive);
        positiveTv.setOnClickListener(v -> {
            if (listener != null) listener.onPositiveClick();
        });
        negtiveTv.setOnClickListener(v -> {
            if (listener != null) listener.onNegtiveClick();
        });
    }

    public UserCommentDialog setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public UserCommentDialog setNegtive(String text) {
        negtiveTv.setText(text);
        return this;
    }

    public UserCommentDialog setPositive(String text) {
        positiveTv.setText(text);
        return this;
    }

    public UserCommentDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    public String getMessage() {
        // Whitespace at both ends is dropped before the text is returned.
        return message.getText().toString().trim();
    }

    public float getRatingBar() {
        return ratingBar.getRating();
    }
}
