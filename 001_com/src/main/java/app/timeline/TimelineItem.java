/*
 * Pairs a row type and a span size with an optional Status. The two-argument constructor leaves
 * status null, so getStatus returns null for rows built that way.
 */
package app.timeline;

import ui.adapter.ItemTyped;

public class TimelineItem implements ItemTyped
{
    private int itemType;
    private int spanSize;
    private Status status;

    public TimelineItem(int itemType, int spanSize, Status status)
    {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.status = status;
    }

    public TimelineItem(int itemType,int spanSize)
    {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
