/*
 * Fills the fields of FragmentEducationVideoBinding from an inflated view tree. Its dirty-flag
 * state is a single long that lives only to satisfy the rebind cycle, because executeBindings has
 * no expressions to evaluate. Creation order matters: views are mapped first, then the root tag is
 * set, then a rebind is requested.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelvivel.appindexdt.R;

public class FragmentEducationVideoBindingImpl extends FragmentEducationVideoBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
    // LinearLayout, which is why the ids start at 1.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.titleview_teacher, 1);
    sViewsWithIds.put(R.id.flParent, 2);
    sViewsWithIds.put(R.id.view_player, 3);
    sViewsWithIds.put(R.id.iv_dtdkt, 4);
    sViewsWithIds.put(R.id.iv_player, 5);
    sViewsWithIds.put(R.id.tv_name, 6);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with all bits set (-1), so hasPendingBindings reports true even before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentEducationVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 7 covers the root at index 0 plus the six id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentEducationVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order. For example, flParent
    // is slot 2, so bindings[2] goes in the first view position.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.pelvivel.appcommon.widget.title.TitleView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (com.zplayer.library.ZPlayer) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag the inflated root carried, which mapBindings used to place it at index
    // 0.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so later lookups for that view find this instance
    // instead of mapping it again.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later rather than running it now.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so nothing is stored and any id yields true.
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags under the lock makes hasPendingBindings return false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
