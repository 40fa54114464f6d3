/*
 * State of one item while editing a release, covering cover picture id, text or picture flags and
 * focus.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class ReleaseBean {
    public String coverid;
    public String istext;
    public String pic;
    /**
     * pos and iscover start true and text starts as an empty string, so a new item already has
     * these set before any assignment.
     */
    public boolean pos = true;
    public String text = "";
    public boolean focus;

    public boolean iscover = true;
    public boolean hasAide;
}
