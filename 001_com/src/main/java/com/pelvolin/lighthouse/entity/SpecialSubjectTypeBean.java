/*
 * Plain holder pairing a category id with its title.
 */
package com.pelvolin.lighthouse.entity;

/**
 * 专题分类搜索的带id的分类title
 */
public class SpecialSubjectTypeBean {
    public String id;
    public String title;
}
