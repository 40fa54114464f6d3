// Stand-in for the XPopup library (com.lxj.xpopup, 2.x API), which no registry serves; written from the app's calls.
package com.lxj.xpopup.interfaces;

/** Called with the position and the text of the item that was picked in a list popup. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
