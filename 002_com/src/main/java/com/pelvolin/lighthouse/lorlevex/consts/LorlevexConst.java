/*
 * Holds a static id and name, both null until assigned.
 */
package com.pelvolin.lighthouse.lorlevex.consts;

public class LorlevexConst {
    public static String tbtpId;
    public static String tbtpName;
}
