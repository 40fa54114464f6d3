/*
 * Lists books or periodicals as one pager page per subcategory, with matching tabs. onCreate reads
 * resource_type and category_id from the bundle and titles the toolbar. loadCategories then sends
 * the category request, whose handle onDestroy cancels. The CategoryCallback result reaches
 * showCategories through the static deliverCategories, which builds the pager, sizes the tab strip
 * and opens the requested category's page.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCategoryReply;
import com.pelvolin.lighthouse.reading.http.ReaderApi;
import com.pelvolin.lighthouse.reading.ui.adapter.ResourceCategoryPagerAdapter;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

/**
 * 图书/期刊 列表
 */

public class ResourceListActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * A value of 3 titles the screen 图书 and 1 titles it 期刊. Any other value leaves the title unset
     * but is still passed to the pager adapter and the search screen.
     */
    int resourceType;//图书(3)/期刊(1)
    private int categoryId;
    private String requestTask;


    @Override
    protected void onToolbarRightClick() {
        // The search screen receives the current resource type under the "data" extra.
        Intent intent = new Intent(mActivity, ReaderSearchActivity.class);
        intent.putExtra("data", resourceType);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_resourcelist);

        resourceType = mBundle.getInt("resource_type");
        categoryId = mBundle.getInt("category_id");
        if (resourceType == 3) {
            setToolbarTitle("图书");
        } else if (resourceType == 1) {
            setToolbarTitle("期刊");
        }
        setToolbarRightIcon(R.drawable.btn_search);
        bindViews();
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestTask);
        super.onDestroy();
    }

    private void bindViews() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        loadCategories();
    }

    private void loadCategories() {
        CategoryCallback resourceCategoryCallback = new CategoryCallback(this, ReaderCategoryReply.class);
        requestTask = ReaderApi.getCategories(resourceCategoryCallback);
    }

    /**
     * 供分类请求回调显示分类
     */
    static void deliverCategories(ResourceListActivity activity, ReaderCategoryReply.ResourceItem item) {
        // Taking the activity as a parameter lets code outside the class reach the private
        // showCategories.
        activity.showCategories(item);
    }

    private void showCategories(ReaderCategoryReply.ResourceItem categoryList) {
        if (categoryList != null && categoryList.sublevels != null) {
            ArrayList<ReaderCategoryReply.ResourceItem> subLevels = categoryList.sublevels;
            // With no category requested (0), the first subcategory's id becomes the selected one;
            // for example, sublevels with ids [5, 8, 12] select 5.
            if (categoryId == 0 && subLevels != null && subLevels.size() > 0) {
                categoryId = subLevels.get(0).id;
            }

            ResourceCategoryPagerAdapter adapter = new ResourceCategoryPagerAdapter(subLevels, resourceType, getSupportFragmentManager());
            viewPager.setAdapter(adapter);

            for (int i = 0; i < subLevels.size(); i++) {
                tabLayout.addTab(tabLayout.newTab());
            }

            // One or no subcategory hides the tab strip, more than three make the tabs scroll, and
            // two or three share the width in fixed mode.
            if (subLevels.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                if (subLevels.size() > 3) {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                }
            }
            tabLayout.setupWithViewPager(viewPager);

            int index = indexOfCategory(subLevels);
            // Page 0 is the pager's default, so only later positions need an explicit jump; for
            // example, categoryId 12 in [5, 8, 12] gives index 2.
            if (index > 0) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * 查找当前分类所在的位置
     */
    private int indexOfCategory(ArrayList<ReaderCategoryReply.ResourceItem> subLevels) {
        // Returns 0 both when no category is requested and when the id is not in the list, so an
        // unknown category falls back to the first page.
        if (categoryId == 0) {
            return 0;
        } else {
            for (int i = 0; i < subLevels.size(); i++) {
                if (subLevels.get(i).id == categoryId) {
                    return i;
                }
            }
            return 0;
        }
    }
}
