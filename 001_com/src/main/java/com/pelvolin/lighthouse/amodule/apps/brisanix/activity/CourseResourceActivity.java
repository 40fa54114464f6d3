package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;

import com.pelvolin.frame.base.PageProvider;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.brisanix.adapter.CourseResourcePagerAdapter;
import com.pelvolin.lighthouse.amodule.apps.brisanix.fragment.ChapterFragment;
import com.pelvolin.lighthouse.amodule.apps.brisanix.fragment.FullTextFragment;
import com.pelvolin.lighthouse.amodule.apps.brisanix.fragment.PptFragment;
import com.zcolin.gui.ZViewPager;
import com.zplayer.library.ZPlayer;

/**
 * Course resource screen with three tabs: chapters, PPT and full text. Tab pages are created
 * lazily and cached.
 */
public class CourseResourceActivity extends BaseActivity {
    private ZPlayer       player;
    private ImageView     coverImage;
    private ImageView     playButton;
    private TabLayout     tabLayout;
    private ZViewPager    viewPager;
    /**
     * The size 3 matches the three tabs. getFragment with a position outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private PageProvider[] fragments = new PageProvider[3];

    /**
     * Any position other than 0 or 1 yields FullTextFragment.
     */
    private PageProvider createFragment(int position) {
        if (position == 0) {
            return ChapterFragment.newInstance();
        } else if (position == 1) {
            return PptFragment.newInstance();
        } else {
            return FullTextFragment.newInstance();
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
        // Three tabs are added before setupWithViewPager, matching the fragments array size.
        for (int i = 0; i < 3; i++) {
            tabLayout.a(tabLayout.a());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Each position's page is created at most once and reused after that.
     */
    public PageProvider getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    /**
     * The title order must match createFragment: 0 is chapters, 1 is PPT, and anything else is
     * full text.
     */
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
