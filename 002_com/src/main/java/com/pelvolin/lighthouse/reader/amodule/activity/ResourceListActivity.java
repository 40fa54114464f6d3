/*
 * Lists one kind of resource, books or magazines, split into category tabs. It reads
 * "resource_type" and "category_id" from mBundle and requests the category tree. It takes the
 * magazine branch for type 1 and the book branch for anything else, then builds one ViewPager page
 * per sublevel with the tab layout linked to it. The toolbar right button opens
 * ReaderSearchActivity with the type in the "data" extra. The category request is cancelled
 * through its tag in onDestroy.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.ResourceListPagerAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCategoryReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 各个模块资料列表
 */
public class ResourceListActivity extends BaseActivity {
    private int       resourceType;//资料类型（1:期刊；3:图书）
    private String    requestTag;
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * 0 means no category was requested; setUpTagView then replaces it with the first sublevel's
     * id.
     */
    private int       curCategoryId;//当前分类ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_resourcelist);
        resourceType = mBundle.getInt("resource_type");
        curCategoryId = mBundle.getInt("category_id");

        // Titles are set only for 3 and 1; any other value keeps the default title.
        if (resourceType == 3) {//数据字典-资源类型(3:图书)
            setToolbarTitle("图书");
        } else if (resourceType == 1) {//资源类型(1:期刊)
            setToolbarTitle("期刊");
        }
        setToolbarRightBtnCompoundDrawableRight(R.drawable.btn_search);

        initRes();
    }


    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        Intent intent = new Intent(mActivity, ReaderSearchActivity.class);
        intent.putExtra("data", resourceType);
        startActivity(intent);
    }

    private void initRes() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        requestCategory();
    }

    private void requestCategory() {
        requestTag = ReaderApiMgr.requestCategory(new ZResponse<ReaderCategoryReply>(ReaderCategoryReply.class) {
            @Override
            public void onSuccess(Response response, ReaderCategoryReply reply) {
                if (reply.data != null) {
                    // Any type other than 1 falls through to the book branch, matching the else in
                    // the title choice only for 3.
                    if (resourceType == 1) {//1期刊
                        setUpTagView(reply.data.magazine);
                    } else {//3图书
                        setUpTagView(reply.data.book);
                    }
                }
            }
        });
    }


    private void setUpTagView(final ReaderCategoryReply.ResourceItem data) {
        if (data != null) {
            ArrayList<ReaderCategoryReply.ResourceItem> listSubMenus = data.sublevels;
            // A null sublevel list becomes empty, giving the pager zero pages and hiding the tab
            // layout.
            if (listSubMenus == null) {
                listSubMenus = new ArrayList<>();
            }

            // With no requested category, the first sublevel becomes current, and
            // getCurCategoryIndex will then yield index 0.
            if (curCategoryId == 0 && listSubMenus != null && listSubMenus.size() > 0) {
                curCategoryId = listSubMenus.get(0).id;
            }

            ResourceListPagerAdapter mainChildPagerAdapter = new ResourceListPagerAdapter(listSubMenus, resourceType, getSupportFragmentManager());
            viewPager.setAdapter(mainChildPagerAdapter);

            for (@SuppressWarnings("unused") ReaderCategoryReply.ResourceItem item : listSubMenus) {
                tabLayout.addTab(tabLayout.newTab());
            }

            //设置tablayout
            if (listSubMenus.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            } else if (listSubMenus.size() > 3) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }

            // Links tabs and pages so that swiping and tab taps stay in step.
            tabLayout.setupWithViewPager(viewPager);

            int pos = getCurCategoryIndex(listSubMenus);
            // Page 0 is the pager's default, so only a later index needs an explicit jump.
            if (pos > 0) {
                viewPager.setCurrentItem(pos);
            }

        }
    }

    /**
     * Returns the position of curCategoryId in the list, or 0 when it is 0 or absent. For example,
     * ids [5, 8, 12] with curCategoryId 8 give 1, and 9 gives 0.
     */
    private int getCurCategoryIndex(ArrayList<ReaderCategoryReply.ResourceItem> listSubMenus) {
        if (curCategoryId == 0) {
            return 0;
        } else {
            for (int i = 0; i < listSubMenus.size(); i++) {
                if (listSubMenus.get(i).id == curCategoryId) {
                    return i;
                }
            }
        }

        return 0;
    }

}
