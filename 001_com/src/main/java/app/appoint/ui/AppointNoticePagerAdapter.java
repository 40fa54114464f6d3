/*
 * Feeds a ViewPager of notice tabs. The tab list gives the page count and titles, while the owning
 * activity builds each page's fragment through getFragment. instantiateItem casts the restored or
 * newly created fragment to the type expected for its position, depending on whether the shared
 * PELRIREXModel reports a provincial user. getItemPosition returns POSITION_NONE, so every
 * notifyDataSetChanged rebuilds all pages instead of reusing them.
 */
package app.appoint.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fragment.FirstTabNoticeFragment;
import fragment.NoticeTabFragment;
import com.pelvolin.lighthouse.pelrirex.activity.AppointNoticeActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;

import java.util.List;

public class AppointNoticePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference rather than copied, so getCount and the titles follow later changes the
     * caller makes to the same list.
     */
    List<TabNoticeEntity> tabs;
    private AppointNoticeActivity activity;
    private int currentIndex = 0;

    public AppointNoticePagerAdapter(AppointNoticeActivity activity, List<TabNoticeEntity> tabs, FragmentManager fm) {
        super(fm);
        this.tabs = tabs;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // In this branch getFragment must return a NoticeTabFragment for every position, or the
        // cast throws ClassCastException.
        if (PELRIREXModel.getInstance().isProvince()) {
            return (NoticeTabFragment) super.instantiateItem(container, position);
        } else {
            // 非省级时第一个页签使用单独的页面
            if (position == 0) {
                return (FirstTabNoticeFragment) super.instantiateItem(container, position);
            } else {
                return (NoticeTabFragment) super.instantiateItem(container, position);
            }
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }


}
