// Stand-in for RecyclerTreeView (tellh.com.recyclertreeviewlib), which no registry serves; written from the app's calls.
package tellh.com.recyclertreeviewlib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree as a list: the root nodes, and under each open node its children, indented by
 * padding pixels per level. A tap on a node opens or closes it unless the listener consumes it.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<? extends TreeViewBinder> viewBinders;
    private final List<TreeNode> displayNodes = new ArrayList<>();
    private int padding = 30;
    private OnTreeNodeListener onTreeNodeListener;
    private boolean toCollapseChild;

    public interface OnTreeNodeListener {
        /** Return true to consume the tap (the node is then not opened or closed). */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        /** Called before the node opens (isExpand true) or closes. */
        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }

    public TreeViewAdapter(List<? extends TreeViewBinder> viewBinders) {
        this(null, viewBinders);
    }

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
        if (nodes != null) {
            findDisplayNodes(nodes);
        }
    }

    /** Adds the nodes and, below each open one, its displayed descendants. */
    private void findDisplayNodes(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            displayNodes.add(node);
            if (!node.isLeaf() && node.isExpand()) {
                findDisplayNodes(node.getChildList());
            }
        }
    }

    public List<TreeNode> getDisplayNodes() {
        return displayNodes;
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (TreeViewBinder binder : viewBinders) {
            if (binder.getLayoutId() == viewType) {
                return binder.provideViewHolder(view);
            }
        }
        throw new IllegalStateException("No TreeViewBinder for layout " + viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        holder.itemView.setPaddingRelative(node.getHeight() * padding, 3, 3, 3);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            TreeNode selected = displayNodes.get(pos);
            if (onTreeNodeListener != null && onTreeNodeListener.onClick(selected, holder)) {
                return;
            }
            if (selected.isLeaf() || selected.isLocked()) {
                return;
            }
            boolean opening = !selected.isExpand();
            if (onTreeNodeListener != null) {
                onTreeNodeListener.onToggle(opening, holder);
            }
            if (opening) {
                selected.expand();
                notifyItemRangeInserted(pos + 1, addChildNodes(selected, pos + 1));
            } else {
                notifyItemRangeRemoved(pos + 1, removeChildNodes(selected));
                if (toCollapseChild) {
                    selected.collapseAll();
                } else {
                    selected.collapse();
                }
            }
        });
        for (TreeViewBinder binder : viewBinders) {
            if (binder.getLayoutId() == node.getContent().getLayoutId()) {
                binder.bindView(holder, position, node);
            }
        }
    }

    private int addChildNodes(TreeNode parent, int startIndex) {
        List<TreeNode> children = parent.getChildList();
        int added = 0;
        for (TreeNode child : children) {
            displayNodes.add(startIndex + added++, child);
            if (child.isExpand()) {
                added += addChildNodes(child, startIndex + added);
            }
        }
        if (!parent.isExpand()) {
            parent.toggle();
        }
        return added;
    }

    private int removeChildNodes(TreeNode parent) {
        if (parent.isLeaf()) {
            return 0;
        }
        List<TreeNode> children = parent.getChildList();
        int removed = children.size();
        displayNodes.removeAll(children);
        for (TreeNode child : children) {
            if (child.isExpand()) {
                if (toCollapseChild) {
                    child.toggle();
                }
                removed += removeChildNodes(child);
            }
        }
        return removed;
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    /** Indentation per tree level, in pixels. */
    public TreeViewAdapter setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public void ifCollapseChildWhileCollapseParent(boolean toCollapseChild) {
        this.toCollapseChild = toCollapseChild;
    }

    public void setOnTreeNodeListener(OnTreeNodeListener onTreeNodeListener) {
        this.onTreeNodeListener = onTreeNodeListener;
    }

    public void refresh(List<TreeNode> treeNodes) {
        displayNodes.clear();
        findDisplayNodes(treeNodes);
        notifyDataSetChanged();
    }
}
