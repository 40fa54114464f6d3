/*
 * Maps each list item to an integer view type through the subclass's getItemType, and keeps the
 * layout resource registered for each type. Callers register layouts with registerLayout, then ask
 * getItemViewType for a position and getLayoutId for the resulting type.
 */
package app.adapter.multitype;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class BaseMultiTypeAdapter<T> {
    private SparseIntArray layoutIds;
    private boolean multiRegistered;
    private boolean legacyRegistered;

    public final int getItemViewType(List<T> data, int position) {
        T t = data.get(position);
        // A null element is not passed to getItemType; it gets the fixed type -255 instead.
        return t != null ? getItemType(t) : -255;
    }

    private void putLayoutId(int type, @LayoutRes int layoutResId) {
        // The map is created on the first registration, and a later put for the same type replaces
        // the earlier layout.
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(type, layoutResId);
    }

    public BaseMultiTypeAdapter registerLayout(int type, @LayoutRes int layoutResId) {
        multiRegistered = true;
        // Throws when legacyRegistered is set, so the two modes cannot be combined on one adapter.
        checkRegisterMode(legacyRegistered);
        putLayoutId(type, layoutResId);
        return this;
    }

    private void checkRegisterMode(boolean checkRegister) {
        if (checkRegister) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }

    protected abstract int getItemType(T t);

    public final int getLayoutId(int type) {
        // A type with no registered layout yields -404 instead of a layout id.
        return layoutIds.get(type, -404);
    }
}
