package com.pelvivel.libusers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;

public class UserProvider extends ContentProvider implements UserSpUtils.OnSpChangeListener {
    /**
     * The package name is put in front of this suffix, giving an authority such as
     * "<package>.libusers".
     */
    public static final String AUTHORITY = ".libusers";

    private static final int QUERY_ALL = 1;
    private static final int INSERT_ALL = 2;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AppUtils.getAppPackageName() + AUTHORITY, "all", QUERY_ALL);
    }

    @Override
    public boolean onCreate() {
        // Registering in onCreate means any later UserData change, including one made by insert,
        // reaches onChange.
        UserData.get().registerListener(this);
        return true;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external update");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (URI_MATCHER.match(uri)) {
            case QUERY_ALL:
            case INSERT_ALL:
                // The twelve user_* keys are copied from values into one SpExt batch and written
                // with a single apply. The method returns null instead of a row URI.
                new UserSpUtils.SpExt(UserData.get())
                        .add("user_token", values.get("user_token"))
                        .add("user_userId", values.get("user_userId"))
                        .add("user_state", values.get("user_state"))
                        .add("user_grade", values.get("user_grade"))
                        .add("user_gradename", values.get("user_gradename"))
                        .add("user_img", values.get("user_img"))
                        .add("user_signature", values.get("user_signature"))
                        .add("user_sex", values.get("user_sex"))
                        .add("user_name", values.get("user_name"))
                        .add("user_birth", values.get("user_birth"))
                        .add("user_postgraduateRecordKey", values.get("user_postgraduateRecordKey"))
                        .add("user_ipStr", values.get("user_ipStr"))
                        .apply();
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external delete");
    }

    @Override
    public void onChange() {
        // getContext can be null until the provider is attached, so no notification is sent then.
        Context context = getContext();
        if (context == null)
            return;
        ContentResolver cr = context.getContentResolver();
        if (cr != null) {
            // This URI must match the authority and path registered above, or observers of the
            // query URI would not be notified.
            cr.notifyChange(Uri.parse("content://" + AppUtils.getAppPackageName() + AUTHORITY + "/all"), null);
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The column order must match the value order in addRow below. The capacity is 1 because
        // at most one row is added.
        MatrixCursor cursor = new MatrixCursor(new String[]{"user_token","user_userId","user_state","user_grade","user_gradename","user_img","user_signature","user_sex","user_name","user_birth","user_postgraduateRecordKey","user_ipStr"}, 1);
        switch (URI_MATCHER.match(uri)) {
            case QUERY_ALL:
                // Each key falls back to "" when unset, so a user with no stored data still gets
                // one row of empty strings.
                cursor.addRow(new Object[]{
                        UserData.get().get("user_token",""),
                        UserData.get().get("user_userId",""),
                        UserData.get().get("user_state",""),
                        UserData.get().get("user_grade",""),
                        UserData.get().get("user_gradename",""),
                        UserData.get().get("user_img",""),
                        UserData.get().get("user_signature",""),
                        UserData.get().get("user_sex",""),
                        UserData.get().get("user_name",""),
                        UserData.get().get("user_birth",""),
                        UserData.get().get("user_postgraduateRecordKey",""),
                        UserData.get().get("user_ipStr","")
                });
                break;
            default:
                // An unmatched URI returns the cursor with its columns but no rows.
                break;
        }
        return cursor;
    }
}
