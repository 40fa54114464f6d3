/*
 * Plain holder of one subject's id, image URL and title.
 */
package com.pelvolin.lighthouse.entity;

/**
 * 全部专题bean
 */
public class SpecialSubjectBean {
    public String id;
    public String img_url;
    public String title;
}
