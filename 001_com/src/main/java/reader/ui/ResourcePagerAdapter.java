/*
 * Supplies a fragment pager with one page per resource item in a category. The page count and
 * titles come from the list, which is held by reference. Each page is a resource list fragment
 * keyed by the category id and the item id.
 */
package reader.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.reader.ReaderResourceListFragment;

import com.pelvolin.lighthouse10.reader.http.entity.ReaderCategoryReply;

import java.util.ArrayList;

public class ResourcePagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList<ReaderCategoryReply.ResourceItem>	resourceItems;
	private int 										categoryId;

	public ResourcePagerAdapter(ArrayList<ReaderCategoryReply.ResourceItem> resourceItems
			, int categoryId
			, FragmentManager fm) {
		super(fm);
		this.resourceItems = resourceItems;
		this.categoryId = categoryId;
	}

	@Override
	public int getCount() {
		return resourceItems.size();
	}

	@Override
	public Fragment getItem(int pos) {
		// A new fragment is created on each call, using the shared categoryId and the id of the
		// item at pos.
		return ReaderResourceListFragment.newInstance(categoryId,
				resourceItems.get(pos).id);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return resourceItems.get(position).name;
	}
}
