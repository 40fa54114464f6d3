/*
 * Plain data holder: latitude and longitude as strings, plus an int num.
 */
package com.pelvolin.lighthouse10.master.amodule.dxjyjd.entity;

public class DxjyjdBody {
    public String latitude;
    public String longitude;
    public int num;
}
