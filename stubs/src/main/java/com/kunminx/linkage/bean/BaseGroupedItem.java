// Stand-in for LinkageRecyclerView (com.kunminx.linkage), which no registry serves; written from the app's calls.
package com.kunminx.linkage.bean;

import java.io.Serializable;

/**
 * A row of the secondary (right) list: either a group header (isHeader, header = group name) or
 * an item whose info names its group.
 */
public abstract class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> implements Serializable {
    public boolean isHeader;
    public T info;
    public String header;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.info = null;
    }

    public BaseGroupedItem(T item) {
        this.isHeader = false;
        this.header = null;
        this.info = item;
    }

    public static class ItemInfo implements Serializable {
        private String title;
        private String group;

        /** title: the item's text; group: the name of the group (header) it belongs to. */
        public ItemInfo(String title, String group) {
            this.title = title;
            this.group = group;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }
    }
}
