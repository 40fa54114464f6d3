/*
 * Starts the image viewer with the banner's string image URLs and the tapped position. It finds
 * the banner by walking up from the tapped view.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import com.pelvolin.lighthouse.common.activity.ImageZoomActivity;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;

/**
 * Tapping an image of a screen's banner opens all of the banner's images full screen, on the
 * tapped one.
 */
public class BannerListener implements ZBanner.OnBannerClickListener {

    private final Activity activity;

    public BannerListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(View view, int position) {
        // A tap may land on a view nested inside the banner, so the walk climbs parent by parent
        // until it reaches the ZBanner.
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null && !(parent instanceof ZBanner)) {
            parent = parent.getParent();
        }
        // A null view, or a view with no banner above it, opens nothing.
        if (parent == null) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        for (Object url : ((ZBanner) parent).getListUrl()) {
            if (url instanceof String) {
                images.add((String) url);
            }
        }
        // With no string URLs there is nothing to show, so the viewer is not opened.
        if (images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, ImageZoomActivity.class);
        intent.putStringArrayListExtra("images", images);
        // "selnum" is the tapped position, the image the viewer opens on.
        intent.putExtra("selnum", position);
        activity.startActivity(intent);
    }
}
