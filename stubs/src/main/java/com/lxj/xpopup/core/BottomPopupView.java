// Stand-in for the XPopup library (com.lxj.xpopup, 2.x API), which no registry serves; written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup that fills the window's width at its bottom edge. With enableDrag it can be dragged
 * down; let go past a third of its height it dismisses, otherwise it slides back.
 */
public class BottomPopupView extends BasePopupView {
    private float downY;
    private float dragged;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getPopupContentView().setOnTouchListener((v, event) -> {
            if (!popupInfo.enableDrag) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    dragged = 0;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    dragged = Math.max(0, event.getRawY() - downY);
                    v.setTranslationY(dragged);
                    if (popupInfo.xPopupCallback != null) {
                        popupInfo.xPopupCallback.onDrag(this, (int) dragged,
                                v.getHeight() > 0 ? dragged / v.getHeight() : 0f, false);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (v.getHeight() > 0 && dragged > v.getHeight() / 3f) {
                        dismiss();
                        v.setTranslationY(0);
                    } else {
                        v.animate().translationY(0).setDuration(200).start();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    @Override
    protected void applyContainerLayout(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }
}
