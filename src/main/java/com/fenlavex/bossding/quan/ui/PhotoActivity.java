/*
 * Loads the "image_url" string extra into a zoomable PhotoView, falling back to default_back on
 * failure. ButterKnife binds the view in onCreate and is unbound in onDestroy before super runs.
 */
package com.fenlavex.bossding.quan.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fenlavex.bossding.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * One image ("image_url", a String) full screen.
 */
public class PhotoActivity extends AppCompatActivity {
    @BindView(R.id.content_pv)
    PhotoView mContentPv;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_layout);
        unbinder = ButterKnife.bind(this);
        Glide.with(this).load(getIntent().getStringExtra("image_url")).error(R.drawable.default_back).into(mContentPv);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
