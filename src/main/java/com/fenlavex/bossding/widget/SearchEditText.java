/*
 * An AppCompatEditText that makes itself single-line with the search keyboard action. Either the
 * keyboard's search action or a hardware enter key-down counts as a search and is passed to the
 * listener.
 */
package com.fenlavex.bossding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search box: the keyboard's search (or enter) key runs the search listener.
 */
public class SearchEditText extends AppCompatEditText {
    private OnSearchClickListener listener;

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super has read the XML attributes, so these override any imeOptions or
        // singleLine given in the layout.
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setSingleLine(true);
        setOnEditorActionListener((v, actionId, event) -> {
            boolean search = actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (search && listener != null) listener.onSearchClick(this);
            // Returns true for a search even with no listener set, which consumes the action;
            // other actions keep their default handling.
            return search;
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }
}
