/*
 * Serves a fixed list of fragments to a ViewPager and derives each tab title from a raw title
 * string. titles and fragments are matched by position, and the page count comes from fragments
 * alone.
 */
package app.zallevio.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：学习课程页面adapter
 */
public class CoursePagerAdapter extends FragmentPagerAdapter {
	List<String> titles=new ArrayList<>();
	List<Fragment> fragments;
	private String separator;

	public CoursePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments, String separator) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
		this.separator = separator;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// separator goes to String.split, so it is read as a regular expression. The text after it
		// is shown when present and non-empty; otherwise the whole raw title is shown. For
		// example, "7|Math" split on "\\|" shows "Math".
		String[] split = titles.get(position).split(separator);
		if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
			return split[1];
		} else {
			return titles.get(position);
		}
	}

	@Override
	public int getCount() {
		// A null fragment list yields zero pages.
		return fragments != null ? fragments.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
