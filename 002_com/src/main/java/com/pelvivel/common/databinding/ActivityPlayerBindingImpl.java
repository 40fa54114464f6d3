/*
 * Concrete binding for activity_player. The static table sViewsWithIds gives each id-bearing view
 * a slot in a 19-entry array, and mapBindings fills that array by walking the inflated tree. The
 * private constructor then hands the slots to ActivityPlayerBinding in its parameter order. The
 * layout declares no variables or expressions, so the dirty flag only records whether a rebind is
 * pending. executeBindings clears the flag without touching any view.
 */
package com.pelvivel.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvivel.common.R;

public class ActivityPlayerBindingImpl extends ActivityPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout, so the ids use slots 1 through 18. For example,
        // R.id.backIv maps to 16, and the constructor reads it back as bindings[16] for backIv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playingBgIv, 1);
        sViewsWithIds.put(R.id.linearLayout7, 2);
        sViewsWithIds.put(R.id.leftTv, 3);
        sViewsWithIds.put(R.id.rightTv, 4);
        sViewsWithIds.put(R.id.detailView, 5);
        sViewsWithIds.put(R.id.progressTv, 6);
        sViewsWithIds.put(R.id.progressSb, 7);
        sViewsWithIds.put(R.id.durationTv, 8);
        sViewsWithIds.put(R.id.playModeIv, 9);
        sViewsWithIds.put(R.id.prevPlayIv, 10);
        sViewsWithIds.put(R.id.loadingPb, 11);
        sViewsWithIds.put(R.id.playPauseIv, 12);
        sViewsWithIds.put(R.id.nextPlayIv, 13);
        sViewsWithIds.put(R.id.playQueueIv, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.backIv, 16);
        sViewsWithIds.put(R.id.titleIv, 17);
        sViewsWithIds.put(R.id.subTitleTv, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the root plus the 18 mapped ids. sIncludes is null, so no included
        // binding layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[11]
            , (net.steamcrafted.materialiconlib.MaterialIconView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (com.pelvolin.appmusicplayer.widget.PlayPauseView) bindings[12]
            , (net.steamcrafted.materialiconlib.MaterialIconView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (net.steamcrafted.materialiconlib.MaterialIconView) bindings[10]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's tag after mapping. setRootTag then stores this binding on root so
        // DataBindingUtil.getBinding can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between an invalidateAll and the next executeBindings, which resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the same lock that invalidateAll takes. An invalidation
        // that races this call is either cleared here or sets the flag again and requests another
        // rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
