package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixOrgLifeNewsFragment;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLifeNewsTypeReply;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per top-level classification that NewBrisaNixOrgLifeFragment built ("全部" first). Each
 * page lists that classification's items, with its direct children as the page's sub-types.
 */
public class NewBrisaNixOrgLifePagerAdapter extends FragmentStatePagerAdapter {

    private final List<OrgLifeNewsTypeReply.ListBean> listTypes;

    public NewBrisaNixOrgLifePagerAdapter(List<OrgLifeNewsTypeReply.ListBean> listTypes, FragmentManager fm) {
        super(fm);
        this.listTypes = listTypes == null ? new ArrayList<OrgLifeNewsTypeReply.ListBean>() : listTypes;
    }

    @Override
    public int getCount() {
        return listTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        OrgLifeNewsTypeReply.ListBean type = listTypes.get(position);
        // The page requests by the classification's own id when it has no children.
        ArrayList<OrgLifeNewsTypeReply.ListBean> children = type.list == null ? new ArrayList<OrgLifeNewsTypeReply.ListBean>() : type.list;
        return NewBrisaNixOrgLifeNewsFragment.newInstance(children, type.classificationId);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTypes.get(position).classificationName;
    }
}
