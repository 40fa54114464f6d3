// Stand-in for Matisse (com.zhihu.matisse), which no registry serves; written from the app's calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects what may be picked. The stand-in picks through the system document picker (no own
 * gallery screen): createIntent() is an ACTION_GET_CONTENT intent for the chosen MIME types,
 * allowing several items when maxSelectable is above 1.
 */
public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes = new LinkedHashSet<>();
    private boolean mediaTypeExclusive = true;
    private boolean countable;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes.addAll(mimeTypes);
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    /** Numbers the picked items in the order they were picked (kept for the result order). */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The picker intent; its result goes to Matisse.obtainPathResult / obtainResult. */
    public Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.getMimeTypeName();
        }
        boolean onlyImages = MimeType.ofImage().containsAll(mimeTypes);
        boolean onlyVideos = MimeType.ofVideo().containsAll(mimeTypes);
        intent.setType(onlyImages ? "image/*" : onlyVideos ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        intent.putExtra(Matisse.EXTRA_MAX_SELECTABLE, maxSelectable);
        return intent;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity != null) {
            activity.startActivityForResult(createIntent(), requestCode);
        }
    }
}
