/*
 * Concrete binding for fragment_nav_notice_main. Here the layout root is the ShadowLayout itself,
 * so mapBindings' slot 0 becomes cardview and four more slots hold the views with ids. The
 * constructor marks the binding dirty; since there are no variables, executeBindings only clears
 * mDirtyFlags, which all three state methods access under synchronized(this).
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appindexdt.R;

public class FragmentNavNoticeMainBindingImpl extends FragmentNavNoticeMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 4 because slot 0 holds the root, giving the array size 5 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.tv_notice, 1);
    sViewsWithIds.put(R.id.tv_dwgk, 2);
    sViewsWithIds.put(R.id.tv_more, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  public FragmentNavNoticeMainBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentNavNoticeMainBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 0 is the root view, so cardview and getRoot() refer to the same ShadowLayout; tvNotice
    // is slot 1, tvDwgk slot 2 and tvMore slot 3.
    super(component, root, 0
        , (com.lihang.ShadowLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // The tag is cleared on cardview because it is the root, and setRootTag then attaches this
    // binding to that same view.
    this.cardview.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only flag bit used; requestRebind schedules the empty executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // No variables are declared, so any id is accepted and nothing is kept.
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
   * All bits are set at first, reset to 0x1 by the constructor's invalidateAll, and cleared to 0
   * once executeBindings runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
