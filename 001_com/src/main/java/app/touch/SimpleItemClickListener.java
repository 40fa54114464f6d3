/*
 * Narrows ItemClickTouchListener to plain item taps. Child clicks, child long presses and item
 * long presses are left as empty methods, and each item click goes to dispatchItemClick.
 */
package app.touch;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 只处理item的点击,交给dispatchItemClick
 */
public abstract class SimpleItemClickListener extends ItemClickTouchListener{
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    }

    @Override
    public void onItemChildLongPress(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    }
    @Override
    public void onItemLongPress(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    }

    @Override
    public  void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        dispatchItemClick(baseQuickAdapter, view, position);
    }
    /**
     * Gets the adapter, the row view and the position with the header count already taken off.
     */
    public abstract void dispatchItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position);


}
