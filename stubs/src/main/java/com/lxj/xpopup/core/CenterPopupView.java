// Stand-in for the XPopup library (com.lxj.xpopup, 2.x API), which no registry serves; written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

/** A popup centred in the window, at most 80% of the window wide unless maxWidth says otherwise. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth > 0 ? popupInfo.maxWidth : (int) (XPopupUtils.getWindowWidth(getContext()) * 0.8f);
    }

    @Override
    protected void applyContainerLayout(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        params.topMargin = popupInfo.offsetY;
        params.leftMargin = popupInfo.offsetX;
    }
}
