/*
 * Immutable holder for the three strings a marquee row shows: title, second title and time.
 */
package ui.marquee;

public class MarqueeItem {
    private String title;
    private String secondTitle;
    private String time;

    public MarqueeItem(String title, String secondTitle, String time) {
        this.title = title;
        this.secondTitle = secondTitle;
        this.time = time;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Renders as {title='a', secondTitle='b', time='c'}; a null field appears as null.
        return "{" +
                "title='" + title + '\'' +
                ", secondTitle='" + secondTitle + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
