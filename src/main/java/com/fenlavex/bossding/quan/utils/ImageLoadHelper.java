/*
 * Loads images from URLs into ImageViews through Glide at a fixed size. They are either
 * center-cropped with a default picture on failure, or cut to a circle with a default head picture
 * on failure.
 */
package com.fenlavex.bossding.quan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.fenlavex.bossding.R;

public class ImageLoadHelper {

    public static void glideShowImageWithUrl(Context context, String url, ImageView imageView, int width, int height) {
        // override sets the target size in pixels, so width and height must already be pixels, not
        // dp.
        Glide.with(context).load(url).override(width, height).transform(new CenterCrop())
                .error(R.drawable.default_back).into(imageView);
    }

    public static void glideShowCircleImageWithUrl(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).override(width, height).transform(new CircleCrop())
                .error(R.drawable.default_head_img).into(imageView);
    }
}
