package com.melvinor.libscreen.mmkv;

/**
 * The screen-cast module's name for the app's key-value cache: the same stores as
 * {@link com.pelvivel.libutils.data.MmkvUtils}, so a value written here (e.g. which screen owns the
 * floating player) is read by every other screen.
 */
public final class MmkvUtils {

    private MmkvUtils() {
    }

    public static com.pelvivel.libutils.data.MmkvUtils getInstance() {
        return com.pelvivel.libutils.data.MmkvUtils.getInstance();
    }
}
