/*
 * Builds a tabbed pager of collection lists. When PELRIREXModel reports isLongTermS(), it shows
 * two tabs, the special-topic list and the long-term list. Otherwise it shows only the
 * special-topic list and hides the tab strip. A page-change listener sets the toolbar right button
 * text for the selected page, and tapping that button opens AppointLongTermAddActivity. initView
 * never sets the button text, so until a page change happens the button keeps the toolbar's
 * initial text.
 */
package com.pelvolin.lighthouse.pelrirex.activity.publicopinion;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PublicOpinionMainAct extends BaseActivity {

    private TabLayout     tabLayout;
    private ViewPager     zViewPager;
    private VPAdapter     vpAdapter;
    /**
     * Filled in the same order as the title list in initView, so fragment index 0 pairs with the
     * first title and index 1 with the second.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xp_publicopinion_main);

        setToolbarTitle("社情民意直通车");
        initView();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Opens the add screen no matter which page is currently showing.
        ActivityUtil.startActivity(mActivity, AppointLongTermAddActivity.class);
    }

    private void initView() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        zViewPager = (ViewPager) getView(R.id.zviewpager);
        List<String> title = new ArrayList<>();
        // Two pages: index 0 is the special-topic list and index 1 is the long-term list, matching
        // the positions checked in onPageSelected.
        if (PELRIREXModel.getInstance().isLongTermS()) {
            title.add("专题征集");
            title.add("长期征集");
            fragments.add(AppointSpecialTypeListFrag.newInstance());
            fragments.add(AppointLongTermSolListFrag.newInstance());
        } else {
            title.add("专题征集");
            fragments.add(AppointSpecialTypeListFrag.newInstance());
            // With a single page there is nothing to switch between, so the tab strip is hidden
            // while the pager still shows that page.
            tabLayout.setVisibility(View.GONE);
        }
        vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, title);
        zViewPager.setAdapter(vpAdapter);
        // Links the tab strip to the pager so that selecting a tab changes the page and swiping
        // changes the selected tab.
        tabLayout.setupWithViewPager(zViewPager);

        zViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 clears the button text. Any other position sets "新增" only when
                // isLongTermSAdd() is true; otherwise the text is left as it was.
                if (position == 0) {
                    setToolbarRightBtnText("");
                } else if (PELRIREXModel.getInstance().isLongTermSAdd()) {
                    setToolbarRightBtnText("新增");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
