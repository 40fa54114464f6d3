/*
 * Integer ids for data-binding variables, where zero stands for all of them.
 */
package com.pelvivel.applogin;

public class BR {
    public static final int _all = 0;
    public static final int bean6 = 1;
    public static final int bean7 = 2;
    public static final int onclick6 = 3;
    public static final int onclick7 = 4;
}
