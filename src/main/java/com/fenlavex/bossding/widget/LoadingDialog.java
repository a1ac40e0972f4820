package com.fenlavex.bossding.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.fenlavex.bossding.R;

/**
 * The spinner shown while a request runs. Each screen gets its own, bound to its window.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(new ProgressBar(context));
        // The back key can't close it; only dismiss() does.
        setCancelable(false);
    }

    /**
     * Builds a new dialog on every call.
     */
    public static LoadingDialog getInstance(Context context) {
        return new LoadingDialog(context);
    }
}
