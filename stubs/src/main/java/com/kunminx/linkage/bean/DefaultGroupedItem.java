// Stand-in for LinkageRecyclerView (com.kunminx.linkage), which no registry serves; written from the app's calls.
package com.kunminx.linkage.bean;

/** The plain grouped item: a title and a content text. */
public class DefaultGroupedItem extends BaseGroupedItem<DefaultGroupedItem.ItemInfo> {

    public DefaultGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DefaultGroupedItem(ItemInfo item) {
        super(item);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private String content;

        public ItemInfo(String title, String group) {
            super(title, group);
        }

        public ItemInfo(String title, String group, String content) {
            this(title, group);
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
