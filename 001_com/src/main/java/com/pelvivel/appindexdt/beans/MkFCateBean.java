package com.pelvivel.appindexdt.beans;

import java.io.Serializable;

/**
 * One column (tab or grid entry) of the home screens: its id, title, link and icon, with the
 * selection state the tab and grid adapters draw.
 */
public class MkFCateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text_id;
    /** code of the app the entry opens ("" or null for a plain link) */
    private String appCode;
    private String text_content;
    private String url;
    private String img;
    /** kind of the app entry as the server's app list gives it (handed on to the app router) */
    private String type;
    /** drawable resource of the entry's own icon (fixed tiles of the home app area) */
    private int icon;
    /** drawable resource of the large picture a column page shows for this entry */
    private int text_icon;
    /** unread / badge count shown on the entry */
    private int num;
    /** position of the entry in its list */
    private int index;
    private boolean enselect;

    public MkFCateBean() {
    }

    public MkFCateBean(String text_id, String text_content, String url, String img, int num, int index,
                       boolean enselect) {
        this.text_id = text_id;
        this.text_content = text_content;
        this.url = url;
        this.img = img;
        this.num = num;
        this.index = index;
        this.enselect = enselect;
    }

    /**
     * A fixed tile: its title, its icon drawable and the link it opens ("" when the tap is handled
     * by title).
     */
    public MkFCateBean(String text_content, int icon, String url) {
        this.text_content = text_content;
        this.icon = icon;
        this.url = url;
    }

    /**
     * An app entry: like the seven-argument constructor, plus the code of the app it opens.
     */
    public MkFCateBean(String text_id, String appCode, String text_content, String url, String img, int num,
                       int index, boolean enselect) {
        this(text_id, text_content, url, img, num, index, enselect);
        this.appCode = appCode;
    }

    public String getText_id() {
        return text_id;
    }

    public void setText_id(String text_id) {
        this.text_id = text_id;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getText_icon() {
        return text_icon;
    }

    public void setText_icon(int text_icon) {
        this.text_icon = text_icon;
    }

    public int getNum() {
        return num;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnselect() {
        return enselect;
    }

    public void setEnselect(boolean enselect) {
        this.enselect = enselect;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
