/*
 * Concrete binding for fragment_nav_main_wonderful. The public constructor runs mapBindings over
 * the inflated tree to collect the root and the five views that have ids into a six-slot array,
 * passes them up, and then marks itself dirty. The layout declares no variables or expressions, so
 * a rebind only resets the dirty flag. mDirtyFlags, guarded by synchronized(this), is the state
 * shared by invalidateAll, hasPendingBindings and executeBindings.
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

public class FragmentNavMainWonderfulBindingImpl extends FragmentNavMainWonderfulBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the bindings array, and slot 0 is kept for the root, so five ids
    // plus the root give the size 6 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.cardview, 2);
    sViewsWithIds.put(R.id.tv_refresh, 3);
    sViewsWithIds.put(R.id.tv_more, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentNavMainWonderfulBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentNavMainWonderfulBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Casts pick slots by id, not by argument position; for example, cardview is slot 2 from
    // R.id.cardview and tvRefresh is slot 3 from R.id.tv_refresh.
    super(component, root, 0
        , (com.lihang.ShadowLayout) bindings[2]
        , (com.pelvivel.libbase.widgets.XRecyclerView) bindings[5]
        , (com.pelvivel.appcommon.widget.title.TitleView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is cleared, and setRootTag then stores this binding on root so the
    // binding can later be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses, and requestRebind schedules executeBindings to
        // run later.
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
    // There are no variables, so every id is reported as set and nothing is stored.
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
      // There is nothing to bind, so clearing the flags makes hasPendingBindings return false
      // until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll replaces that with 0x1, and
   * executeBindings clears it to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
