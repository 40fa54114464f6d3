/*
 * Serializable value holder for one search result entry describing a book, with a getter and
 * setter per field and no other logic. Nothing validates or converts values on the way in or out.
 * All fields are strings apart from vertical, so counts such as itemCount and readCount arrive as
 * text. Any caller doing arithmetic with them must parse them and handle null or non-numeric
 * values itself.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class SSearchBean1 implements Serializable {
    /**
     * Kept at 1 so that instances serialized before a field was added or removed still
     * deserialize. Changing it makes previously serialized copies unreadable, and reading them
     * throws InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String bannerImg;
    private String bookId;
    private String bookItemId;
    private String bookName;
    /**
     * Kept separate from bookName. The setters never derive one from the other, so both must be
     * set if both are shown.
     */
    private String bookNameHtml;
    private String collect;
    private String cornerType;
    private String coverImg;
    private String hios;
    private String itemCount;
    private String orders;
    private String readCount;
    private String sourceType;

    /**
     * Primitive, so an instance whose setter was never called reports false rather than null.
     */
    private boolean vertical;

    public String getBannerImg() {
        return this.bannerImg;
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getBookItemId() {
        return this.bookItemId;
    }

    public String getBookName() {
        return this.bookName;
    }

    public String getBookNameHtml() {
        return this.bookNameHtml;
    }

    public String getCollect() {
        return this.collect;
    }

    public String getCornerType() {
        return this.cornerType;
    }

    public String getCoverImg() {
        return this.coverImg;
    }

    public String getHios() {
        return this.hios;
    }

    public String getItemCount() {
        return this.itemCount;
    }

    public String getOrders() {
        return this.orders;
    }

    public String getReadCount() {
        return this.readCount;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public boolean isVertical() {
        return this.vertical;
    }


    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookItemId(String bookItemId) {
        this.bookItemId = bookItemId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookNameHtml(String bookNameHtml) {
        this.bookNameHtml = bookNameHtml;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setCornerType(String cornerType) {
        this.cornerType = cornerType;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setHios(String hios) {
        this.hios = hios;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

}
