/*
 * Row data for a list: a title, a subtitle and an integer count, held in public fields with plain
 * getters and setters and no checks.
 */
package app.model3;

/**
 * 列表项
 */
public class ListItem {
    public String title;
    public String subtitle;
    public int count;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
