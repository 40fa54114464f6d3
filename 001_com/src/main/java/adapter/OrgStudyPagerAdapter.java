/*
 * Backs a five-page fragment pager whose pages and tab titles both come from the owning study
 * activity by position, so the activity must handle positions 0 through 4 for both calls.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgStudyMainActivity;

public class OrgStudyPagerAdapter extends FragmentPagerAdapter {

  private BJEBranchOrgStudyMainActivity activity;

  public OrgStudyPagerAdapter(BJEBranchOrgStudyMainActivity activity, FragmentManager fragmentManager) {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return 5;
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
