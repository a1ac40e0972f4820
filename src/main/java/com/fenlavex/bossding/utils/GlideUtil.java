/*
 * Static helpers that load an image from a String, a Uri or a drawable resource id into an
 * ImageView through Glide. Each helper first builds its RequestOptions and then starts a
 * Glide.with(context) drawable request with them. The plain loaders skip the memory cache; the
 * String and Uri loaders keep only the fetched source data on disk, while the resource loader uses
 * DiskCacheStrategy.ALL. The circular loaders apply only a CircleCrop transform.
 */
package com.fenlavex.bossding.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * @description 说明: glide 图片加载
 */

public class GlideUtil {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        // Skipping the memory cache makes every call decode again; DATA writes the fetched bytes
        // to disk but not the decoded or transformed result.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadImageView(Context context, Uri uri, ImageView imageView) {
        // Same cache choice as the String overload: memory cache off, only the source data kept on
        // disk.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .asDrawable()
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadImageView(Context context, int res, ImageView imageView) {
        // For resource ids, ALL keeps both the source data and the decoded, transformed result on
        // disk, while memory caching is still skipped.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .asDrawable()
                .load(res)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Only the CircleCrop transform is applied, so memory caching stays at Glide's default here.
     */
    public static void loadCircleImageView(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Uri variant of the circular loader; as with the String overload, only the crop is applied.
     */
    public static void loadCircleImageView(Context context, Uri uri, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context)
                .asDrawable()
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }
}
