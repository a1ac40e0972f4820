/*
 * The layout is set in the constructor, so the title view and the input exist before show() and
 * setTitle writes straight to the view. Both buttons only forward to the listener, which must
 * close the dialog itself. getMessage reads the input, trimmed, when it is called.
 */
package com.fenlavex.bossding.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlavex.bossding.R;

/**
 * A titled text input with cancel and confirm; getMessage() is the text typed.
 */
public class EditContentDialog extends Dialog {
    private final EditText input;
    private final TextView titleTv;
    private OnClickBottomListener listener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public EditContentDialog(Context context) {
        super(context, R.style.DialogStyle_Dark_Background);
        setContentView(R.layout.dialog_edit_content);
        titleTv = findViewById(R.id.title);
        input = findViewById(R.id.et_content);
        findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here; the dialog stays open unless the listener closes it.
                if (listener != null) listener.onPositiveClick();
            }
        });
        findViewById(R.id.negtive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNegtiveClick();
            }
        });
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * into the layout's title view.
     */
    public EditContentDialog setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public EditContentDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    public String getMessage() {
        // Spaces at both ends are removed: "  hi " gives "hi", and input of only spaces gives "".
        return input.getText().toString().trim();
    }
}
