package com.pelvivel.appcommon.base;

import java.io.Serializable;

/**
 * One target of the share panel: the name shown under its icon and the icon's drawable.
 */
public class ShareBean implements Serializable {

    public String name;
    public int icon;
}
