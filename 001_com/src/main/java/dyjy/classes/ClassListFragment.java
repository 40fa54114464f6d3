/*
 * Hosts a four-page class list (all, joined, in progress, ended) in a ZViewPager, with four tab
 * buttons and a SearchView in the toolbar. The tab buttons and the pager drive each other: a tap
 * moves the pager through selectTab, and a swipe re-highlights the button through onPageSelected.
 * getFragment lazily creates and caches one fragment per position. Those same instances fill the
 * pager adapter and receive search queries, so a query always reaches the page that is showing.
 * Views are looked up in lazyLoad, so the listeners and fields are only usable after it has run.
 */
package dyjy.classes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import app.zallevio.adapter.FragmentsPagerAdapter;
import com.pelvolin.frame.util.ScreenUtil;

public class ClassListFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private Button allButton;
    private Button joinButton; //已参与的课程
    private Button inButton; //正在进行的课程
    private Button endButton;
    private TextView titleView;
    private ZViewPager viewPager;
    private SearchView searchView;

    /**
     * Cached page fragments, created on first use by getFragment and reused afterwards, so the
     * pager and the search dispatch share one instance per page.
     */
    private AllClassListFragment allFragment;
    private JoinClassFragment joinFragment;
    private DoingClassListFragment inFragment;
    private EndClassFragment endFragment;

    public static ClassListFragment newInstance() {
        Bundle args = new Bundle();
        ClassListFragment fragment = new ClassListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears every button's selected state and then marks only the one matching the clicked view,
     * moving the pager to that button's index (all 0, join 1, in 2, end 3). A view with any other
     * id leaves all four buttons deselected and the pager where it was.
     */
    private void selectTab(View v) {
        allButton.setSelected(false);
        joinButton.setSelected(false);
        inButton.setSelected(false);
        endButton.setSelected(false);

        int viewId = v.getId();
        if (viewId == R.id.btn_all) {
            viewPager.setCurrentItem(0);
            allButton.setSelected(true);
        } else if (viewId == R.id.btn_join) {
            viewPager.setCurrentItem(1);
            joinButton.setSelected(true);
        } else if (viewId == R.id.btn_in) {
            viewPager.setCurrentItem(2);
            inButton.setSelected(true);
        } else if (viewId == R.id.btn_end) {
            viewPager.setCurrentItem(3);
            endButton.setSelected(true);
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_list;
    }

    /**
     * 重置头部toolbar的高度，为状态栏留出空间
     */
    private void resizeHeaderLayout() {
        RelativeLayout toolbarLay = (RelativeLayout) getView(R.id.rl_toolbar);
        // The toolbar is pushed down by exactly the status bar height so its content sits below
        // the system bar.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity); //获取系统栏高度

        int paddingTop = statusBarHeight;
        toolbarLay.setPadding(0, paddingTop, 0, 0);

        // The extra padding is added to the fixed layout height so the visible toolbar area keeps
        // its size. For example, a 48px toolbar with a 24px status bar becomes 72px tall, with
        // 24px of top padding.
        int originalHeight = toolbarLay.getLayoutParams().height;
        int finalHeight = originalHeight + paddingTop;
        toolbarLay.getLayoutParams().height = finalHeight;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // The header is resized before the base class finishes creating the view.
        resizeHeaderLayout();
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        searchView = (SearchView) getView(R.id.searchView);
        allButton = (Button) getView(R.id.btn_all);
        joinButton = (Button) getView(R.id.btn_join);
        inButton = (Button) getView(R.id.btn_in);
        endButton = (Button) getView(R.id.btn_end);
        // The All button starts selected to match the pager's first page.
        allButton.setSelected(true);
        allButton.setOnClickListener(view -> selectTab(view));
        joinButton.setOnClickListener(view -> selectTab(view));
        inButton.setOnClickListener(view -> selectTab(view));
        endButton.setOnClickListener(view -> selectTab(view));

        titleView = (TextView) getView(R.id.toolbar_btn_left);
        viewPager = (ZViewPager) getView(R.id.viewpager);

        // The list order must match the indices used in selectTab, onPageSelected and getFragment,
        // because a tab's index picks both its page and its search target.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(getFragment(0));
        fragments.add(getFragment(1));
        fragments.add(getFragment(2));
        fragments.add(getFragment(3));
        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        titleView.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The current page's fragment is cast to SearchListener, so every page fragment
                // must implement it, or a submit throws ClassCastException.
                SearchListener listener = (SearchListener) getFragment(viewPager.getCurrentItem());
                listener.search(query);
                searchView.clearFocus();//关闭搜索框
                // Returning true marks the submit as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a text change to empty triggers a search, and it sends null so the current
                // page drops its keyword and reloads. Other keystrokes wait for submit.
                if (TextUtils.isEmpty(newText)) {
                    SearchListener listener = (SearchListener) getFragment(viewPager.getCurrentItem());
                    listener.search(null);
                }

                return false;
            }
        });
    }

    /**
     * Position 0, 1 and 2 each map to their own fragment, and any other value, including 3,
     * negatives or out-of-range numbers, returns the ended-class fragment.
     */
    public BaseFrameFrag getFragment(int position) {
        if (position == 0) {
            if (allFragment == null) {
                allFragment = AllClassListFragment.newInstance();
            }
            return allFragment;
        }else if (position == 1) {
            if (joinFragment == null){
                joinFragment = JoinClassFragment.newInstance();
            }
            return joinFragment;
        } else if (position == 2) {
            if (inFragment == null) {
                inFragment = DoingClassListFragment.newInstance();
            }
            return inFragment;
        } else {
            if (endFragment == null) {
                endFragment = EndClassFragment.newInstance();
            }
            return endFragment;
        }
    }

    @Override
    public void onClick(View v) {
        // The left toolbar view acts as a back button for the host activity.
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlighted button in step with swipes. Positions outside 0 to 3 match no case
        // and change nothing.
        switch (position) {
            case 0:
                selectTab(allButton);
                break;
            case 1:
                selectTab(joinButton);
                break;
            case 2:
                selectTab(inButton);
                break;
            case 3:
                selectTab(endButton);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The page fragments implement this; a null keyword means the search box was cleared.
     */
    public interface SearchListener {
        void search(String keyword);
    }

}
