/*
 * Plain settings holder read by DtListenStackLayoutManager; fields without an explicit value start
 * at zero or null.
 */
package com.pelvivel.appindexdt.dtlisten;

public class DtStackConfig {

    public float secondaryScale ;
    public float scaleRatio ;
    public int space = 60;
    public int maxStackCount = 3;
    public int initialStackCount = 0;

    public int mScrollTime = 3000;//轮播时间ms
    public float parallex = 1.0f;

    /**
     * No default is set, so align stays null unless the caller assigns it.
     */
    DtStackAlign align;


}
