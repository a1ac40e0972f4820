/*
 * Builds and sends a new post: trimmed text, up to nine picked images, or a single picked video
 * with an optional price. Images fill a 3-column grid whose last cell opens the picker until nine
 * are chosen. Picking a video clears the images and swaps the grid for a video preview; deleting
 * the video restores the grid. publish encodes the text as Base64 and each file as a data URI
 * inside a JSON array, then sends everything through release(). The publish button stays disabled
 * until the backend answers with a failure.
 */
package com.fenlavex.bossding.quan.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.quan.BaseActivity;
import com.fenlavex.bossding.quan.utils.DevicesUtil;
import com.fenlavex.bossding.quan.view.MyProcessView;
import com.fenlavex.bossding.utils.BaseUtil;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts a dynamic: text, up to nine images or one video with a price (t_gold). The files go to the backend as data
 * URIs (releaseDynamic).
 */
public class PostActiveActivity extends BaseActivity {
    /**
     * Request code that identifies the picker result in onActivityResult.
     */
    private static final int REQUEST_PICK = 1;
    /**
     * Upper limit on picked images; it also decides whether the add cell appears.
     */
    private static final int MAX_IMAGES = 9;

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.video_fl)
    FrameLayout mVideoFl;
    @BindView(R.id.video_iv)
    ImageView mVideoIv;
    @BindView(R.id.video_charge_tv)
    TextView mVideoChargeTv;
    @BindView(R.id.content_et)
    EditText mContentEt;
    @BindView(R.id.upload_fl)
    FrameLayout mUploadFl;
    @BindView(R.id.process_pv)
    MyProcessView mProcessPv;
    @BindView(R.id.video_done_tv)
    TextView mVideoDoneTv;

    /**
     * Picked image URIs in the order chosen; the grid shows them before the add cell.
     */
    private final List<Uri> mImages = new ArrayList<>();
    /**
     * A null value means no video is chosen.
     */
    private Uri mVideo;
    /**
     * A price of 0 means free, and no price is then sent.
     */
    private int mPrice;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_post_active_layout);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.post_active);
        mRightTv.setText(R.string.publish);
        mContentRv.setLayoutManager(new GridLayoutManager(this, 3));
        mContentRv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Cells are built in code as 100dp squares that crop to fill.
                ImageView image = new ImageView(PostActiveActivity.this);
                int size = DevicesUtil.dp2px(PostActiveActivity.this, 100);
                image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                ImageView image = (ImageView) holder.itemView;
                // Positions below the image count show a picked image, and the one after them
                // shows the add cell. The click listener is cleared because a recycled view may
                // still hold the add cell's listener.
                if (position < mImages.size()) {
                    GlideUtil.loadImageView(PostActiveActivity.this, mImages.get(position), image);
                    image.setOnClickListener(null);
                } else {
                    image.setImageResource(R.drawable.post_add);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                            startActivityForResult(intent, REQUEST_PICK);
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // For example, 0 images give 1 cell (just the add cell), 8 give 9 (eight images
                // plus the add cell), and 9 give 9 with no add cell.
                return mImages.size() < MAX_IMAGES ? mImages.size() + 1 : MAX_IMAGES;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancelled picks and results with no URI are ignored.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        String type = getContentResolver().getType(uri);
        // The MIME type comes from the content resolver. When it is unknown, a URI ending in
        // ".mp4" is treated as a video.
        if (type != null ? type.startsWith("video") : uri.toString().endsWith(".mp4")) {
            // A new video replaces any earlier one and any images, and hides the grid. While it is
            // hidden, no more images can be picked.
            mVideo = uri;
            mImages.clear();
            mContentRv.setVisibility(View.GONE);
            mVideoFl.setVisibility(View.VISIBLE);
            GlideUtil.loadImageView(this, uri, mVideoIv);
        } else {
            mImages.add(uri);
        }
        // The grid is refreshed in both branches so its cell count matches the image list.
        mContentRv.getAdapter().notifyDataSetChanged();
    }

    @OnClick({R.id.video_charge_tv, R.id.video_delete_iv, R.id.right_text})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_charge_tv:
                final EditText input = new EditText(this);
                // Number input only, so the text is digits and the parsed price is never negative.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Nine digits always fit the int the price is parsed into.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                new AlertDialog.Builder(this).setTitle(R.string.set_price).setView(input)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> {
                            // An empty field means free (0).
                            mPrice = TextUtils.isEmpty(input.getText()) ? 0 : Integer.parseInt(input.getText().toString());
                            // For example, 30 shows "30铜板", and 0 restores the prompt text.
                            mVideoChargeTv.setText(mPrice > 0 ? mPrice + "铜板" : getString(R.string.set_price));
                        }).show();
                break;
            case R.id.video_delete_iv:
                // Removing the video also resets the price. Since the images were cleared when the
                // video was picked, the grid comes back with only the add cell.
                mVideo = null;
                mPrice = 0;
                mVideoChargeTv.setText(R.string.set_price);
                mVideoFl.setVisibility(View.GONE);
                mContentRv.setVisibility(View.VISIBLE);
                break;
            case R.id.right_text:
                publish();
                break;
        }
    }

    private void publish() {
        String text = mContentEt.getText().toString().trim();
        // The text is trimmed, so whitespace-only text with no files counts as empty and nothing
        // is sent.
        if (TextUtils.isEmpty(text) && mImages.isEmpty() && mVideo == null) {
            ToastUtil.showToast(this, R.string.post_empty);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUser().getUser_id());
        // NO_WRAP keeps the Base64 text on one line. The text is encoded with the platform default
        // charset.
        if (!TextUtils.isEmpty(text)) map.put("content", Base64.encodeToString(text.getBytes(), Base64.NO_WRAP));
        List<String> files = new ArrayList<>();
        // Each image gets an image/png prefix and the video gets video/mp4, whatever the picked
        // file's actual MIME type.
        for (Uri image : mImages) files.add("data:image/png;base64," + BaseUtil.uri2Base64(this, image));
        if (mVideo != null) files.add("data:video/mp4;base64," + BaseUtil.uri2Base64(this, mVideo));
        // The files are sent as one JSON string, for example ["data:image/png;base64,…"], and the
        // key is left out when there are no files.
        if (!files.isEmpty()) map.put("files", JSON.toJSONString(files));
        if (mPrice > 0) map.put("price", mPrice);
        mUploadFl.setVisibility(View.VISIBLE);
        mProcessPv.setProgress(0);
        // Disabling publish prevents a second send while the first is in flight; every failure
        // path turns it back on.
        mRightTv.setEnabled(false);
        release(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean bean) {
                        ToastUtil.showToast(PostActiveActivity.this, bean.getMessage());
                        if (bean.getCode() == 1) {
                            // Progress is set only to 0 and then 100; no intermediate upload
                            // progress is reported.
                            mProcessPv.setProgress(100);
                            mVideoDoneTv.setVisibility(View.VISIBLE);
                            finish();
                        } else {
                            // On a rejected post the overlay is hidden and publishing can be
                            // retried, with everything picked still in place.
                            mUploadFl.setVisibility(View.GONE);
                            mRightTv.setEnabled(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A failed request also hides the overlay and re-enables publishing, then
                        // shows the error that ExceptionCode maps it to.
                        mUploadFl.setVisibility(View.GONE);
                        mRightTv.setEnabled(true);
                        ToastUtil.showToast(PostActiveActivity.this, ExceptionCode.getExceptionType(e));
                    }
                });
    }

    /** Sends the post; PostClassActivity posts a course instead. */
    protected Observable<CodeBean> release(Map<String, Object> map) {
        // The observable is returned without schedulers; publish applies io and main-thread
        // scheduling itself.
        return RetrofitManager.getInstance().getServer().releaseDynamic(map);
    }
}
