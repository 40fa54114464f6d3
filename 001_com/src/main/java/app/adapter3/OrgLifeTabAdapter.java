/*
 * Builds one pager page per organisational life category, creating each page's list fragment from
 * the category's items and classification id and using the category name as the tab title.
 */
package app.adapter3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.brisanix.fragment.OrgLifeListFragment;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLifeNewsTypeReply;

import java.util.ArrayList;

public class OrgLifeTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference and read on every call, so it must be non-null and its size sets the
     * number of pages.
     */
    private ArrayList<OrgLifeNewsTypeReply.ListBean> tabs;

    public OrgLifeTabAdapter(ArrayList<OrgLifeNewsTypeReply.ListBean> tabs, FragmentManager fm) {
        super(fm);
        this.tabs = tabs;
    }


    @Override
    public int getCount() {
        return tabs.size();
    }



    @Override
    public Fragment getItem(int position) {
        return OrgLifeListFragment.newInstance(tabs.get(position).list, tabs.get(position).classificationId);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).classificationName;
    }
}
