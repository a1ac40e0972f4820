/*
 * Glide transformation that rounds the corners of a bitmap by a fixed pixel radius. equals,
 * hashCode and the disk cache key all include the radius, so results with different radii are
 * cached separately while equal radii share an entry.
 */
package com.fenlavex.bossding.quan.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** Rounds an image's corners by the given radius. */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output width and height are ignored; the bitmap keeps its size and only its corners
        // are rounded.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // For example, radius 8 gives the key string "quan.glide.GlideRoundTransform8".
        // updateDiskCacheKey must build the same string to keep memory and disk keys consistent.
        return ("quan.glide.GlideRoundTransform" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("quan.glide.GlideRoundTransform" + radius).getBytes());
    }
}
