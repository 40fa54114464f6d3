/*
 * Hosts the bookshelf's three tabs, collection, recent history and downloads, in a view pager and
 * runs a shared edit mode over them. The edit-mode flag lives under the key COLLECT_IS_CHECKED in
 * SPUtil rather than in a field, and toggleEditMode flips it while swapping the toolbar's right
 * button for a bottom bar of delete, cancel and select-all buttons. currentPage, kept in step by
 * onPageSelected, decides which child each button, back press or delete acts on. Children are
 * created on demand by getFragment and cached in fields, so a child may still be null when a
 * handler runs.
 */
package app.reader;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import app.launch.UserSession;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import reader.ui.TitledTabPagerAdapter;

/**
 * 书架的Fragment
 */
public class BookshelfFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ZViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Each entry pairs a tab id with its title; list order gives the page position.
     */
    private ArrayList<Pair<Integer, CharSequence>> tabList;
    // 三个子Fragment: 我的收藏、最近浏览、我的下载
    // 每次getFragment时，先判断是否为空，来决定是否需要创建它

    private ReaderCollectFragment collectFragment;
    private ReaderHistoryFragment historyFragment;
    private ReaderDownloadFragment downloadFragment;
    private TitledTabPagerAdapter adapter;
    /**
     * Selected page index, 0 to 2; changed only in onPageSelected.
     */
    private int currentPage = 0;
    private TextView rightBtn;
    private LinearLayout operationLayout;
    private TextView deleteBtn, cancelBtn, chooseAllBtn;

    /**
     * create a new instance of BookshelfFragment
     */
    public static BookshelfFragment newInstance() {
        Bundle args = new Bundle();
        BookshelfFragment fragment = new BookshelfFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void initTabs() {
        tabList = new ArrayList<>();

        Pair<Integer, CharSequence> collect = new Pair<>(1, "我的收藏");
        Pair<Integer, CharSequence> history = new Pair<>(2, "最近浏览");
        Pair<Integer, CharSequence> download = new Pair<>(3, "我的下载");

        tabList.add(collect);
        tabList.add(history);
        tabList.add(download);
    }

    private void setupTabs() {
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Returns the new edit state: with the flag false it stores true, hides the right button,
     * shows the operation bar and returns true; with the flag true it does the reverse and returns
     * false. Callers pass the result to the current child's resetChecked.
     */
    private boolean toggleEditMode() {
        boolean isEditMode = SPUtil.getBoolean("COLLECT_IS_CHECKED", Boolean.FALSE);
        if (isEditMode) {
            SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText("");
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_reader_delete);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            // The delete icon goes in the left compound slot, and its bounds are set first because
            // setCompoundDrawables draws nothing without them.
            rightBtn.setCompoundDrawables(rightDrawable, null, null, null);
            operationLayout.setVisibility(View.GONE);
        } else {
            SPUtil.putBoolean("COLLECT_IS_CHECKED", true);
            rightBtn.setVisibility(View.GONE);
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_reader_delete);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            rightBtn.setCompoundDrawables(null, null, null, null);
            operationLayout.setVisibility(View.VISIBLE);
            // 进入编辑，隐藏右侧按钮，显示底部操作栏
        }
        return !isEditMode;
    }

    /**
     * Adds the status bar height both as top padding and to the layout's height, so the toolbar's
     * own area keeps its size below the status bar. It relies on a fixed pixel height and runs
     * once per createView; a second call would add the height again.
     */
    private void resizeHeaderLayout() {
        RelativeLayout layout = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        layout.setPadding(0, statusBarHeight, 0, 0);
        layout.getLayoutParams().height += statusBarHeight;
    }

    /**
     * The flag outlives this fragment in SPUtil, so it is cleared before the view is built and
     * each new view starts outside edit mode. The tabs are then wired in order: tabList before the
     * adapter that reads it, and the adapter before setupWithViewPager, which builds the tabs from
     * it.
     */
    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // close
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);

        resizeHeaderLayout();

        TextView btnleft = getView(R.id.toolbar_btn_left);
        rightBtn = getView(R.id.toolbar_btn_right);

        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        operationLayout = getView(R.id.ll_operation);
        deleteBtn = getView(R.id.tv_delete);
        cancelBtn = getView(R.id.tv_cancel);
        chooseAllBtn = getView(R.id.tv_choose_all);

        btnleft.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        chooseAllBtn.setOnClickListener(this);

        initTabs();
        adapter = new TitledTabPagerAdapter(tabList, getChildFragmentManager(), this);
        viewPager.setAdapter(adapter);
        setupTabs();
        // Registered last, so no page event reaches onPageSelected before rightBtn and
        // operationLayout are assigned.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Maps position 0 to the collection child, 1 to history and any other value to downloads,
     * creating each on first request and returning the same instance afterwards.
     */
    public BaseFrameFrag getFragment(int position) {
        if (position == 0) {
            if (collectFragment == null) {
                collectFragment = ReaderCollectFragment.newInstance();
            }
            return collectFragment;
        } else if (position == 1) {
            if (historyFragment == null) {
                historyFragment = ReaderHistoryFragment.newInstance();
            }
            return historyFragment;
        } else {
            if (downloadFragment == null) {
                downloadFragment = ReaderDownloadFragment.newInstance();
            }
            return downloadFragment;
        }
    }

    /**
     * 监听返回键，退编辑状态
     */
    public boolean onBackPressed() {
        // Example: in edit mode on page 1, toggleEditMode stores false and returns false, so
        // history clears its checks and the press is consumed. On page 0 with no logged-in user
        // nothing changes, yet true is still returned, so the back press does not reach the host
        // while the flag is set.
        if (SPUtil.getBoolean("COLLECT_IS_CHECKED", Boolean.FALSE)) {
            if (currentPage == 0) {
                if (UserSession.isLoggedIn()) {
                    boolean isChecked = toggleEditMode();
                    collectFragment.resetChecked(isChecked);
                }
            } else if (currentPage == 1) {
                boolean isChecked = toggleEditMode();
                historyFragment.resetChecked(isChecked);
            } else if (currentPage == 2) {
                boolean isChecked = toggleEditMode();
                downloadFragment.resetChecked(isChecked);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any page change ends edit mode and restores the toolbar; the collection and history
        // children drop their selections, while the downloads child reloads its data instead. Null
        // checks skip children not yet created.
        currentPage = position;

        //去除编辑状态
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("");
        Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_reader_delete);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rightBtn.setCompoundDrawables(rightDrawable, null, null, null);
        operationLayout.setVisibility(View.GONE);

        if (position == 0) {
            if (collectFragment != null) {
                collectFragment.resetChecked(false);
            }
        } else if (position == 1) {
            if (historyFragment != null) {
                historyFragment.resetChecked(false);
            }
        } else if (position == 2) {
            if (downloadFragment != null) {
                downloadFragment.refreshData();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            // 逐个判断当前页的fragment是否为空
            if (currentPage == 0 && collectFragment != null) {
                collectFragment.deleteSelected(new DeleteCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.toastShort("删除成功");
                        // The delete button sits in the operation bar, which is visible only while
                        // the flag is true, so this toggle leaves edit mode.
                        toggleEditMode();
                    }
                });

            } else if (currentPage == 1 && historyFragment != null) {
                historyFragment.deleteSelected(new DeleteCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.toastShort("删除成功");
                        toggleEditMode();
                    }
                });

            } else if (currentPage == 2 && downloadFragment != null) {
                downloadFragment.deleteSelected(new DeleteCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.toastShort("删除成功");
                        toggleEditMode();
                    }
                });

            }
        } else if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (v.getId() == R.id.toolbar_btn_right) {
            // The right button is hidden in edit mode, so a press here enters it and resetChecked
            // receives true. Page 0 needs a logged-in user.
            if (currentPage == 0) {
                if (UserSession.isLoggedIn()) {
                    boolean isChecked = toggleEditMode();
                    collectFragment.resetChecked(isChecked);
                }
            } else if (currentPage == 1) {
                boolean isChecked = toggleEditMode();
                historyFragment.resetChecked(isChecked);
            } else if (currentPage == 2) {
                boolean isChecked = toggleEditMode();
                downloadFragment.resetChecked(isChecked);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            // Cancel acts only in edit mode and leaves it the same way the back press does.
            if (SPUtil.getBoolean("COLLECT_IS_CHECKED", Boolean.FALSE)) {
                if (currentPage == 0) {
                    if (UserSession.isLoggedIn()) {
                        boolean isChecked = toggleEditMode();
                        collectFragment.resetChecked(isChecked);
                    }
                } else if (currentPage == 1) {
                    boolean isChecked = toggleEditMode();
                    historyFragment.resetChecked(isChecked);
                } else if (currentPage == 2) {
                    boolean isChecked = toggleEditMode();
                    downloadFragment.resetChecked(isChecked);
                }
            }
        } else if (v.getId() == R.id.tv_choose_all) {
            // Select-all is delegated to the current child; page 0 again requires a login.
            if (currentPage == 0) {
                if (UserSession.isLoggedIn()) {
                    collectFragment.selectAll();
                }
            } else if (currentPage == 1) {
                historyFragment.selectAll();
            } else if (currentPage == 2) {
                downloadFragment.selectAll();
            }
        }
    }

    /**
     * Passed to a child's deleteSelected; onSuccess runs after that child's deletion succeeds, and
     * the shelf then shows a toast and leaves edit mode.
     */
    public interface DeleteCallback {
        void onSuccess();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_bookshelf;
    }

    /**
     * Each time the shelf becomes visible to the user, the collection child's onResume is invoked
     * directly, outside the normal lifecycle.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.collectFragment != null) {
            // Skipped until getFragment(0) has created collectFragment; before that the
            // field is null.
            this.collectFragment.onResume();
        }
    }

    /**
     * Makes the pager adapter re-query its pages; adapter exists only after createView has run.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }


}
