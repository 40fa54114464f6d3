// Stand-in for ExpandableRecyclerView (drawthink.expandablerecyclerview), which no registry serves; written from the app's calls.
package drawthink.expandablerecyclerview.bean;

import java.util.ArrayList;
import java.util.List;

/** One group of an expandable list: the group item, its children and whether it is open. */
public class RecyclerViewData<T, S> {
    private T groupData;
    private List<S> childList;
    private boolean expand;

    public RecyclerViewData(T groupData, List<S> childList, boolean isExpand) {
        this.groupData = groupData;
        this.childList = childList != null ? childList : new ArrayList<>();
        this.expand = isExpand;
    }

    public RecyclerViewData(T groupData, List<S> childList) {
        this(groupData, childList, false);
    }

    public T getGroupData() {
        return groupData;
    }

    public List<S> getChildList() {
        return childList;
    }

    public S getChild(int childPos) {
        return childList.get(childPos);
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
