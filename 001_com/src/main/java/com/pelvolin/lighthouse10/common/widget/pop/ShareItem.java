package com.pelvolin.lighthouse10.common.widget.pop;

/**
 * Holds one share-menu entry: its label, its icon drawable resource and the platform name passed
 * to the share call.
 */
public class ShareItem {
    public String title;
    public int iconRes;
    public String platformName;

    public ShareItem(String title, int iconRes, String platformName) {
        this.title = title;
        this.iconRes = iconRes;
        this.platformName = platformName;
    }
}
