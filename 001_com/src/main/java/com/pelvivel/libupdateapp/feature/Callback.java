package com.pelvivel.libupdateapp.feature;

/**
 * The answer of a popup or dialog: which of its buttons was chosen (1 = confirm, 2 = cancel in
 * the app's popups).
 */
public interface Callback {
    void callback(int which);
}
