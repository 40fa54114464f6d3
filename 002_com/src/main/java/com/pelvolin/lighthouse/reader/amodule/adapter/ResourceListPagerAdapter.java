/*
 * Backs a tabbed ViewPager of resource lists. Each category in the list becomes a tab titled by
 * its name, and the tab's page is a ResourceListFragment built from the shared resourceType and
 * that category's id.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.reader.amodule.fragment.ResourceListFragment;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCategoryReply;

import java.util.ArrayList;

/**
 * 资源列表的ViewPager Adapter
 */

public class ResourceListPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<ReaderCategoryReply.ResourceItem> listCategory;
    /**
     * Every page gets the same resource type; only the category id differs between tabs.
     */
    private int                                         resourceType;

    public ResourceListPagerAdapter(ArrayList<ReaderCategoryReply.ResourceItem> listCategory, int resourceType, FragmentManager fm) {
        super(fm);
        this.listCategory = listCategory;
        this.resourceType = resourceType;
    }

    @Override
    public int getCount() {
        return listCategory.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ResourceListFragment.newInstance(resourceType, listCategory.get(position).id);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return listCategory.get(position).name;
    }
}
