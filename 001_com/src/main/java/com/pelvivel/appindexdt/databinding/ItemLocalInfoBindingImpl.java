/*
 * Builds the item_local_info binding from a slot table: root at slot 0, the included
 * item_empty_view at slot 1, title_view at 2 and rv_news at 3. The layout declares no variables,
 * so a binding pass only clears mDirtyFlags and forwards to the included empty view. Dirty bit 0x1
 * marks a change reported by emptyView, and bit 2 marks invalidateAll. Reads and writes of
 * mDirtyFlags lock on this instance.
 */
package com.pelvivel.appindexdt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.appcommon.widget.title.TitleMoreView;
import com.pelvivel.appindexdt.BR;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.widgets.XRecyclerView;

public class ItemLocalInfoBindingImpl extends ItemLocalInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    // Sized to four slots; slot 0, the root, includes item_empty_view, whose binding goes in slot
    // 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[]{"item_empty_view"}, new int[]{1}, new int[]{R.layout.item_empty_view});
    // Views with ids get slots 2 and 3, which the private constructor casts to TitleMoreView and
    // XRecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 2);
    sViewsWithIds.put(R.id.rv_news, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starting at -1 sets every bit, so bindings count as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ItemLocalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and fills a four-element array using sIncludes and
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No variables to apply, so clearing the flags is the whole local pass; the included binding
      // still runs its own pending work.
      mDirtyFlags = 0L;
    }
    executeBindingsOn(emptyView);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending work exists if this binding has dirty bits or the included empty view does.
      if(mDirtyFlags != 0L) {
          return true;
      }
    }
    if(emptyView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 is separate from the 0x1 bit set by emptyView changes; the child is invalidated as
      // well, then a rebind is scheduled.
      mDirtyFlags = 2L;
    }
    emptyView.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding observes the same lifecycle.
    emptyView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing the value.
    return true;
  }

  private ItemLocalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 tracks emptyView as field 0; the views come from slots 1, 3 and 2 in
    // constructor order.
    super(bindingComponent, root, 1
        , (ItemEmptyViewBinding) bindings[1]
        , (XRecyclerView) bindings[3]
        , (TitleMoreView) bindings[2]
        );
    // Registers emptyView as a child of this binding.
    setContainedBinding(this.emptyView);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag and stores this binding on the root, so bind(view) can later find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the included empty view, is observed.
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyView((ItemEmptyViewBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeEmptyView(ItemEmptyViewBinding EmptyView, int fieldId) {
    // Only a BR._all notification marks bit 0x1 and reports a change; any other field id returns
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
