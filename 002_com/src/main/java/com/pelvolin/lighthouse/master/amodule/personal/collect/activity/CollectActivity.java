/*
 * Hosts the three-tab collection screen for content, books and video, and drives a shared edit
 * mode for deleting collected items. Edit mode lives in the persisted boolean COLLECT_IS_CHECKED,
 * which the item adapters read while binding rows. The activity flips that flag and then asks the
 * current fragment to redraw through notifyData. The pager adapter gets each page from
 * getFragmentByPos, which creates and caches fragments lazily, so a fragment field stays null
 * until its page is first requested. curPosition, updated in onPageSelected, decides which
 * fragment the toolbar button and the delete button act on.
 */
package com.pelvolin.lighthouse.master.amodule.personal.collect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.personal.collect.adapter.CollectPagerAdapter;
import com.pelvolin.lighthouse.master.amodule.personal.collect.fragment.NewsCollectListFragment;
import com.pelvolin.lighthouse.master.amodule.personal.collect.fragment.ReaderCollectListFragment;
import com.pelvolin.lighthouse.master.amodule.personal.collect.fragment.VideoCollectListFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

/**
 * 描述：我的收藏 activity
 */

public class CollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private ArrayList<Pair<Integer, CharSequence>> listTab;
    private TextView tvDelete;

    private NewsCollectListFragment newsFragment;
    private VideoCollectListFragment viodFragment;
    private ReaderCollectListFragment readerFragment;

    /**
     * Index of the visible page, which starts at 0 to match the first page the pager shows.
     */
    private int curPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        /** 首先做一步 false 操作 防止下次进入此页面由上一个页面影响 */
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);

        setToolbarTitle("我的收藏");
        setToolbarRightBtnText("编辑");

        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);

        tvDelete = (TextView) getView(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete acts only on the visible page's fragment, and only if that fragment
                // exists yet. With nothing ticked, a toast is shown and edit mode stays on. On
                // success the callback calls switchEditState, which flips the flag; coming from
                // edit mode, that restores the 编辑 label and hides the delete button.
                if (curPosition == 0 && newsFragment != null) {
                    if (!newsFragment.hasUnCollectChecked()) {
                        ToastUtil.toastShort("没有选中任何新闻!");
                    } else {
                        newsFragment.unCollect(new OnCollectDeleteSuccess() {
                            @Override
                            public void onSuccess() {
                                switchEditState();
                            }
                        });
                    }
                } else if (curPosition == 1 && readerFragment != null) {
                    if (!readerFragment.hasUnCollectChecked()) {
                        ToastUtil.toastShort("没有选中任何图书!");
                    } else {
                        readerFragment.unCollect(new OnCollectDeleteSuccess() {
                            @Override
                            public void onSuccess() {
                                switchEditState();
                            }
                        });
                    }
                } else if (curPosition == 2 && viodFragment != null) {
                    if (!viodFragment.hasUnCollectChecked()) {
                        ToastUtil.toastShort("没有选中任何视频!");
                    } else {
                        viodFragment.unCollect(new OnCollectDeleteSuccess() {
                            @Override
                            public void onSuccess() {
                                switchEditState();
                            }
                        });
                    }
                }
            }
        });

        // listTab must be built before the adapter and setUpTab read it.
        setListTab();
        CollectPagerAdapter mainChildPagerAdapter = new CollectPagerAdapter(listTab, getSupportFragmentManager(), this);
        viewPager.setAdapter(mainChildPagerAdapter);
        setUpTab();

        viewPager.addOnPageChangeListener(this);
    }

    private void setUpTab() {
        for (int i = 0; i < listTab.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // setupWithViewPager rebuilds the tabs from the adapter, so the tab labels come from
        // getPageTitle, which is the second value of each listTab pair.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setListTab() {
        listTab = new ArrayList<>();
        // The list order fixes the page positions used throughout: 0 is content, 1 is books and 2
        // is video.
        Pair<Integer, CharSequence> pair1 = new Pair<>(1, "内容");
        Pair<Integer, CharSequence> pair2 = new Pair<>(2, "书籍");
        Pair<Integer, CharSequence> pair3 = new Pair<>(3, "视频");
        listTab.add(pair1);
        listTab.add(pair2);
        listTab.add(pair3);
    }

    /**
     * Called by CollectPagerAdapter.getItem, it creates each fragment on first request and returns
     * the cached one afterwards, so the null checks elsewhere cover pages the pager has not built.
     * Any position other than 0 or 1 yields the video fragment.
     */
    public BaseFrameFrag getFragmentByPos(int pos) {
        if (pos == 0) {
            if (newsFragment == null) {
                newsFragment = NewsCollectListFragment.newInstance();
            }
            return newsFragment;
        } else if (pos == 1) {
            if (readerFragment == null) {
                readerFragment = ReaderCollectListFragment.newInstance();
            }
            return readerFragment;
        } else {
            if (viodFragment == null) {
                viodFragment = VideoCollectListFragment.newInstance();
            }
            return viodFragment;
        }
    }

    /**
     * 编辑状态时
     *
     * @return 点击在编辑, 点击完成, 切换时状态
     */
    private boolean switchEditState() {
        // Toggles the stored flag, the button label and the delete button's visibility together,
        // and returns the new state. For example, a stored false becomes true, the label becomes
        // 完成, the delete button shows, and true is returned.
        boolean isChecked = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        if (isChecked) {
            SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
            setToolbarRightBtnText("编辑");  //变成编辑按钮
            tvDelete.setVisibility(View.INVISIBLE);
        } else {
            SPUtil.putBoolean("COLLECT_IS_CHECKED", true);
            setToolbarRightBtnText("完成");
            tvDelete.setVisibility(View.VISIBLE);
        }
        return !isChecked;
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Only the visible page's fragment is told the new state; the other pages are reset when
        // they are selected.
        boolean flag = switchEditState();
        if (curPosition == 0 && newsFragment != null) {
            newsFragment.notifyData(flag);
        }
        if (curPosition == 1 && readerFragment != null) {
            readerFragment.notifyData(flag);
        }
        if (curPosition == 2 && viodFragment != null) {
            viodFragment.notifyData(flag);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        curPosition = position;
        // Switching pages leaves edit mode and tells the newly visible fragment to redraw without
        // tick boxes.
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
        setToolbarRightBtnText("编辑");
        tvDelete.setVisibility(View.INVISIBLE);
        if (position == 0 && newsFragment != null) {
            newsFragment.notifyData(false);
        } else if (position == 1 && readerFragment != null) {
            readerFragment.notifyData(false);
        } else if (position == 2 && viodFragment != null) {
            viodFragment.notifyData(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Callback passed to a fragment's unCollect, which the activity uses to leave edit mode once a
     * delete succeeds.
     */
    public interface OnCollectDeleteSuccess {
        void onSuccess();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the flag on leaving so the next visit starts outside edit mode, like the reset at
        // the top of onCreate.
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
    }
}
