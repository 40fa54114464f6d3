/*
 * Plain holder for a subject's id, title, image url and is_special flag, all strings.
 */
package com.pelvolin.lighthouse10.master.entity;

public class SpecialSubjectBean {

    public String id;
    public String title;
    public String img_url;
    public String is_special;
}
