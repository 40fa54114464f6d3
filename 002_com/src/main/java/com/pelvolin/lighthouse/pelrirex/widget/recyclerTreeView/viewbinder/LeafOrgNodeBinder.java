/*
 * Binds leaf organisation rows. The holder looks up the name and choice text views once per
 * inflated row, and bindView fills only the name from the node's LeafOrg content. getLayoutId
 * returns the same layout that LeafOrg reports for itself.
 */
package com.pelvolin.lighthouse.pelrirex.widget.recyclerTreeView.viewbinder;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.widget.recyclerTreeView.bean.LeafOrg;

import tellh.com.recyclertreeviewlib.TreeNode;
import tellh.com.recyclertreeviewlib.TreeViewBinder;

public class LeafOrgNodeBinder extends TreeViewBinder<LeafOrgNodeBinder.ViewHolder> {

    @Override
    public LeafOrgNodeBinder.ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(LeafOrgNodeBinder.ViewHolder holder, int position, TreeNode node) {
        // The cast requires this node's content to be a LeafOrg; any other content type throws
        // ClassCastException here.
        LeafOrg fileNode = (LeafOrg) node.getContent();
        holder.tvName.setText(fileNode.orgName);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recycler_treeview_leaf_org;
    }

    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public TextView tvName, choiceTextView;

        /**
         * Views are found once when the holder is created, and recycled rows reuse them on every
         * later bind.
         */
        public ViewHolder(View rootView) {
            super(rootView);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            choiceTextView = (TextView) rootView.findViewById(R.id.choiceTextView);
        }
    }
}
