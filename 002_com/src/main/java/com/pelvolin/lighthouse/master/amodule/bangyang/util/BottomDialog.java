/*
 * Builds a title-less dialog whose only content is the view of an AddressSelector made from the
 * given province list, then stretches the window to full width and content height and docks it at
 * the bottom of the screen. Every public method after the constructor hands its argument to that
 * one selector, so listeners and colours can be set at any time after construction.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pelvolin.lighthouse.master.http.entity.bangyang.ProvinceBean;

import java.util.List;

/**
 * 从屏幕底部弹出的地址选择对话框，内容是一个AddressSelector，各项设置都转给它。
 */
public class BottomDialog extends Dialog {

    private final AddressSelector selector;

    public BottomDialog(Context context, List<ProvinceBean> provinces) {
        super(context);
        // Title removal has to be requested before setContentView, because a window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new AddressSelector(context, provinces);
        setContentView(selector.getView());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            // The edited attributes are written back through setAttributes so the window lays
            // itself out again with the new size and gravity.
            window.setAttributes(params);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setDialogdetermineListener(AddressSelector.OndetermineListener listener) {
        selector.setOndetermineListener(listener);
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        selector.setSelectorAreaPositionListener(listener);
    }

    public void setTextSize(float size) {
        selector.setTextSize(size);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }

    public LinearLayout getTitleContainer() {
        return selector.getTitleContainer();
    }
}
