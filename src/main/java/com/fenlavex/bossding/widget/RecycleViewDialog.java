/*
 * Shows the titles of the given MineEntity list in a three-column grid through FieldListAdapter,
 * configured with the dialog's type. Each tap only passes its position to
 * adapter.setSelectPosition. getMessage does not ask the adapter; it reads the choice from the
 * entries' isType() flags in the same list. Both buttons forward to the listener, which must close
 * the dialog itself.
 */
package com.fenlavex.bossding.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.MineEntity;
import com.fenlavex.bossding.ui.mine.adapter.FieldListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled choice among chips (FieldListAdapter): type 1 one of them, type 2 several. getMessage() is the chosen
 * titles, joined with "、".
 */
public class RecycleViewDialog extends Dialog {
    private final TextView titleTv;
    /**
     * The same list object that goes to the adapter; getMessage reads its entries' flags.
     */
    private final List<MineEntity> list;
    private OnClickBottomListener listener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public RecycleViewDialog(Context context, int type, List<MineEntity> list) {
        super(context, R.style.DialogStyle_Dark_Background);
        this.list = list;
        setContentView(R.layout.dialog_recycle_view);
        titleTv = findViewById(R.id.title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        final FieldListAdapter adapter = new FieldListAdapter(context, list);
        adapter.setType(type);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // What a tap does to the choice in type 1 or type 2 is left to the adapter.
                adapter.setSelectPosition(position);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here; the listener decides when the dialog closes.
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
     * Overloads Dialog.setTitle(CharSequence) for String arguments and writes to the layout's
     * title view.
     */
    public RecycleViewDialog setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public RecycleViewDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Titles are joined in list order. With entries A, B and C, where A and C are flagged, the
     * result is "A、C"; with none flagged it is "".
     */
    public String getMessage() {
        List<String> chosen = new ArrayList<>();
        for (MineEntity entity : list) {
            if (entity.isType()) chosen.add(entity.getTitle());
        }
        return TextUtils.join("、", chosen);
    }
}
