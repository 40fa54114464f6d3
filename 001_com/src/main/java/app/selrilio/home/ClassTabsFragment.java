/*
 * Hosts three class tabs in a ZViewPager linked to a TabLayout, under a toolbar with a back
 * button. Setup is split in two stages. createView only grows the toolbar to sit below the status
 * bar. lazyLoad then looks up the views, builds the titles, attaches a ClassPagerAdapter that
 * receives this fragment, and links the tabs. getFragment builds each page fragment on first
 * request and returns the same instance afterwards.
 */
package app.selrilio.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import app.adapter4.ClassPagerAdapter;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class ClassTabsFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Pairs of tab id and label, in display order. The list stays null until lazyLoad calls
     * initTitles, and it must exist before the pager adapter is built.
     */
    private ArrayList<Pair<Integer, CharSequence>> titles;
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private TextView backButton;

    /**
     * Page fragments cached by position; getFragment creates each one only when its field is still
     * null.
     */
    private ApplyJoinClassFragment applyFragment;
    private ClassListFragment ongoingFragment;
    private ClassListFragment2 classListFragment;

    public static ClassTabsFragment newInstance() {
        Bundle args = new Bundle();
        ClassTabsFragment fragment = new ClassTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initTitles() {
        titles = new ArrayList<>();
        Pair<Integer, CharSequence> classInfo1 = new Pair<>(1, "申请加入");
        Pair<Integer, CharSequence> classInfo2 = new Pair<>(2, "进行中");
        Pair<Integer, CharSequence> classInfo3 = new Pair<>(3, "已结束");

        titles.add(classInfo1);
        titles.add(classInfo2);
        titles.add(classInfo3);
    }

    private void setupTabs() {
        for (int i = 0; i < titles.size(); i++) {
            // Adds one tab per title, then setupWithViewPager links the TabLayout to the pager and
            // fills the tabs from the pager adapter.
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlToolbar = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // The top padding pushes the toolbar content below the status bar, and the height grows by
        // the same amount. For example, a 48px toolbar with a 24px status bar gets 24px of padding
        // and a 72px height. This assumes the layout height is a fixed pixel value.
        rlToolbar.setPadding(0, statusBarHeight, 0, 0);
        int baseHeight = rlToolbar.getLayoutParams().height;
        rlToolbar.getLayoutParams().height = baseHeight + statusBarHeight;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_list;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // Runs before super.createView, so the toolbar size is adjusted before the base class
        // finishes building the view.
        resizeHeaderLayout();
        super.createView(savedInstanceState);
    }

    public BaseFrameFrag getFragment(int position) {
        // Position 0 gives ApplyJoinClassFragment and 1 gives ClassListFragment. Any other
        // position, including 2 or a negative value, gives ClassListFragment2.
        if (position == 0) {
            if (applyFragment == null) {
                applyFragment = ApplyJoinClassFragment.newInstance();
            }
            return applyFragment;
        } else if (position == 1) {
            if (ongoingFragment == null) {
                ongoingFragment = ClassListFragment.newInstance();
            }
            return ongoingFragment;
        } else {
            if (classListFragment == null) {
                classListFragment = ClassListFragment2.newInstance();
            }
            return classListFragment;
        }
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        backButton = getView(R.id.toolbar_btn_left);

        tabLayout = getView(R.id.tabs);
        // Pads the TabLayout's first child by 20dp on the left and right, converted to pixels
        // through dip2px.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(getActivity(), 20.0F), 0, DisplayUtil.dip2px(getActivity(), 20.0F), 0);
        viewPager = getView(R.id.viewpager);

        initTitles();
        // Needs the titles already built and passes this fragment so the adapter can call
        // getFragment.
        ClassPagerAdapter adapter = new ClassPagerAdapter(titles, getChildFragmentManager(), this);
        viewPager.setAdapter(adapter);

        // Called after setAdapter because linking the tabs reads the pager's adapter.
        setupTabs();

        backButton.setOnClickListener(this);

        viewPager.addOnPageChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            // Routes the toolbar back button through the activity's normal back handling.
            mActivity.onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page changes are registered in lazyLoad but do no work in this fragment.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
