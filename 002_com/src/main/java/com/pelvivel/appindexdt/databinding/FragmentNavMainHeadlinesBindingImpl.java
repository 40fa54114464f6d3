/*
 * Binds the headlines layout: a ShadowLayout root, an ImageView, a SimpleMarqueeView and a
 * TextView. The public constructor calls mapBindings to walk the view tree into a four-slot array.
 * The private constructor casts each slot to the type its field expects. A dirty-flag field tracks
 * pending work: invalidateAll sets it and asks for a rebind, and executeBindings clears it, since
 * nothing here evaluates expressions or observes fields.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMarqueeView;
import com.lihang.ShadowLayout;

public class FragmentNavMainHeadlinesBindingImpl extends FragmentNavMainHeadlinesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // The number stored for each id is its slot in the bindings array, and the private
        // constructor casts slot 1 to ImageView, 2 to SimpleMarqueeView and 3 to TextView. An
        // index and its cast must change together, or a ClassCastException follows.
        sViewsWithIds.put(R.id.redmmeaker, 1);
        sViewsWithIds.put(R.id.marqueeView, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    public FragmentNavMainHeadlinesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the highest index in sViewsWithIds (3) plus one for slot 0. A smaller size
        // would leave the tv_more slot out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNavMainHeadlinesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShadowLayout) bindings[0]
            , (SimpleMarqueeView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // Resets the tag on cardview once mapBindings has placed it in slot 0.
        this.cardview.setTag(null);
        setRootTag(root);
        // Runs last so the fields are already assigned when a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags, so this write and the
        // read-and-clear in executeBindings cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
