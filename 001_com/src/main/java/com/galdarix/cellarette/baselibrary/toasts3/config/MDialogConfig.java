package com.galdarix.cellarette.baselibrary.toasts3.config;

/**
 * Options of the progress dialog: whether back and an outside touch close it.
 */
public class MDialogConfig {

    public boolean canceledOnTouchOutside;
    public boolean cancelable;

    public static class Builder {

        public MDialogConfig build() {
            return new MDialogConfig();
        }
    }
}
