// Stand-in for Matisse (com.zhihu.matisse), which no registry serves; written from the app's calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Matisse.from(activity).choose(MimeType.ofImage(), true).maxSelectable(n).createIntent(). */
public final class Matisse {
    static final String EXTRA_MAX_SELECTABLE = "com.zhihu.matisse.max_selectable";

    private static WeakReference<Context> lastContext = new WeakReference<>(null);
    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
        lastContext = new WeakReference<>(activity.getApplicationContext());
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Matisse keeps the fragment so the picker result returns to it; this stub keeps only its
     * activity.
     */
    public static Matisse from(androidx.fragment.app.Fragment fragment) {
        return new Matisse(fragment.requireActivity());
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true);
    }

    Activity getActivity() {
        return activity.get();
    }

    /** The picked items' content URIs, in the order they were picked. */
    public static List<Uri> obtainResult(Intent data) {
        // Matisse reads its own result extra; this stub reads the system picker's clip data or
        // data URI, and gives an empty list for null data.
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = data.getIntExtra(EXTRA_MAX_SELECTABLE, Integer.MAX_VALUE);
        return uris.size() > max ? new ArrayList<>(uris.subList(0, max)) : uris;
    }

    /**
     * The picked items as file paths: file: URIs give their path; content: URIs are copied into
     * the app's cache (the providers give no readable path) and give the copy's path.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        // Matisse returns paths from its result extra; this stub copies content URIs into the
        // cache, skipping any it cannot copy.
        Context context = lastContext.get();
        for (Uri uri : obtainResult(data)) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                paths.add(uri.getPath());
            } else if (context != null) {
                String path = copyToCache(context, uri);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    private static String copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // No name from the provider: a generated one is used.
        }
        if (name == null || name.isEmpty()) {
            name = "pick_" + System.currentTimeMillis();
        }
        File dir = new File(context.getCacheDir(), "matisse");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, System.nanoTime() + "_" + name.replace('/', '_'));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
