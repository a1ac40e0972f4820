/*
 * Setters store the title, message, button texts and listener in fields; show() copies them into
 * the views. The views exist only after onCreate, which Dialog runs during the first show().
 * Neither button closes the dialog; the listener has to call dismiss(). Setters called while the
 * dialog is showing take effect at the next show().
 */
package com.fenlavex.bossding.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlavex.bossding.R;

/**
 * A message with a title and one (setSingle) or two buttons. The texts and the listener are set in a chain before
 * show().
 */
public class CommonDialog extends Dialog {
    private String title;
    private String message;
    private String positive;
    private String negtive;
    private boolean single;
    private OnClickBottomListener listener;
    /**
     * Null until onCreate runs inside the first show(), so nothing else may touch them before
     * that.
     */
    private TextView titleTv, messageTv, positiveTv, negtiveTv;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public CommonDialog(Context context) {
        super(context, R.style.DialogStyle_Dark_Background);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        positiveTv = findViewById(R.id.positive);
        negtiveTv = findViewById(R.id.negtive);
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after either button; closing is up to the listener.
                if (listener != null) listener.onPositiveClick();
            }
        });
        negtiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNegtiveClick();
            }
        });
    }

    @Override
    public void show() {
        // super.show() must come first: on the first show it runs onCreate, which finds the views
        // used below.
        super.show();
        titleTv.setText(title);
        // Only null hides the title; an empty string shows an empty title line.
        titleTv.setVisibility(title == null ? View.GONE : View.VISIBLE);
        messageTv.setText(message);
        // Null texts fall back to the fixed labels 确定 and 取消.
        positiveTv.setText(positive == null ? "确定" : positive);
        negtiveTv.setText(negtive == null ? "取消" : negtive);
        // With single, only the positive button is shown.
        negtiveTv.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments, so a String goes into the
     * dialog's own title view, not the window title.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }
}
