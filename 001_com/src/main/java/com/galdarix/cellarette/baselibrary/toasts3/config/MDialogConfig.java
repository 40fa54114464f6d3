package com.galdarix.cellarette.baselibrary.toasts3.config;

/**
 * Options of the progress dialog: whether back and an outside touch close it, and whether the
 * screen behind it is darkened (its shadow; on unless turned off).
 */
public class MDialogConfig {

    public boolean canceledOnTouchOutside;
    public boolean cancelable;
    public boolean drawShadow = true;

    public static class Builder {

        private boolean drawShadow = true;

        public Builder setDrawShadow(boolean drawShadow) {
            this.drawShadow = drawShadow;
            return this;
        }

        public MDialogConfig build() {
            MDialogConfig config = new MDialogConfig();
            config.drawShadow = drawShadow;
            return config;
        }
    }
}
