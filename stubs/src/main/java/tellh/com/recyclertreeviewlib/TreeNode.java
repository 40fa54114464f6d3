// Stand-in for RecyclerTreeView (tellh.com.recyclertreeviewlib), which no registry serves; written from the app's calls.
package tellh.com.recyclertreeviewlib;

import java.util.ArrayList;
import java.util.List;

/** A node of the tree: its content, parent, children and whether it is open or locked. */
public class TreeNode<T extends LayoutItemType> implements Cloneable {
    private T content;
    private TreeNode parent;
    private List<TreeNode> childList = new ArrayList<>();
    private boolean isExpand;
    private boolean isLocked;
    private int height = UNDEFINE;
    private static final int UNDEFINE = -1;

    public TreeNode(T content) {
        this.content = content;
    }

    /** Depth in the tree, 0 for a root. */
    public int getHeight() {
        if (isRoot()) {
            height = 0;
        } else if (height == UNDEFINE) {
            height = parent.getHeight() + 1;
        }
        return height;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return childList == null || childList.isEmpty();
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public List<TreeNode> getChildList() {
        return childList;
    }

    public void setChildList(List<TreeNode> childList) {
        this.childList.clear();
        for (TreeNode node : childList) {
            addChild(node);
        }
    }

    public TreeNode addChild(TreeNode node) {
        childList.add(node);
        node.parent = this;
        node.height = UNDEFINE;
        return this;
    }

    public boolean toggle() {
        isExpand = !isExpand;
        return isExpand;
    }

    public void expand() {
        isExpand = true;
    }

    public void collapse() {
        isExpand = false;
    }

    /** Collapses this node and every open descendant. */
    public void collapseAll() {
        isExpand = false;
        for (TreeNode child : childList) {
            child.collapseAll();
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public TreeNode getParent() {
        return parent;
    }

    public TreeNode lock() {
        isLocked = true;
        return this;
    }

    public TreeNode unlock() {
        isLocked = false;
        return this;
    }

    public boolean isLocked() {
        return isLocked;
    }
}
