/*
 * Browses reader resources by category, with a magazine/book switch at the top, a vertical column
 * of category radio buttons inside a ScrollView, and a ZViewPager of category pages that cannot be
 * swiped. Choosing a kind sets resourceType and requests the whole category tree through
 * ReaderApiMgr. When the reply arrives, the sublevels of the chosen branch rebuild both the pager
 * adapter and the radio column. Radio clicks move the pager, and page selection checks the
 * matching radio, which keeps the two in step. curCategoryId picks the page that opens first, and
 * the tag of the pending request is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.ResourceListPagerAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCategoryReply;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 电子书列表
 */

public class BooksListFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ZViewPager  viewPager;
    private ScrollView  svScroll;
    private RadioGroup  rgVerticalTabs;
    private TextView    tvMagazine;     //期刊
    private TextView    tvBook;         //书籍


    /**
     * Tag of the latest category request; each new request overwrites it, so onDestroy cancels
     * only the most recent one.
     */
    private String      requestTag;         //请求标识
    /**
     * Set only to 1 (magazine) or 3 (book) in this class; it picks the reply branch and is passed
     * to the pager adapter.
     */
    private int         resourceType;       //资源类别  1为期刊  2为报纸  3为图书
    /**
     * Id of the category to open; 0 means unset, and it is only assigned while it is still 0.
     */
    private int         curCategoryId;

    public static BooksListFragment newInstance() {
        Bundle args = new Bundle();
        BooksListFragment fragment = new BooksListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_bookslist;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Starts in magazine mode, which matches the selected state initRes gives the magazine
        // button.
        resourceType = 1;
        initRes();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 初始化布局
     */
    private void initRes() {
        resizeHeaderLayout();
        TextView tbLeft = getView(R.id.toolbar_btn_left);
        TextView tbRight = getView(R.id.toolbar_btn_right);

        tvMagazine = getView(R.id.tv_magazine);
        tvBook = getView(R.id.tv_book);

        svScroll = getView(R.id.sv_scroll);
        rgVerticalTabs = getView(R.id.rg_vertical_tabs);
        viewPager = getView(R.id.viewpager);

        tbLeft.setOnClickListener(this);
        tbRight.setOnClickListener(this);

        tvMagazine.setOnClickListener(this);
        tvBook.setOnClickListener(this);

        tvMagazine.setEnabled(true);
        tvBook.setEnabled(true);

        //设置不能左右滚动
        viewPager.setCanScroll(false);
        setBooksKindSelectorBackground(true, false, false);
        requestCategory();
    }

    /**
     * 自适应标题栏高度
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int height = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, height, 0, 0);
        rlTab.getLayoutParams().height += height;
    }

    /**
     * 网络请求
     * 请求分类列表
     * 资源类别  1为期刊  2为报纸  3为图书
     */
    private void requestCategory() {
        requestTag = ReaderApiMgr.requestCategory(new ZResponse<ReaderCategoryReply>(ReaderCategoryReply.class) {
            @Override
            public void onSuccess(Response response, ReaderCategoryReply resObj) {
                // The reply can arrive after this fragment is detached; returning early avoids
                // touching its views.
                if (mIsDetached) {
                    return;
                }
                if (resObj.data != null) {
                    // Any type other than 1, which in practice is 3, reads the book branch of the
                    // reply.
                    if (resourceType==1){
                        setUpTagView(resObj.data.magazine);     //期刊
                    }else{
                        setUpTagView(resObj.data.book);         //书籍
                    }
                }
            }
        });
    }

    /**
     * 配置RadioButton布局
     */
    private void setUpTagView(ReaderCategoryReply.ResourceItem data) {
        if (data != null && data.sublevels != null) {
            final ArrayList<ReaderCategoryReply.ResourceItem> sublevels = data.sublevels;
            // Takes the first category's id only when none has been chosen yet; on later replies
            // the stored id is kept.
            if (curCategoryId == 0 && sublevels != null && sublevels.size() > 0) {
                curCategoryId = sublevels.get(0).id;
            }

            // Every reply builds a new adapter, which replaces the whole previous set of category
            // pages.
            ResourceListPagerAdapter mainChildPagerAdapter = new ResourceListPagerAdapter(sublevels, resourceType, getChildFragmentManager());
            viewPager.setAdapter(mainChildPagerAdapter);

            // The radio column is rebuilt from scratch, with one button per sublevel, in the same
            // order as the pager pages.
            rgVerticalTabs.removeAllViews();
            for (int i = 0; i < sublevels.size(); i++) {
                RadioButton rbSingleTab = new RadioButton(mActivity);
                rbSingleTab.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rbSingleTab.setText(mainChildPagerAdapter.getPageTitle(i));
                rbSingleTab.setPadding(0, DisplayUtil.dip2px(getContext(), 16), 0, DisplayUtil.dip2px(getContext(), 16));
                rbSingleTab.setTextSize(16);
                rbSingleTab.setGravity(Gravity.CENTER);
                // A null button drawable hides the radio circle, so only the background selector
                // shows which tab is checked.
                rbSingleTab.setButtonDrawable(null);
                rbSingleTab.setBackgroundResource(R.drawable.bg_vertical_tab_books_kind_selector);

                rgVerticalTabs.addView(rbSingleTab);

                if (i == 0) {
                    rbSingleTab.setChecked(true);
                }

                final int viewPagerPosition = i;
                rbSingleTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(viewPagerPosition);
                    }
                });
                viewPager.addOnPageChangeListener(this);
            }
            // When there is at most one category, the left column is hidden.
            if (sublevels.size()<=1){   //只有全部一项的时候,隐藏左侧标题栏
                rgVerticalTabs.setVisibility(View.GONE);
            } else {
                rgVerticalTabs.setVisibility(View.VISIBLE);
            }
            // Index 0 needs no call, because a freshly set adapter already shows its first page.
            int index = getCurCategoryIndex(sublevels);
            if (index > 0) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Returns the position of curCategoryId in sublevels, or 0 when it is unset or not found; e.g.
     * ids [10, 20, 30] with curCategoryId 20 give 1.
     */
    private int getCurCategoryIndex(ArrayList<ReaderCategoryReply.ResourceItem> sublevels) {
        if (curCategoryId == 0) {
            return 0;
        }
        for (int i = 0; i < sublevels.size(); i++) {
            if (sublevels.get(i).id == curCategoryId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 设置当前按钮背景
     * 期刊  报纸  图书
     */
    public void setBooksKindSelectorBackground(boolean isFirst, boolean isSecond, boolean isThird) {
        // Marks which kind button is drawn as selected; the third flag is not applied to any view
        // here.
        tvMagazine.setSelected(isFirst);
        tvBook.setSelected(isSecond);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (id == R.id.toolbar_btn_right) {
            Intent search = new Intent(mActivity, ReaderSearchActivity.class);
            startActivity(search);
        } else if (id == R.id.tv_magazine) {
            setBooksKindSelectorBackground(true, false, false);
            resourceType = 1;
            requestCategory();
        } else if (id == R.id.tv_book) {
            setBooksKindSelectorBackground(false, true, false);
            resourceType = 3;
            requestCategory();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Checks the radio at the same index as the selected page, then scrolls the column to the top
     * for pages 0–8 and to the bottom for later pages; e.g. page 10 scrolls down.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgVerticalTabs.getChildAt(position)).setChecked(true);
        if (position <= 8) {
            svScroll.fullScroll(ScrollView.FOCUS_UP);
        } else {
            svScroll.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
