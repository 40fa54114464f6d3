/*
 * Request that combines int paging with the fields of a submitted suggestion: user hash, title,
 * content, contact phone and email, and type.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexQuestionApply {
    public int pagenum;
    public int pagesize;
    public String userHash;
    public String title;
    public String content;
    public String phone;
    public String email;
    public String suggestType;

}
