/*
 * Shows text folded to four lines or shown whole. After layout, it reports through the callback
 * which of three cases applied; setChanged later switches between folded and whole without
 * measuring again.
 */
package com.fenlavex.bossding.quan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that folds to MAX_LINES lines. setText tells the callback whether the text was folded (onCollapse), shown
 * whole (onExpand) or fits anyway (onLoss).
 */
public class ExpandTextView extends AppCompatTextView {
    private static final int MAX_LINES = 4;

    public interface Callback {
        void onExpand();

        void onCollapse();

        void onLoss();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, final boolean expanded, final Callback callback) {
        // Lines are unlimited first, so the count measured below is that of the whole text and not
        // of an earlier fold.
        setMaxLines(Integer.MAX_VALUE);
        setText(text);
        // The line count is only known after layout, so the check runs in a posted task rather
        // than straight after setText.
        post(new Runnable() {
            @Override
            public void run() {
                if (getLineCount() <= MAX_LINES) {
                    callback.onLoss();
                } else if (expanded) {
                    callback.onExpand();
                } else {
                    setMaxLines(MAX_LINES);
                    callback.onCollapse();
                }
            }
        });
    }

    public void setChanged(boolean expanded) {
        setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
    }
}
