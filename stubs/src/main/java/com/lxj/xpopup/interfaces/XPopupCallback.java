// Stand-in for the XPopup library (com.lxj.xpopup, 2.x API), which no registry serves; written from the app's calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Life-cycle callbacks of a popup; every method has an empty default. */
public interface XPopupCallback {
    /** The content view was created, once per popup (again after a destroy). */
    default void onCreated(BasePopupView popupView) {}

    default void beforeShow(BasePopupView popupView) {}

    default void onShow(BasePopupView popupView) {}

    default void beforeDismiss(BasePopupView popupView) {}

    default void onDismiss(BasePopupView popupView) {}

    /** Return true to consume the back key; false lets the popup apply dismissOnBackPressed. */
    default boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    /** height is the keyboard height in pixels, 0 when it closes. */
    default void onKeyBoardStateChanged(BasePopupView popupView, int height) {}

    /** value: dragged distance in pixels, percent: 0..1 of the content height. */
    default void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {}
}
