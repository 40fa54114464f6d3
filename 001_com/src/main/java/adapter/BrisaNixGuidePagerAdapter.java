/*
 * Feeds a two-page fragment pager whose pages and tab titles both come from the owning guide
 * activity. The adapter keeps no fragments of its own and asks the activity for each one by
 * position, so the activity must supply positions 0 and 1.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.beijing.amodule.activity.NewBrisaNixGuideMainActivity;

public class BrisaNixGuidePagerAdapter extends FragmentPagerAdapter {

  private NewBrisaNixGuideMainActivity activity;

  public BrisaNixGuidePagerAdapter(NewBrisaNixGuideMainActivity activity, FragmentManager fragmentManager) {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    return activity.getFragment(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return activity.getTabTitle(position);
  }
}
