/*
 * Builds one pager page per news type in the given list. Each page's fragment is made from that
 * type's nested list and classificationId, and the tab title is the type's classificationName. The
 * list is stored by reference, so the page count follows its current size.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.beijing.http.entity.OrgLifeNewsTypeReply;

import brisanix.OrgLifeListFragment;

import java.util.ArrayList;

public class OrgLifeNewsPagerAdapter extends FragmentStatePagerAdapter {

  private ArrayList<OrgLifeNewsTypeReply.ListBean> newsTypes;

  public OrgLifeNewsPagerAdapter(ArrayList<OrgLifeNewsTypeReply.ListBean> list,
      FragmentManager fragmentManager) {
    super(fragmentManager);

    this.newsTypes = list;
  }

  @Override
  public int getCount() {
    return newsTypes.size();
  }

  @Override
  public Fragment getItem(int position) {
    // A new fragment is built on every call; the state pager calls this only when it needs to
    // create a page.
    return OrgLifeListFragment.newInstance(newsTypes.get(position).list,
        newsTypes.get(position).classificationId);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return newsTypes.get(position).classificationName;
  }
}
