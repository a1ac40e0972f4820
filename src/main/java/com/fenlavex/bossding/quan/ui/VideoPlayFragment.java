/*
 * Plays one video whose address comes in the fragment's arguments: newInstance stores it under
 * "video_url", initView binds the views and starts playback, and onDestroyView stops the player
 * and releases the bindings. The back button finishes the whole hosting activity, not just this
 * fragment.
 */
package com.fenlavex.bossding.quan.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Plays one video (argument "video_url"); back closes the screen.
 */
public class VideoPlayFragment extends BaseFragment {
    @BindView(R.id.plv)
    PLVideoTextureView plv;
    private Unbinder unbinder;

    public static VideoPlayFragment newInstance(String videoUrl) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle args = new Bundle();
        args.putString("video_url", videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_video_play_layout;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Binding must come first, because plv stays null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this, rootView);
        plv.setVideoPath(getArguments().getString("video_url"));
        plv.start();
    }

    @OnClick(R.id.back_iv)
    void onClick(View view) {
        requireActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Playback stops before unbinding, while plv still refers to the player view.
        plv.stopPlayback();
        unbinder.unbind();
        super.onDestroyView();
    }
}
