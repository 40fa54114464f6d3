/*
 * Content object for a leaf organisation row in the tree list. It holds a name, code and id, and
 * reports the leaf row layout that is inflated for it.
 */
package com.pelvolin.lighthouse.pelrirex.widget.recyclerTreeView.bean;

import com.pelvolin.lighthouse.R;

import tellh.com.recyclertreeviewlib.LayoutItemType;

public class LeafOrg implements LayoutItemType {

    public String orgName;

    public String code;

    public String id;

    public LeafOrg(String orgName) {
        this.orgName = orgName;
    }

    public LeafOrg() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recycler_treeview_leaf_org;
    }
}
