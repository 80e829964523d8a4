/*
 * Wraps Glide requests that load an image from a path string or a drawable resource id into an
 * ImageView. Each request shows the same start placeholder while loading, the failure drawable on
 * error, and a cross-fade when the image arrives.
 */
package com.galdador.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdador.R;

public class ImageLoadUtils {
    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).fitCenter().placeholder(R.drawable.icon_load_start).error(R.drawable.icon_load_failed).crossFade().
                into(imageView);
    }

    /**
     * Builds the same request as loadImage, including fitCenter.
     */
    public static void loadWithoutScale(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).fitCenter().placeholder(R.drawable.icon_load_start).error(R.drawable.icon_load_failed).crossFade().into(imageView);
    }

    /**
     * Uses centerCrop, so the image fills the whole view and is cut at the edges, unlike the
     * fitCenter used by the two methods above.
     */
    public static void load(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().placeholder(R.drawable.icon_load_start).error(R.drawable.icon_load_failed).crossFade().into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).centerCrop().placeholder(R.drawable.icon_load_start).error(R.drawable.icon_load_failed).crossFade().into(imageView);
    }
}
