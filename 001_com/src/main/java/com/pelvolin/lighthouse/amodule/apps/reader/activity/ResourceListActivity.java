/*
 * Lists books or magazines in tabs, one tab and pager page for each second-level category of the
 * chosen resource type. The category tree comes from BookanApi.getCategories: type 1 uses the
 * magazine branch and any other type uses the book branch. Its sublevels feed a
 * ResourceListPagerAdapter that is linked to the TabLayout. When category_id names a sublevel,
 * that tab is opened, and the toolbar search button opens ReaderSearchActivity with the resource
 * type.
 */
package com.pelvolin.lighthouse.amodule.apps.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.api.BookanApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.reader.adapter.ResourceListPagerAdapter;
import com.pelvolin.lighthouse.http.master.entity.ReaderCategoryReply;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 刊物、图书等资源列表页面
 */
public class ResourceListActivity extends BaseActivity{

    private int resourceType;    //刊物1图书3
    private TabLayout tabLayout;
    private ZViewPager viewPager;

    /**
     * 为0时默认选中第一个二级目录
     */
    private int categoryId;       // 选中的二级目录tab，用于直接显示对应tab

    /**
     * The category request, cancelled in onDestroy.
     */
    private String requestId;

    /**
     * 找到categoryId对应二级目录的index
     */
    private int findSubLevelIndex(ArrayList<ReaderCategoryReply.ResourceItem> reply) {
        // The result defaults to 0 when categoryId is 0 or matches no id. For example, ids [10,
        // 20, 30] with categoryId 20 give 1.
        int position = 0;
        if (categoryId != 0) {
            for (int i = 0; i < reply.size(); i++) {
                if (reply.get(i).id == (categoryId)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 通过二级目录显示tab标签
     */
    private void showSubLevels(ReaderCategoryReply.ResourceItem item) {
        // A null branch shows no tabs or pages.
        if (item != null) {
            ArrayList<ReaderCategoryReply.ResourceItem> data = item.sublevels;
            if (data == null) {
                data = new ArrayList<>();
            }
            //未指定二级目录时，选定二级标签的第一个
            if (categoryId == 0 && data != null && data.size() > 0) {
                // After this assignment, findSubLevelIndex finds the first entry and returns 0.
                categoryId = data.get(0).id;
            }
            ResourceListPagerAdapter fragmentPagerAdapter = new ResourceListPagerAdapter(data, resourceType, getSupportFragmentManager());
            viewPager.setAdapter(fragmentPagerAdapter);

            for (int i = 0; i < data.size(); i++) {
                tabLayout.addTab(tabLayout.newTab());
            }
            // With 0 or 1 sublevels the tab row is hidden, 2 or 3 fill the width, and more than 3
            // scroll.
            if (data.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            } else if (data.size() > 3) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }
            tabLayout.setupWithViewPager(viewPager);

            //定位到指定二级目录对应的tab
            int position = findSubLevelIndex(data);
            // Index 0 is already the pager's starting page, so only a later index needs a move.
            if (position > 0) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * desc：初始化tablayout和viewpager
     */
    private void initViews() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        loadCategories();
    }

    /**
     * desc：从网络接口加载图书和刊物的目录种类
     */
    private void loadCategories() {
        requestId = BookanApi.getCategories(new HttpResponseCallback<ReaderCategoryReply>(ReaderCategoryReply.class) {
            @Override
            public void onSuccess(Response response, ReaderCategoryReply result) {
                // A reply without data shows nothing.
                if (result.data != null) {
                    if (resourceType == 1) {
                        showSubLevels(result.data.magazine);
                    } else {
                        showSubLevels(result.data.book);
                    }
                }
            }
        });
    }


    @Override
    protected void onToolbarRightBtnClick() {
        Intent intent = new Intent(mActivity, ReaderSearchActivity.class);
        // The type goes in the "data" extra, which ReaderSearchActivity reads as its searchType.
        intent.putExtra("data", resourceType);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reader_resourcelist);
        resourceType = mBundle.getInt("resource_type");
        // A missing category_id reads as 0, which selects the first sublevel.
        categoryId = mBundle.getInt("category_id");

        // Types other than 1 and 3 keep the default toolbar title.
        if (resourceType == 3) {
            setToolbarTitle("图书");
        } else if (resourceType == 1) {
            setToolbarTitle("期刊");
        }

        setToolbarRightBtnImage(R.drawable.btn_search);  //搜索按钮
        initViews();
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestId);
        super.onDestroy();
    }
}
