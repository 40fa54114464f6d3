/*
 * Serializable value holder for one text entry: an id, its content and a selection flag. The
 * no-argument constructor starts the entry unselected, while the three-argument one sets every
 * field at once.
 */
package com.pelvivel.appsearch.part1;

import java.io.Serializable;

public class SearchBean implements Serializable {

    private String text_id;//文本唯一标识
    private String text_content;//文本内容

    public boolean isEnselect() {
        return enselect;
    }

    public void setEnselect(boolean enselect) {
        this.enselect = enselect;
    }

    private static final long serialVersionUID = 1L;
    /**
     * Selection state: false unless it is set through the three-argument constructor or
     * setEnselect.
     */
    private boolean enselect;

    public SearchBean(String text_id, String text_content, boolean enselect) {
        super();
        this.text_id = text_id;
        this.text_content = text_content;
        this.enselect = enselect;
    }


    public SearchBean() {
        super();
        this.enselect = false;
    }

    public String getText_content() {
        return text_content;
    }

    public String getText_id() {
        return text_id;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public void setText_id(String text_id) {
        this.text_id = text_id;
    }
}
