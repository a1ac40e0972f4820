/*
 * Shows one file of a post in a dark dialog, drawn by show() from the state of the bean. A locked
 * file (priced and not bought) shows the lock drawable, its price and a pay button; any other file
 * loads its image, or its cover for a video. Paying calls file_pay. On code 1 the passed bean
 * itself is marked bought, the dialog is redrawn and the listener receives true. Because the bean
 * is changed in place, any list holding that bean also sees it as bought.
 */
package com.fenlavex.bossding.quan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.quan.bean.ActiveFileBean;
import com.fenlavex.bossding.quan.listener.OnCommonListener;
import com.fenlavex.bossding.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * One file of a post. A locked file (t_gold > 0, not bought) offers to buy it (file_pay); once bought it is shown and
 * the listener hears true. A video plays when tapped.
 */
public class LookResourceDialog {

    public static void showActive(final Activity activity, final ActiveFileBean file, final int actorId,
                                  final OnCommonListener<Boolean> listener) {
        final Dialog dialog = new Dialog(activity, R.style.DialogStyle_Dark_Background);
        dialog.setContentView(R.layout.dialog_look_resource_layout);
        final ImageView image = dialog.findViewById(R.id.look_iv);
        final TextView tip = dialog.findViewById(R.id.look_tip_tv);
        final TextView pay = dialog.findViewById(R.id.look_pay_tv);
        dialog.findViewById(R.id.look_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unlocked video responds to a tap on the picture, opening the player with
                // the file URL; images and locked files ignore it.
                if (file.t_file_type == 1 && !(file.t_gold > 0 && file.isConsume == 0)) {
                    ActorVideoPlayActivity.start(activity, actorId, file.t_file_url);
                }
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase request carries the current user's id and the file's id.
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", UserManager.getUser().getUser_id());
                map.put("fileId", file.fileId);
                RetrofitManager.getInstance().getServer().file_pay(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CodeBean>() {
                            @Override
                            public void accept(CodeBean bean) {
                                // The backend message is shown for every reply, whether or not it
                                // succeeded.
                                ToastUtil.showToast(bean.getMessage(), activity);
                                if (bean.getCode() == 1) {
                                    // The bean is marked bought before redrawing, so show() takes
                                    // the unlocked branch. The listener is called without a null
                                    // check, so callers must pass one.
                                    file.isConsume = 1;
                                    show(activity, file, image, tip, pay);
                                    listener.execute(true);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                // Request errors are turned into a message by ExceptionCode.
                                ToastUtil.showToast(ExceptionCode.getExceptionType(e), activity);
                            }
                        });
            }
        });
        // The first render happens before the dialog appears, so it opens already in the right
        // state.
        show(activity, file, image, tip, pay);
        dialog.show();
    }

    private static void show(Activity activity, ActiveFileBean file, ImageView image, TextView tip, TextView pay) {
        // For example, t_gold 10 with isConsume 0 gives the tip "解锁需要10铜板" and a visible pay
        // button. Once isConsume is 1, a video gets the play hint, an image gets an empty tip, and
        // the pay button is hidden.
        boolean locked = file.t_gold > 0 && file.isConsume == 0;
        tip.setText(locked ? "解锁需要" + file.t_gold + "铜板" : file.t_file_type == 1 ? "点击播放视频" : "");
        pay.setVisibility(locked ? View.VISIBLE : View.GONE);
        if (locked) {
            image.setImageResource(R.drawable.active_lock);
        } else {
            // A video shows its cover and an image its own URL; default_back is shown if loading
            // fails.
            Glide.with(activity).load(file.t_file_type == 1 ? file.t_cover_img_url : file.t_file_url)
                    .error(R.drawable.default_back).into(image);
        }
    }
}
