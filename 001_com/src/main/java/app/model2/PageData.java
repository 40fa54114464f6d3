/*
 * Plain public fields for one page: count, title, id/name items and a hasMore flag.
 */
package app.model2;

import java.util.List;

public class PageData {
    public int count;
    public String title;
    public List<Item> items;
    public boolean hasMore;

    public static class Item {
        public int id;
        public String name;
    }
}
