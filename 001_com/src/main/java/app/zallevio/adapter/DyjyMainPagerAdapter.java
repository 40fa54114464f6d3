/*
 * Supplies a fixed four pages to the pager and asks the owning DYJYMainActivity for the fragment
 * at each position, so that activity's getFragment must handle positions 0 to 3.
 */
package app.zallevio.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;

//首页适配器
public class DyjyMainPagerAdapter extends FragmentPagerAdapter {
	private DYJYMainActivity act;

	public DyjyMainPagerAdapter(DYJYMainActivity act, FragmentManager fm) {
		super(fm);
		this.act = act;
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public Fragment getItem(int position) {
		return act.getFragment(position);
	}
}
