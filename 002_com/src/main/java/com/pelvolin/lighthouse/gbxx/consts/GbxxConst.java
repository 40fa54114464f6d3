/*
 * Static, mutable holders for the current organization's id, code and name, left null until
 * something assigns them.
 */
package com.pelvolin.lighthouse.gbxx.consts;

public class GbxxConst {

    public static String orgId;

    public static String orgCode;

    public static String orgName;
}
