// Stand-in for the XPopup library (com.lxj.xpopup, 2.x API), which no registry serves; written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/** A popup at the top of the window, moved by offsetX/offsetY and centred when isCenterHorizontal. */
public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContainerLayout(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        params.leftMargin = popupInfo.offsetX;
        params.topMargin = popupInfo.offsetY;
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateAlphaFromBottom;
    }
}
