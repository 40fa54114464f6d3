/*
 * Lays out a course resource screen: a video area above a ZViewPager of three pages linked to a
 * TabLayout. The pager adapter is given this activity. getFragment and getTitle supply each page's
 * fragment and tab text by position: 0 is chapters, 1 is PPT, and any other value is the full
 * text.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import android.widget.ImageView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.brisanix.adapter.CourseResourcePagerAdapter;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixCourseResourceChapterFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixCourseResourceFulltextFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixCourseResourcePPTFragment;
import com.zcolin.gui.ZViewPager;
import com.zplayer.library.ZPlayer;

public class CourseResourceActivity extends BaseActivity {
    private ZPlayer       player;
    private ImageView     coverImage;
    private ImageView     playButton;
    private TabLayout     tabLayout;
    private ZViewPager    viewPager;
    /**
     * Caches fragments by page position. Each entry stays null until getFragment first asks for
     * it.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[3];

    private BaseFrameFrag createFragment(int position) {
        if (position == 0) {
            return NewBrisaNixCourseResourceChapterFragment.newInstance();
        } else if (position == 1) {
            return NewBrisaNixCourseResourcePPTFragment.newInstance();
        } else {
            return NewBrisaNixCourseResourceFulltextFragment.newInstance();
        }
    }

    private void initViews() {
        player = (ZPlayer) findView(R.id.view_player);
        coverImage = (ImageView) findView(R.id.iv_video_cover);
        playButton = (ImageView) findView(R.id.iv_play);
        tabLayout = (TabLayout) findView(R.id.tabs);
        viewPager = (ZViewPager) findView(R.id.viewpager);
    }

    private void initPager() {
        CourseResourcePagerAdapter adapter = new CourseResourcePagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        setupTabs();
    }

    private void setupTabs() {
        for (int i = 0; i < 3; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // setupWithViewPager links the tabs to the pager, so selecting a tab and changing the page
        // stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    public BaseFrameFrag getFragment(int position) {
        // Each fragment is created once, and the same instance is returned after that. A position
        // outside 0..2 throws ArrayIndexOutOfBoundsException here, whereas createFragment and
        // getTitle treat any such position as the full-text page.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    public String getTitle(int position) {
        return position == 0 ? "章节" : position == 1 ? "PPT" : "全文文稿";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_resource);
        setTitle("党员教育平台");
        initViews();
        initPager();
    }
}
