/*
 * Supplies a fragment-state pager with one page per tab. The page count and titles come from the
 * tab list, and each page fragment comes from the owning activity's getPage. Returning
 * POSITION_NONE for every item makes the pager rebuild all pages whenever notifyDataSetChanged is
 * called.
 */
package app.appoint.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.TeamListFragment;

import com.pelvolin.lighthouse10.pelrirex.activity.AppointNoticeStateActivity;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;

import java.util.List;

public class AppointNoticePagerAdapter2 extends FragmentStatePagerAdapter {

	List<TabNoticeEntity> tabs;
	private AppointNoticeStateActivity activity;
	private int selectedIndex = 0;

	public AppointNoticePagerAdapter2(AppointNoticeStateActivity activity, List<TabNoticeEntity> tabs, FragmentManager fm) {
		super(fm);
		this.tabs = tabs;
		this.activity=activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

        if(position==0){
            // Both branches cast the fragment the base class returns, which is either an existing
            // one or a new one from getItem, to TeamListFragment. getPage must therefore return
            // that type for every index, or a ClassCastException is thrown.
            TeamListFragment fragment = (TeamListFragment) super.instantiateItem(container, position);
            return fragment;
        }else{
            TeamListFragment fragment = (TeamListFragment) super.instantiateItem(container, position);
            return  fragment;
        }

	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int index) {
		return activity.getPage(index);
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
