/*
 * Home screen for books or magazines: it fetches the category tree, picks the branch that matches
 * the resource type, and shows one pager page and tab per sublevel. onCreate reads the resource
 * type and an optional category id from the bundle, sets the title, and starts the request through
 * initRes. On success showSublevels builds the pager adapter, sets up the tabs and jumps to the
 * page of the requested category. The toolbar's right button opens the search screen for the same
 * resource type.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCategoryReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Response;

import reader.ui.ResourcePagerAdapter;

import app.content.ReaderApi;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

/**
 * 电子书和期刊首页
 *
 */
public class ResourceListActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * resourceType 1 selects magazines and 3 sets the book title; a categoryId of 0 means no
     * category was requested.
     */
    private int resourceType, categoryId;
    private String requestId;

    /**
     * Returns the position whose id equals categoryId, or 0 when categoryId is 0 or no id matches;
     * e.g. ids [5, 8, 12] with categoryId 8 give 1.
     */
    private int findSelectedIndex(ArrayList<ReaderCategoryReply.ResourceItem> categories) {
        if (categoryId == 0) {
            return 0;
        }
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).id == categoryId) {
                return i;
            }
        }
        return 0;
    }

    private void showSublevels(ReaderCategoryReply.ResourceItem category) {
        // A missing category or sublevel list leaves the pager and tabs untouched.
        if (category != null && category.sublevels != null) {
            ArrayList<ReaderCategoryReply.ResourceItem> sublevels = category.sublevels;
            // When no category was requested, the first sublevel's id becomes categoryId, which
            // findSelectedIndex then resolves to position 0.
            if (categoryId == 0 && sublevels != null && sublevels.size() > 0) {
                categoryId = sublevels.get(0).id;
            }
            ResourcePagerAdapter adapter = new ResourcePagerAdapter(sublevels, resourceType, getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            for (int i = 0; i < sublevels.size(); i++) {
                tabLayout.addTab(tabLayout.newTab());
            }
            // A single sublevel needs no tabs; two or three fill the width in fixed mode, and four
            // or more scroll.
            if (sublevels.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                if (sublevels.size() > 3) {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                }
            }
            tabLayout.setupWithViewPager(viewPager);
            int selected = findSelectedIndex(sublevels);
            // The pager is moved only for positions above 0.
            if (selected > 0) {
                viewPager.setCurrentItem(selected);
            }
        }
    }

    private void initRes() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        requestCategories();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_resourcelist);
        resourceType = mBundle.getInt("resource_type");
        categoryId = mBundle.getInt("category_id");
        // Types other than 1 and 3 leave the toolbar title unset.
        if (resourceType == 3) {
            setToolbarTitle("图书");
        } else if (resourceType == 1) {
            setToolbarTitle("期刊");
        }
        setToolbarRightBtnCompoundDrawableRight(R.drawable.btn_search);
        initRes();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequest(requestId);
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        Intent intent = new Intent(mActivity, ReaderSearchActivity.class);
        // The search screen receives the resource type as an int under the key data.
        intent.putExtra("data", resourceType);
        startActivity(intent);
    }

    private void requestCategories() {
        requestId = ReaderApi.getHomeData(new ZResponse<ReaderCategoryReply>(ReaderCategoryReply.class) {
            @Override
            public void onSuccess(Response call, ReaderCategoryReply bean) {
                if (bean.data != null) {
                    // Any type other than 1 shows the book branch.
                    if (resourceType == 1) {
                        showSublevels(bean.data.magazine);
                    } else {
                        showSublevels(bean.data.book);
                    }
                }
            }
        });
    }
}
