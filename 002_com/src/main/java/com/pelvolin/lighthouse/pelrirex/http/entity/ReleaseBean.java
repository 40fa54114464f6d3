/*
 * pos and iscover start true and text starts empty; the other fields start null or false.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class ReleaseBean {
    public String pic;
    public String istext;
    public boolean pos=true;
    public String text="";
    public boolean iscover=true;
    public boolean hasAide;

    public boolean focus;
    public String coverid;
}
