// Stand-in for the XPopup library (com.lxj.xpopup, 2.x API), which no registry serves; written from the app's calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** The settings that XPopup.Builder collects for one popup. */
public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    /** true: the popup is added to the activity's window as a view instead of a Dialog. */
    public boolean isViewMode = false;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public boolean hasStatusBar = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /** Whether list and confirm popups dismiss themselves after a choice. */
    public boolean autoDismiss = true;
    public boolean isCenterHorizontal = false;
    public boolean enableDrag = true;
    public boolean moveUpToKeyboard = true;
    public boolean autoFocusEditText = true;
    /** 0 means "not set": the popup class decides. */
    public int maxWidth = 0;
    public int maxHeight = 0;
    public int popupWidth = 0;
    public int popupHeight = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public int animationDuration = 300;
    public PopupAnimation popupAnimation = null;
    public View atView = null;
    public XPopupCallback xPopupCallback = null;
}
