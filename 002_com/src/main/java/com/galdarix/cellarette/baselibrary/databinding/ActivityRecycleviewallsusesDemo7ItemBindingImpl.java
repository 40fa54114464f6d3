/*
 * Binds one card item to a BaseRecActDemo7BeanMsg and a BaseRecActDemo7BeanMsgPresenter: four text
 * views show the bean's content, length, name and price, and two views pass clicks to the
 * presenter. Setters store a variable, set its bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and touches only the
 * views the bits cover. Bit 0x1 marks the presenter, 0x2 the bean and 0x4 a full refresh, which is
 * the only case that attaches the click listeners. Each click listener carries a source id that
 * _internalCallbackOnClick maps to a presenter method.
 */
package com.galdarix.cellarette.baselibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdarix.cellarette.baselibrary.BR;
import com.galdarix.cellarette.baselibrary.R;

public class ActivityRecycleviewallsusesDemo7ItemBindingImpl extends ActivityRecycleviewallsusesDemo7ItemBinding implements com.galdarix.cellarette.baselibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only R.id.iv is found by id; mapBindings stores it in slot 6 of the bindings array, the
        // slot the private constructor casts to ImageView.
        sViewsWithIds.put(R.id.iv, 6);
    }
    // root view
    private final androidx.cardview.widget.CardView cardView;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public ActivityRecycleviewallsusesDemo7ItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array, 0 to 6, from the view tree; slot 0 is the CardView
        // root, and the casts below route the other slots into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRecycleviewallsusesDemo7ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.button.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.movieContent.setTag(null);
        this.movieLength.setTag(null);
        this.movieName.setTag(null);
        this.moviePrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.galdarix.cellarette.baselibrary.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 come back as sourceId in _internalCallbackOnClick: 1 calls onClickCar
        // for the button and 2 calls onClickName for movieName.
        mCallback4 = new com.galdarix.cellarette.baselibrary.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x4 alone is enough because it passes both the 0x4
                // listener test and the 0x6 text test in executeBindings.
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
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable was not taken; a value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.onclick7 == variableId) {
            setOnclick7((com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsgPresenter) variable);
        }
        else if (BR.bean7 == variableId) {
            setBean7((com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnclick7(@Nullable com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsgPresenter Onclick7) {
        this.mOnclick7 = Onclick7;
        synchronized(this) {
            // Bit 0x1 alone updates no view in executeBindings, because both click cases read
            // mOnclick7 when the click happens, not at bind time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onclick7);
        super.requestRebind();
    }
    @Override
    public void setBean7(@Nullable com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsg Bean7) {
        this.mBean7 = Bean7;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new bean refreshes all four texts but leaves
            // the listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the bits under the lock means a setter that runs during this
        // pass sets a fresh bit and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanLengthMinute = null;
        int beanLength = 0;
        java.lang.String dollarBeanPrice = null;
        int beanPrice = 0;
        com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsgPresenter onclick7 = mOnclick7;
        java.lang.String beanName = null;
        com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsg bean7 = mBean7;
        java.lang.String beanContent = null;

        // Texts are computed only when the bean (0x2) or a full refresh (0x4) is pending; for
        // length 120 and price 15 they become "120 minute" and "$ 15".
        if ((dirtyFlags & 0x6L) != 0) {



                // A null bean leaves the defaults: content and name stay null, and length and
                // price stay 0, which later give "0 minute" and "$ 0".
                if (bean7 != null) {
                    // read bean7.length
                    beanLength = bean7.length;
                    // read bean7.name
                    beanName = bean7.name;
                    // read bean7.price
                    beanPrice = bean7.price;
                    // read bean7.content
                    beanContent = bean7.content;
                }


                // read (bean7.length) + (" minute")
                beanLengthMinute = (beanLength) + (" minute");


                // read ("$ ") + (bean7.price)
                dollarBeanPrice = ("$ ") + (beanPrice);
        }
        // Listeners are attached only on a full refresh, so changing the bean or the presenter
        // does not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button.setOnClickListener(mCallback3);
            this.movieName.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieContent, beanContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieLength, beanLengthMinute);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieName, beanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moviePrice, dollarBeanPrice);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onclick7
                com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsgPresenter onclick7 = mOnclick7;
                // bean7
                com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsg bean7 = mBean7;
                // onclick7 != null
                boolean onclick7JavaLangObjectNull = false;
                // A null presenter turns the click into a no-op; the bean is passed as it is and
                // may be null.
                onclick7JavaLangObjectNull = (onclick7) != (null);
                if (onclick7JavaLangObjectNull) {



                    onclick7.onClickCar(callbackArg_0, bean7);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onclick7
                com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsgPresenter onclick7 = mOnclick7;
                // bean7
                com.galdarix.cellarette.baselibrary.recycleviewalluses.demo7baseadpterhelp.BaseRecActDemo7BeanMsg bean7 = mBean7;
                // onclick7 != null
                boolean onclick7JavaLangObjectNull = false;
                onclick7JavaLangObjectNull = (onclick7) != (null);


                if (onclick7JavaLangObjectNull) {




                    // This works like case 1 but calls onClickName; any other source id matches no
                    // case and does nothing.
                    onclick7.onClickName(callbackArg_0, bean7);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclick7
        flag 1 (0x2L): bean7
        flag 2 (0x4L): null
    flag mapping end*/
}
