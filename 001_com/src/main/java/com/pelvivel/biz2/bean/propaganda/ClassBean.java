/*
 * Describes one class entry: name, hours, picture, app and redirect links, source and type, all as
 * Strings.
 */
package com.pelvivel.biz2.bean.propaganda;

public class ClassBean {

    public String appUrl;
    public String hours;
    public String id;
    public String name;
    public String pictureUrl;
    public String redirectUrl;
    public String source;
    public String type;

}
