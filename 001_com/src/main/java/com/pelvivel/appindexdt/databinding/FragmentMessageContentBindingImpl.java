/*
 * Fills the fields of FragmentMessageContentBinding from the inflated fragment_message_content
 * tree. The root ConstraintLayout is the parent field itself, taken from slot 0. State is limited
 * to a dirty-flag long guarded by the instance lock: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelvivel.appindexdt.R;

public class FragmentMessageContentBindingImpl extends FragmentMessageContentBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Six ids take slots 1 to 6, with slot 0 left for the root ConstraintLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cl_search, 1);
    sViewsWithIds.put(R.id.iv_search, 2);
    sViewsWithIds.put(R.id.et_search, 3);
    sViewsWithIds.put(R.id.emptyView, 4);
    sViewsWithIds.put(R.id.refresh, 5);
    sViewsWithIds.put(R.id.rv_message, 6);
  }

  private long mDirtyFlags = -1L;

  public FragmentMessageContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 is the root plus six id slots. Each index used in the constructor must stay
    // below it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentMessageContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow superclass parameter order. For example, etSearch is slot 3 and ivSearch is
    // slot 2, so bindings[3] precedes bindings[2].
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.pelvivel.libbase.emptyview.EmptyViewNewNew) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        , (com.pelvivel.libbase.widgets.XRecyclerView) bindings[6]
        );
    // clParent is the root, so its marker tag is cleared here after mapBindings used it.
    this.clParent.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings, which only resets the flag.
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
    // Reads under the same lock that invalidateAll and executeBindings write under, so a value set
    // on another thread is seen.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked (local field count 0), so no change is ever reported.
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing without applying anything is enough, because the layout binds no expressions.
      mDirtyFlags = 0;
    }
  }
}
