// Stand-in for the XPopup library (com.lxj.xpopup, 2.x API), which no registry serves; written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup placed right below the view given to Builder.atView (above it when there is no room
 * below), left-aligned with it or centred on it when isCenterHorizontal.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContainerLayout(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    protected void doPosition() {
        View anchor = popupInfo.atView;
        ViewGroup content = getPopupContentView();
        if (anchor == null || !isShow()) {
            return;
        }
        int[] anchorAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        int[] layerAt = new int[2];
        getLocationOnScreen(layerAt);
        int anchorLeft = anchorAt[0] - layerAt[0];
        int anchorTop = anchorAt[1] - layerAt[1];
        int anchorBottom = anchorTop + anchor.getHeight();
        int width = content.getWidth();
        int height = content.getHeight();
        int left = popupInfo.isCenterHorizontal
                ? anchorLeft + (anchor.getWidth() - width) / 2 : anchorLeft + popupInfo.offsetX;
        left = Math.max(0, Math.min(left, getWidth() - width));
        int top = anchorBottom + popupInfo.offsetY;
        if (getHeight() > 0 && top + height > getHeight() && anchorTop - height >= 0) {
            top = anchorTop - height - popupInfo.offsetY;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = Math.max(0, top);
        content.setLayoutParams(params);
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.NoAnimation;
    }
}
