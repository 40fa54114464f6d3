/*
 * Hosts a three-page bookshelf (collected, recently browsed and downloaded items) in a view pager
 * with linked tabs, and drives a shared edit mode for deleting items from whichever page is
 * current. getFragmentByPos hands out each page's child fragment, creating it on first request and
 * caching it in a field. Whether edit mode is on is kept through SPUtil under the key
 * COLLECT_IS_CHECKED rather than in a field, and switchEditState is the one place that flips it
 * and updates the toolbar. The toolbar, delete, cancel, choose-all and back handlers each route to
 * the child for curPosition. createView must run first, since it assigns every view field the
 * other methods use.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.reader.amodule.adapter.BookshelfPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

/**
 * Acts as its own page-change and click listener; both are registered in createView.
 */
public class BookshelfFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener
{
    private ZViewPager                      viewPager;
    private TabLayout                       tabLayout;
    private BookshelfPagerAdapter           mainChildPagerAdapter;
    /**
     * List index equals pager position; the integer in each pair is not read in this class.
     */
    private ArrayList<Pair<Integer, CharSequence>> listTab;
    private TextView                        tbRight;
    /**
     * Page index 0 to 2, changed only in onPageSelected; it starts at 0 to match the pager's first
     * page.
     */
    private int                             curPosition = 0;
    /**
     * The three children stay null until getFragmentByPos first creates them, which is why page
     * selection and delete check them for null.
     */
    private ReaderMyCollectFragment         myCollectFragment;
    private ReaderRecentlyBrowsedFragment   recentlyBrowsedFragment;
    private ReaderDownloadFragment          downloadFragment;
    private TextView                        tvDelete, tvCancel, tvChooseAll;
    private LinearLayout                    llOperation;

    public static BookshelfFragment newInstance()
    {
        // The arguments bundle is empty; it is set only so getArguments is never null.
        Bundle            args     = new Bundle();
        BookshelfFragment fragment = new BookshelfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Collect is page 0 and is reached through myCollectFragment; that child is only refreshed once
     * the pager has created it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && myCollectFragment != null) {
            myCollectFragment.onResume();
        }
    }

    @Override
    protected int getRootViewLayId()
    {
        return R.layout.fragment_reader_bookshelf;
    }

    @Override
    protected void createView(Bundle savedInstanceState)
    {
        // The flag is stored outside this fragment and can outlive a previous view, so a new view
        // is forced to start out of edit mode.
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
        resizeHeaderLayout();

        TextView tbLeft = getView(R.id.toolbar_btn_left);
        tbRight = getView(R.id.toolbar_btn_right);
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        llOperation = getView(R.id.ll_operation);
        tvDelete = getView(R.id.tv_delete);
        tvCancel = getView(R.id.tv_cancel);
        tvChooseAll = getView(R.id.tv_choose_all);

        tbLeft.setOnClickListener(this);
        tbRight.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvChooseAll.setOnClickListener(this);

        setListTab();
        // setListTab must run first, because the adapter is built from listTab; the adapter also
        // receives this fragment.
        mainChildPagerAdapter = new BookshelfPagerAdapter(listTab, getChildFragmentManager(), this);
        viewPager.setAdapter(mainChildPagerAdapter);
        // Tabs are linked only after the pager has its adapter.
        setUpTab();
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Moves the toolbar's content below the status bar: the top padding and the height both grow
     * by the status bar height, so the content keeps its size. For example, a 48px toolbar with a
     * 24px status bar becomes 72px tall with 24px top padding.
     */
    private void resizeHeaderLayout()
    {
        final RelativeLayout rlTab       = getView(R.id.rl_toolbar);
        int                  statusHigh  = ScreenUtil.getStatusBarHeight(mActivity);
        ViewGroup.LayoutParams layoutParams = rlTab.getLayoutParams();
        rlTab.setPadding(0, statusHigh, 0, 0);
        layoutParams.height += statusHigh;
    }

    /** 设置tabLayout */
    private void setUpTab()
    {
        // 把集成的ViewPager 和指引者结合使用
        for (int i = 0; i < listTab.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Links tab selection and pager scrolling in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    /** 集合标签 */
    private void setListTab()
    {
        listTab = new ArrayList<>();
        Pair<Integer, CharSequence> pair1 = new Pair<>(1, "我的收藏");
        Pair<Integer, CharSequence> pair2 = new Pair<>(2, "最近浏览");
        Pair<Integer, CharSequence> pair3 = new Pair<>(3, "我的下载");
        listTab.add(pair1);
        listTab.add(pair2);
        listTab.add(pair3);
    }

    /**
     * Position 0 gives the collect page, 1 the recently browsed page, and any other value,
     * including negatives, the download page. Each child is created once and the same instance is
     * returned on every later call.
     */
    public BaseFrameFrag getFragmentByPos(int pos)
    {
        if (pos == 0) {
            if (myCollectFragment == null) {
                myCollectFragment = ReaderMyCollectFragment.newInstance();
            }
            return myCollectFragment;
        }
        else if (pos == 1) {
            if (recentlyBrowsedFragment == null) {
                recentlyBrowsedFragment = ReaderRecentlyBrowsedFragment.newInstance();
            }
            return recentlyBrowsedFragment;
        }
        else {
            if (downloadFragment == null) {
                downloadFragment = ReaderDownloadFragment.newInstance();
            }
            return downloadFragment;
        }
    }

    /**
     * Flips edit mode and returns the new state. In edit mode the right toolbar button is hidden
     * and the delete/cancel/choose-all bar is shown; leaving edit mode shows it again with
     * its delete icon and its word.
     */
    private boolean switchEditState()
    {
        // Worked case: a stored false becomes true, the right button hides, the operation bar
        // shows, and true is returned; callers pass that value to the child's notifyData.
        boolean flag = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        if (flag) {
            SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
            tbRight.setVisibility(View.VISIBLE);
            Drawable top = getResources().getDrawable(R.drawable.icon_reader_delete);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            tbRight.setCompoundDrawables(top, null, null, null);
            llOperation.setVisibility(View.GONE);
        }
        else {
            SPUtil.putBoolean("COLLECT_IS_CHECKED", true);
            tbRight.setVisibility(View.GONE);
            Drawable top = getResources().getDrawable(R.drawable.icon_reader_delete);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            tbRight.setCompoundDrawables(null, null, null, null);
            llOperation.setVisibility(View.VISIBLE);
        }
        return !flag;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position)
    {
        // Changing page always leaves edit mode, resetting the flag and toolbar the same way the
        // exit branch of switchEditState does, so a half-finished selection never carries over to
        // another page.
        curPosition = position;
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
        tbRight.setVisibility(View.VISIBLE);
        Drawable top = getResources().getDrawable(R.drawable.icon_reader_delete);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        tbRight.setCompoundDrawables(top, null, null, null);
        llOperation.setVisibility(View.GONE);
        // Only children that already exist are refreshed, in non-edit mode; the download page uses
        // refreshData instead of notifyData.
        if (position == 0 && myCollectFragment != null) {
            myCollectFragment.notifyData(false);
        }
        else if (position == 1 && recentlyBrowsedFragment != null) {
            recentlyBrowsedFragment.notifyData(false);
        }
        else if (position == 2 && downloadFragment != null) {
            downloadFragment.refreshData();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // The delete button sits in the operation bar, which is visible only in edit mode, so the
        // switchEditState call in each success callback turns edit mode off after the toast.
        if (id == R.id.tv_delete) {
            if (curPosition == 0 && myCollectFragment != null) {
                myCollectFragment.unCollect(new OnCollectDeleteSuccess()
                {
                    @Override
                    public void onSuccess()
                    {
                        ToastUtil.toastShort("删除成功");
                        switchEditState();
                    }
                });
            }
            else if (curPosition == 1 && recentlyBrowsedFragment != null) {
                recentlyBrowsedFragment.removeHistory(new OnCollectDeleteSuccess()
                {
                    @Override
                    public void onSuccess()
                    {
                        ToastUtil.toastShort("删除成功");
                        switchEditState();
                    }
                });
            }
            else if (curPosition == 2 && downloadFragment != null) {
                downloadFragment.removeBook(new OnCollectDeleteSuccess()
                {
                    @Override
                    public void onSuccess()
                    {
                        ToastUtil.toastShort("删除成功");
                        switchEditState();
                    }
                });
            }
        }
        else if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        }
        else if (id == R.id.toolbar_btn_right) {
            // On the collect page the toggle happens only for a logged-in user; otherwise the tap
            // does nothing. The new state is then pushed to the child.
            if (curPosition == 0) {
                if (UserMgr.isLogin()) {
                    boolean flag = switchEditState();
                    myCollectFragment.notifyData(flag);
                }
            }
            else if (curPosition == 1) {
                boolean flag = switchEditState();
                recentlyBrowsedFragment.notifyData(flag);
            }
            else if (curPosition == 2) {
                boolean flag = switchEditState();
                downloadFragment.notifyData(flag);
            }
        }
        else if (id == R.id.tv_cancel) {
            // Cancel acts only while edit mode is on, and toggles it off through the same per-page
            // path as the right button.
            boolean flag = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
            if (flag) {
                if (curPosition == 0) {
                    if (UserMgr.isLogin()) {
                        flag = switchEditState();
                        myCollectFragment.notifyData(flag);
                    }
                }
                else if (curPosition == 1) {
                    flag = switchEditState();
                    recentlyBrowsedFragment.notifyData(flag);
                }
                else if (curPosition == 2) {
                    flag = switchEditState();
                    downloadFragment.notifyData(flag);
                }
            }
        }
        else if (id == R.id.tv_choose_all) {
            // Choose-all is forwarded to the current child; the collect page again requires a
            // login.
            if (curPosition == 0) {
                if (UserMgr.isLogin()) {
                    myCollectFragment.ChooseAll();
                }
            }
            else if (curPosition == 1) {
                recentlyBrowsedFragment.ChooseAll();
            }
            else if (curPosition == 2) {
                downloadFragment.ChooseAll();
            }
        }
    }

    /**
     * Returns true whenever the stored flag was set, telling the caller the back press was
     * consumed here; it returns false outside edit mode so normal back handling runs.
     */
    public boolean onBackPressed()
    {
        boolean flag = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        if (flag) {
            if (curPosition == 0) {
                if (UserMgr.isLogin()) {
                    flag = switchEditState();
                    myCollectFragment.notifyData(flag);
                }
            }
            else if (curPosition == 1) {
                flag = switchEditState();
                recentlyBrowsedFragment.notifyData(flag);
            }
            else if (curPosition == 2) {
                flag = switchEditState();
                downloadFragment.notifyData(flag);
            }
            return true;
        }
        return false;
    }

    /**
     * Asks the adapter to re-query its pages.
     */
    public void refreshViewPager()
    {
        mainChildPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Children call this once their delete has succeeded, so this fragment can show the toast and
     * leave edit mode.
     */
    public interface OnCollectDeleteSuccess
    {
        void onSuccess();
    }
}
