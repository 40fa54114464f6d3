/*
 * Concrete binding for fragment_nav_notice_main1. mapBindings fills a seven-slot array with the
 * root LinearLayout and the six views listed in sViewsWithIds, and the private constructor passes
 * those slots up by type and name. Because the layout has no variables, executeBindings only
 * clears mDirtyFlags, and setVariable and onFieldChange store and observe nothing.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

public class FragmentNavNoticeMain1BindingImpl extends FragmentNavNoticeMain1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers start at 1 because mapBindings puts the root in slot 0, which is why 6 ids give
    // an array size of 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_dwgk, 1);
    sViewsWithIds.put(R.id.iv_dwgk_more, 2);
    sViewsWithIds.put(R.id.rcy_dwgk, 3);
    sViewsWithIds.put(R.id.ll_tzgg, 4);
    sViewsWithIds.put(R.id.iv_tzgk_more, 5);
    sViewsWithIds.put(R.id.rcy_tzgg, 6);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentNavNoticeMain1BindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentNavNoticeMain1BindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slots are chosen by id; for example, ivTzgkMore takes slot 5 from R.id.iv_tzgk_more and
    // rcyTzgg takes slot 6 from R.id.rcy_tzgg.
    super(component, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag attaches this binding to root, and invalidateAll
    // then queues the first (empty) rebind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag and schedules executeBindings through requestRebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The flag is read under the same lock that invalidateAll and executeBindings use to write
      // it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // No variable ids exist here, so the call succeeds for any id without effect.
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
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set, becomes 0x1 after the constructor's invalidateAll, and becomes 0
   * after executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
