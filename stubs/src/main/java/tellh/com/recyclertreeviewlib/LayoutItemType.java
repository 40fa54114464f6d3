// Stand-in for RecyclerTreeView (tellh.com.recyclertreeviewlib), which no registry serves; written from the app's calls.
package tellh.com.recyclertreeviewlib;

/** Content of a tree node: the layout its row uses (which also picks the TreeViewBinder). */
public interface LayoutItemType {
    int getLayoutId();
}
