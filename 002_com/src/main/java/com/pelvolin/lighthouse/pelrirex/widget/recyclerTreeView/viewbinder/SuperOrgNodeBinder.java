/*
 * Binds parent organisation rows. The flag passed to the constructor picks the selection control
 * for every row this binder draws: in multiple mode a checkbox mirrors SuperOrg.isCheck, otherwise
 * the choice text view is shown. The expand arrow appears only for nodes that have children.
 */
package com.pelvolin.lighthouse.pelrirex.widget.recyclerTreeView.viewbinder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.widget.recyclerTreeView.bean.SuperOrg;

import tellh.com.recyclertreeviewlib.TreeNode;
import tellh.com.recyclertreeviewlib.TreeViewBinder;

public class SuperOrgNodeBinder extends TreeViewBinder<SuperOrgNodeBinder.ViewHolder> {

    /**
     * Set once in the constructor, so one binder instance draws every row in the same selection
     * mode.
     */
    private boolean isMultiple;

    public SuperOrgNodeBinder(boolean isMultiple) {
        this.isMultiple = isMultiple;
    }

    @Override
    public SuperOrgNodeBinder.ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(final SuperOrgNodeBinder.ViewHolder holder, int position, final TreeNode node) {
        // The cast requires this node's content to be a SuperOrg; any other content type throws
        // ClassCastException.
        SuperOrg dirNode = (SuperOrg) node.getContent();
        holder.tvName.setText(dirNode.orgName);

        // INVISIBLE, unlike GONE, keeps the arrow's space in the layout when the node has no
        // children.
        if (node.isLeaf()) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }

        // Each branch sets the visibility of both views, so the row state never depends on what
        // the layout file or an earlier bind left behind.
        if (isMultiple) {
            holder.choiceTextView.setVisibility(View.GONE);
            holder.orgCheckBox.setVisibility(View.VISIBLE);
            // Set on every bind, so a recycled holder takes this node's isCheck value instead of
            // the previous row's check state.
            holder.orgCheckBox.setChecked(dirNode.isCheck);
        } else {
            holder.choiceTextView.setVisibility(View.VISIBLE);
            holder.orgCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recycler_treeview_super_org;
    }

    /**
     * Static nested class, so a holder keeps no reference to the binder that created it.
     */
    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvName;
        public TextView choiceTextView;
        public CheckBox orgCheckBox;

        public ViewHolder(View rootView) {
            super(rootView);
            ivArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            choiceTextView = (TextView) rootView.findViewById(R.id.choiceTextView);
            orgCheckBox = (CheckBox) rootView.findViewById(R.id.org_checkbox);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }

        public TextView getTvName() {
            return tvName;
        }
    }
}
