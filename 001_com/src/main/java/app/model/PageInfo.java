/*
 * Holds a url, title, size, update time and offset for one item. Every field is public and also
 * has a plain getter and setter, so callers may use either route and both see the same value.
 * Nothing is checked or derived, and the numeric fields start at 0 until set.
 */
package app.model;

public class PageInfo {

    public  String url;
    public  long size;
    public long updateTime;
    public  long offset;
    public String title;

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getOffset() {
        return offset;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
