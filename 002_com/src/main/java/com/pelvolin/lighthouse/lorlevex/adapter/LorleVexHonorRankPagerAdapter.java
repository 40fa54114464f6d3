package com.pelvolin.lighthouse.lorlevex.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.lorlevex.activity.LorleVexHonorRankActivity;

/**
 * The two tabs of the honour board (荣誉榜): personal ranking and the ranking of learning party
 * branches. The pages come from the activity, which keeps one fragment per tab.
 */
public class LorleVexHonorRankPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"个人排名", "学习型党支部排名"};

    private final LorleVexHonorRankActivity activity;

    public LorleVexHonorRankPagerAdapter(LorleVexHonorRankActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return LorleVexHonorRankActivity.TAB_SIZE;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragByPosition(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : null;
    }
}
