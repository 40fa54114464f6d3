/*
 * Hosts the bookstore's five tabs in a view pager: a curated page followed by four
 * BookListFragment lists. Child pages come from getFragment, which caches them in a five-slot
 * array and builds each with createFragment on first use. Apart from the header resize in
 * createView, all view wiring happens in lazyLoad, so viewPager and the tabs stay null until it
 * runs. Becoming visible asks every list page to refresh through its onResume.
 */
package app.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import reader.ui.TitledPagerAdapter;

public class BookstoreFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ArrayList<Pair<Integer, CharSequence>> tabList;
    /**
     * One slot per tab position; a slot stays null until getFragment fills it.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[5];
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private TextView btnLeft,btnRight;

    /**
     * Positions 1 to 4 map to list numbers 1, 3, 2 and 5; any position outside 0 to 4 yields null.
     */
    private BaseFrameFrag createFragment(int position) {
        if (position == 0) {
            return WellChooseFragment.newInstance();
        } else if (position == 1) {
            return BookListFragment.newInstance(1);
        } else if (position == 2) {
            return BookListFragment.newInstance(3);
        } else if (position == 3) {
            return BookListFragment.newInstance(2);
        } else if (position == 4) {
            return BookListFragment.newInstance(5);
        }
        return null;
    }

    public static BookstoreFragment newInstance() {
        Bundle args = new Bundle();
        BookstoreFragment fragment = new BookstoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initTabs() {
        tabList = new ArrayList<>();

        Pair<Integer, CharSequence> well = new Pair<>(1, "精选");
        Pair<Integer, CharSequence> magazine = new Pair<>(2, "期刊");
        Pair<Integer, CharSequence> book = new Pair<>(3, "图书");
        Pair<Integer, CharSequence> paper = new Pair<>(4, "报纸");
        Pair<Integer, CharSequence> audioBook = new Pair<>(5, "听书");

        tabList.add(well);
        tabList.add(magazine);
        tabList.add(book);
        tabList.add(paper);
        tabList.add(audioBook);
    }

    private void setupTabs() {
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        tabLayout.setupWithViewPager(viewPager);
    }
    private void resizeHeaderLayout() {
        RelativeLayout layout = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        layout.setPadding(0, statusBarHeight, 0, 0);
        layout.getLayoutParams().height += statusBarHeight;
    }
    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        resizeHeaderLayout();

        super.createView(savedInstanceState);
    }

    /**
     * Position must be 0 to 4, or the array access throws; a null slot is filled on first use and
     * later calls return the same child.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }

        return fragments[position];
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        btnLeft = getView(R.id.toolbar_btn_left);
        btnRight=getView(R.id.toolbar_btn_right);
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);

        viewPager.setCurrentItem(0);

        initTabs();
        // setupWithViewPager is called while the pager still has no adapter; it listens for the
        // adapter set below and builds the tabs from it then.
        setupTabs();
        // Adds 20 dp of left and right padding to the TabLayout's first child view, converted to
        // pixels for this screen.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(getContext(), 20.0F), 0, DisplayUtil.dip2px(getContext(), 20.0F), 0);

        TitledPagerAdapter adapter = new TitledPagerAdapter(tabList, getChildFragmentManager(), this);
        viewPager.setAdapter(adapter);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==R.id.toolbar_btn_left){
            mActivity.onBackPressed();
        }else if(id==R.id.toolbar_btn_right){
            Intent intent=new Intent(mActivity, ReaderSearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // With five slots the loop covers positions 1 to 4, creating missing children through
            // getFragment; the cast holds because createFragment builds a BookListFragment for
            // each of those positions, and position 0 is skipped.
            if (fragments.length > 1) {
                for (int i = 1; i < fragments.length; i++) {
                    BookListFragment magazine = (BookListFragment) getFragment(i);
                    magazine.onResume();

                }
            }
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_bookslist2;
    }




    /**
     * Smoothly scrolls to the given page; viewPager is assigned in lazyLoad, so this needs
     * lazyLoad to have run first.
     */
    public void setCurrentPage(int index) {
        viewPager.setCurrentItem(index,true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
