/*
 * Holds one content entry of a column as plain string fields with getters and setters, none of
 * them checked or converted.
 */
package com.pelvivel.biz2.bean.home;

import java.io.Serializable;

/**
 * One content entry of a column (news item): title, picture, source, publishing date and the page
 * the entry opens.
 */
public class ClassificationBean implements Serializable {

    /**
     * Fixed so that serialized entries stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String img;
    private String source;
    /**
     * Kept as the string it arrives in; nothing here parses it, so any date formatting or sorting
     * must parse it first.
     */
    private String pubDate;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
