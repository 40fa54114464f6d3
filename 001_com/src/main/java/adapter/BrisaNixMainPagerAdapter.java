/*
 * Backs a four-page fragment pager by handing each page request to the owning activity's
 * getFragment. It supplies no page titles, and the activity must return fragments for positions 0
 * through 3.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchMainActivity;

public class BrisaNixMainPagerAdapter extends FragmentPagerAdapter {

  private BJEBranchMainActivity activity;

  public BrisaNixMainPagerAdapter(BJEBranchMainActivity activity, FragmentManager fragmentManager) {
    super(fragmentManager);

    this.activity = activity;
  }

  @Override
  public int getCount() {
    return 4;
  }

  @Override
  public Fragment getItem(int position) {
    return activity.getFragment(position);
  }
}
