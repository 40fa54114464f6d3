/*
 * Builds one ViewPager page per subject type, each a SpecialSubjectNewsFragment given the type id
 * and the shared category id, and titled with the type's title. FragmentStatePagerAdapter can drop
 * off-screen fragments and rebuild them through getItem.
 */
package news;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;

import app.subject.SpecialSubjectNewsFragment;

import java.util.ArrayList;

public class SubjectTypeSimplePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<SpecialSubjectTypeBean> subjectTypes;
    private String categoryId;

    public SubjectTypeSimplePagerAdapter(ArrayList<SpecialSubjectTypeBean> subjectTypes, String categoryId, FragmentManager fm) {
        super(fm);
        this.categoryId = categoryId;
        this.subjectTypes = subjectTypes;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the id is passed on; the type's title is used just for the tab label.
        String subject_type = subjectTypes.get(position).id;

        return SpecialSubjectNewsFragment.newInstance(subject_type, categoryId);
    }

    @Override
    public int getCount() {
        return subjectTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return subjectTypes.get(i).title;
    }
}
