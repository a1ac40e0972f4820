/*
 * Lets the image picker library show its images through Glide, decoded at the width and height the
 * picker asks for.
 */
package com.fenlavex.bossding.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Shows the picker's images with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).override(width, height).into(imageView);
    }
}
