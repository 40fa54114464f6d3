package com.pelvolin.frame.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into ImageViews with Glide. The host may be an Activity, a Fragment, a View or any
 * Context (Glide ties the load to its life cycle); the picture may be a url, a file, a Uri or a
 * drawable resource id. A host that is already destroyed loads nothing.
 */
public class ImageLoaderUtils {

    public static void displayImage(Object host, Object model, ImageView imageView) {
        displayImage(host, model, imageView, 0, 0);
    }

    /**
     * @param placeholder shown while loading and when the picture cannot be loaded (0 for none)
     */
    public static void displayImage(Object host, Object model, ImageView imageView, int placeholder) {
        displayImage(host, model, imageView, placeholder, placeholder);
    }

    public static void displayImage(Object host, Object model, ImageView imageView, int placeholder, int error) {
        RequestManager manager = with(host, imageView);
        if (manager == null) {
            return;
        }
        manager.load(model).apply(options(placeholder, error)).into(imageView);
    }

    /**
     * The picture cut to a circle (avatars, icons).
     */
    public static void displayCircleImage(Object host, Object model, ImageView imageView) {
        displayCircleImage(host, model, imageView, 0, 0);
    }

    public static void displayCircleImage(Object host, Object model, ImageView imageView, int placeholder) {
        displayCircleImage(host, model, imageView, placeholder, placeholder);
    }

    public static void displayCircleImage(Object host, Object model, ImageView imageView, int placeholder, int error) {
        RequestManager manager = with(host, imageView);
        if (manager == null) {
            return;
        }
        manager.load(model).apply(options(placeholder, error).circleCrop()).into(imageView);
    }

    /**
     * Shows a copy at sizeMultiplier of the full size first, then the full picture (large pages).
     */
    public static void displayImageWithThumbnails(Object host, Object model, ImageView imageView, float sizeMultiplier,
            int placeholder) {
        RequestManager manager = with(host, imageView);
        if (manager == null) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> thumbnail = manager.load(model)
                .apply(RequestOptions.sizeMultiplierOf(sizeMultiplier));
        manager.load(model).thumbnail(thumbnail).apply(options(placeholder, placeholder)).into(imageView);
    }

    private static RequestOptions options(int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error).fallback(error);
        }
        return options;
    }

    /**
     * Glide's manager for the host, or null when the host is a destroyed screen.
     */
    private static RequestManager with(Object host, ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        if (host instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) host;
            if (fragment.getActivity() == null || isDestroyed(fragment.getActivity())) {
                return null;
            }
            return Glide.with(fragment);
        }
        if (host instanceof View) {
            return Glide.with((View) host);
        }
        if (host instanceof Context) {
            Activity activity = activityOf((Context) host);
            if (activity != null) {
                return isDestroyed(activity) ? null : Glide.with(activity);
            }
            return Glide.with((Context) host);
        }
        return Glide.with(imageView);
    }

    private static Activity activityOf(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    private static boolean isDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
