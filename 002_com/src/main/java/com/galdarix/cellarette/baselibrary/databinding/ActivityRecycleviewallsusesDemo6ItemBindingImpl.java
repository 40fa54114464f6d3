/*
 * Binds one movie card: it copies a bean's name, content, length and price into the card's text
 * views and routes clicks on the button and on the name to a presenter. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the lock and updates only what they mark. Bit 0x4 is set only by invalidateAll and
 * attaches the two click listeners, while bits 0x2 and 0x4 refresh the texts. The listeners read
 * the presenter and bean at click time, so replacing the presenter alone needs no view update.
 */
package com.galdarix.cellarette.baselibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdarix.cellarette.baselibrary.BR;
import com.galdarix.cellarette.baselibrary.R;

public class ActivityRecycleviewallsusesDemo6ItemBindingImpl extends ActivityRecycleviewallsusesDemo6ItemBinding implements com.galdarix.cellarette.baselibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image view is found by id, in slot 6. The other views are found through their
        // layout tags, and slot 0 is the root card.
        sViewsWithIds.put(R.id.iv, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityRecycleviewallsusesDemo6ItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped: the root card in slot 0, four text views and the button in slots
        // 1 to 5, and the image in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRecycleviewallsusesDemo6ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the binding tags marks these views as already mapped, so they cannot be rebound
        // by mistake.
        this.button.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.movieContent.setTag(null);
        this.movieLength.setTag(null);
        this.movieName.setTag(null);
        this.moviePrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galdarix.cellarette.baselibrary.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.galdarix.cellarette.baselibrary.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners exist, so the first executeBindings has callbacks to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits. 0x4 passes both the
                // listener test (0x4) and the text test (0x6 & 0x4 = 0x4), so every view is
                // refreshed.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than onclick6 or bean6, so the caller knows the variable
        // is not part of this layout.
        boolean variableSet = true;
        if (BR.onclick6 == variableId) {
            setOnclick6((com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsgPresenter) variable);
        }
        else if (BR.bean6 == variableId) {
            setBean6((com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnclick6(@Nullable com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsgPresenter Onclick6) {
        this.mOnclick6 = Onclick6;
        synchronized(this) {
            // 0x1 matches neither the 0x4 nor the 0x6 mask, so setting only the presenter changes
            // no view. Clicks still pick up the new presenter because they read mOnclick6 when
            // they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onclick6);
        super.requestRebind();
    }
    public void setBean6(@Nullable com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsg Bean6) {
        this.mBean6 = Bean6;
        synchronized(this) {
            // 0x2 & 0x6 is not 0, so the next executeBindings refreshes all four texts but leaves
            // the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so an observable change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsgPresenter onclick6 = mOnclick6;
        java.lang.String beanContent6 = null;
        int beanPrice6 = 0;
        java.lang.String beanLength6JavaLangStringMinute = null;
        int beanLength6 = 0;
        java.lang.String beanName6 = null;
        com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsg bean6 = mBean6;
        java.lang.String beanPrice6JavaLangStringDollar = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null bean leaves the defaults in place: name and content null, length and
                // price 0, so the texts become "0 minute" and "$ 0".
                if (bean6 != null) {
                    // read bean6.length
                    beanLength6 = bean6.length;
                    // read bean6.name
                    beanName6 = bean6.name;
                    // read bean6.content
                    beanContent6 = bean6.content;
                    // read bean6.price
                    beanPrice6 = bean6.price;
                }


                // read (bean6.length) + (" minute")
                beanLength6JavaLangStringMinute = (beanLength6) + (" minute");
                // read ("$ ") + (bean6.price)
                beanPrice6JavaLangStringDollar = ("$ ") + (beanPrice6);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.button.setOnClickListener(mCallback1);
            this.movieName.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieContent, beanContent6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieLength, beanLength6JavaLangStringMinute);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieName, beanName6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moviePrice, beanPrice6JavaLangStringDollar);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onclick6
                com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsgPresenter onclick6 = mOnclick6;
                // onclick6 != null
                boolean onclick6JavaLangObjectNull = false;
                // bean6
                com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsg bean6 = mBean6;



                // The presenter and bean are read once into locals. A null presenter makes the
                // click do nothing, while a null bean is still passed through.
                onclick6JavaLangObjectNull = (onclick6) != (null);
                if (onclick6JavaLangObjectNull) {




                    onclick6.onClickCar(callbackArg_0, bean6);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onclick6
                com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsgPresenter onclick6 = mOnclick6;
                // onclick6 != null
                boolean onclick6JavaLangObjectNull = false;
                // bean6
                com.galdarix.cellarette.baselibrary.recycleviewalluses.demo6baseadpterhelp.BaseRecActDemo6BeanMsg bean6 = mBean6;



                // Same as case 1, but a click on the name calls onClickName.
                onclick6JavaLangObjectNull = (onclick6) != (null);
                if (onclick6JavaLangObjectNull) {




                    onclick6.onClickName(callbackArg_0, bean6);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclick6
        flag 1 (0x2L): bean6
        flag 2 (0x4L): null
    flag mapping end*/
}
