/*
 * Content object for a parent organisation row in the tree list. It adds a check flag for
 * multiple-choice rows and a branch id, and its identity comes from id, so two instances with the
 * same id count as equal.
 */
package com.pelvolin.lighthouse.pelrirex.widget.recyclerTreeView.bean;

import com.pelvolin.lighthouse.R;

import tellh.com.recyclertreeviewlib.LayoutItemType;

public class SuperOrg implements LayoutItemType {

    public String orgName;

    public String code;

    public String id;

    public boolean isCheck;

    public String branchId;


    public SuperOrg(String orgName) {
        this.orgName = orgName;
    }

    public SuperOrg() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recycler_treeview_super_org;
    }


    /**
     * Equal only when the argument is a SuperOrg with a non-null id matching this id. An argument
     * without an id never matches, even another id-less instance, unless it is this same object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SuperOrg)) return false;
        SuperOrg file = (SuperOrg) o;
        if (file.id == null) {
            return false;
        }
        return file.id.equals(this.id);
    }

    @Override
    public int hashCode() {
        // A null id falls back to the identity hash, which agrees with equals treating id-less
        // instances as distinct.
        return id != null ? id.hashCode() : super.hashCode();
    }
}
