/*
 * Starts the system file picker through a fragment with no view, then turns the picker's answer
 * into LocalFileBean entries. start gives the selector and the callback to a SelectorFragment and
 * adds it to the activity. The fragment's onCreate launches the picker. Its onActivityResult
 * clears both fields, removes the fragment and passes the result intent to deliver. deliver
 * collects the picked addresses, has describe read and copy them on the executor, and posts the
 * outcome back to the main looper.
 */
package selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import callback.SelectCallback;
import config.Schedulers;
import entity.LocalFileBean;

/**
 * Lets the user pick files with the system picker: {@code FileSelector.with(activity)
 * .setScheduler(Schedulers.io()).start(callback)}. Each picked file is copied into the app's
 * cache folder on the scheduler (so it has a path that can be read and uploaded), described by
 * its name, MIME type, size and, when the provider knows it, its pixel size; the callback then
 * hears the list on the main thread, or {@link SelectCallback#onCancel()} when nothing was picked.
 */
public class FileSelector {

    /**
     * Its fragment manager hosts the picker fragment, and its application context is used later by
     * describe.
     */
    private final FragmentActivity activity;
    /**
     * Stays null until setScheduler is called, in which case deliver falls back to
     * Schedulers.io().
     */
    private Executor scheduler;

    private FileSelector(FragmentActivity activity) {
        this.activity = activity;
    }

    public static FileSelector with(FragmentActivity activity) {
        return new FileSelector(activity);
    }

    public static FileSelector with(Fragment fragment) {
        return new FileSelector(fragment.requireActivity());
    }

    /**
     * Where the picked files are copied and described; {@link Schedulers#io()} when not set.
     */
    public FileSelector setScheduler(Executor scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    /**
     * Opens the system picker (several files may be picked).
     */
    public void start(SelectCallback<LocalFileBean> callback) {
        // When the activity is finishing, no picker opens and the callback is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Both fields are set before the fragment is added, because its onCreate reads selector to
        // decide whether to launch the picker.
        SelectorFragment fragment = new SelectorFragment();
        fragment.selector = this;
        fragment.callback = callback;
        FragmentManager manager = activity.getSupportFragmentManager();
        // The fragment has no view, so it is added by tag with no container id.
        manager.beginTransaction().add(fragment, SelectorFragment.TAG).commitAllowingStateLoss();
    }

    private void deliver(final Intent data, final SelectCallback<LocalFileBean> callback) {
        // Several picks arrive as ClipData. A single pick may only set getData, which is read only
        // when there is no ClipData. Null items are skipped.
        final List<Uri> uris = new ArrayList<>();
        if (data != null) {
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
        }
        // With no usable address, such as a cancelled pick or a null intent from a result that was
        // not OK, onCancel is called at once and the executor is not used.
        if (uris.isEmpty()) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        // The application context outlives the activity, so describe can still reach the resolver
        // and the cache folder after the screen closes.
        final Context context = activity.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        Executor executor = scheduler != null ? scheduler : Schedulers.io();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalFileBean> files = new ArrayList<>();
                for (Uri uri : uris) {
                    // describe returns null for an address it cannot read or copy, so the list can
                    // be shorter than the number of picks.
                    LocalFileBean bean = describe(context, uri);
                    if (bean != null) {
                        files.add(bean);
                    }
                }
                // If every address failed, the callback gets onCancel, not an empty list.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (files.isEmpty()) {
                            callback.onCancel();
                        } else {
                            callback.onResult(files);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads what the provider tells about the file and copies its content into the cache folder;
     * null when it cannot be read.
     */
    private static LocalFileBean describe(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        LocalFileBean bean = new LocalFileBean();
        String mimeType = resolver.getType(uri);
        // A file: address is used where it is, with no copy. Any other scheme goes through the
        // provider and is copied into the cache folder.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                return null;
            }
            bean.setDisplayName(file.getName());
            bean.setPath(file.getAbsolutePath());
            bean.setSize(file.length());
        } else {
            Cursor cursor = null;
            try {
                // A column the provider lacks reads as null or 0 through string and number, so a
                // missing size or pixel size does not stop the description.
                cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    bean.setDisplayName(string(cursor, OpenableColumns.DISPLAY_NAME));
                    bean.setSize(number(cursor, OpenableColumns.SIZE));
                    bean.setWidth((int) number(cursor, MediaStore.MediaColumns.WIDTH));
                    bean.setHeight((int) number(cursor, MediaStore.MediaColumns.HEIGHT));
                }
            } catch (RuntimeException ignored) {
                // The provider tells nothing more: the name is taken from the address below.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (TextUtils.isEmpty(bean.getDisplayName())) {
                bean.setDisplayName(uri.getLastPathSegment());
            }
            File dir = new File(context.getCacheDir(), "selector");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            // The millisecond prefix keeps copies of files with the same name apart across picks.
            File copy = new File(dir, System.currentTimeMillis() + "_" + safeName(bean.getDisplayName()));
            long written = copy(resolver, uri, copy);
            if (written < 0) {
                return null;
            }
            bean.setPath(copy.getAbsolutePath());
            // The provider's size is kept when it gave one. A missing or zero size is replaced by
            // the number of bytes actually copied.
            if (bean.getSize() <= 0) {
                bean.setSize(written);
            }
        }
        // When the resolver knows no type, the extension decides: "Photo.JPG" looks up "jpg". A
        // name without a dot leaves the type null.
        if (mimeType == null) {
            String name = bean.getDisplayName();
            int dot = name == null ? -1 : name.lastIndexOf('.');
            if (dot >= 0) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            }
        }
        bean.setMimeType(mimeType);
        return bean;
    }

    /**
     * Returns the number of bytes written, or -1 when the stream cannot be opened or a read or
     * write fails. On a failure the partial copy is deleted. An empty source gives 0, which
     * describe accepts.
     */
    private static long copy(ContentResolver resolver, Uri uri, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return -1;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            long total = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
            return total;
        } catch (Exception e) {
            target.delete();
            return -1;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static String safeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "file";
        }
        // Each of \ / : * ? " < > | becomes an underscore, so "a/b:c.txt" becomes "a_b_c.txt".
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * A missing column (index -1) or an SQL NULL reads as null here and as 0 in number.
     */
    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    /**
     * A fragment without view that opens the picker for the activity and hands back its answer,
     * then removes itself.
     */
    public static class SelectorFragment extends Fragment {

        static final String TAG = "selector.FileSelector";

        private static final int REQUEST_CODE = 0x5e1;

        /**
         * start sets these before the fragment is added, and they are cleared once the answer
         * arrives. A fragment the system re-creates has both null.
         */
        FileSelector                  selector;
        SelectCallback<LocalFileBean> callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (selector == null) {
                // Re-created by the system after the process was restored: the request is gone.
                remove();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // The fields are cleared and the fragment removed before delivering, so a second
            // result finds owner null and delivers nothing.
            FileSelector owner = selector;
            SelectCallback<LocalFileBean> cb = callback;
            selector = null;
            callback = null;
            remove();
            if (owner == null) {
                return;
            }
            // Any result other than RESULT_OK is passed as a null intent, which deliver reports as
            // onCancel.
            owner.deliver(resultCode == Activity.RESULT_OK ? data : null, cb);
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
