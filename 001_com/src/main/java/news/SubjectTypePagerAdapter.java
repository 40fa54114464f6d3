/*
 * Builds one ViewPager page per subject type, titled with that type's title. Types whose title
 * equals either of two fixed strings open SpecialSubjectDetailFragment with the type id and
 * category id. All other types open SpecialSubjectTaggedNewsFragment, which also gets the type's
 * children_list.
 */
package news;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;

import app.subject.SpecialSubjectDetailFragment;
import app.subject.SpecialSubjectTaggedNewsFragment;

import java.util.ArrayList;

public class SubjectTypePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so changes to this list need notifyDataSetChanged before the page count
     * and titles reflect them.
     */
    private ArrayList<SpecialSubjectTypeBean> subjectTypes;
    private String categoryId;

    public SubjectTypePagerAdapter(ArrayList<SpecialSubjectTypeBean> subjectTypes, String categoryId, FragmentManager fm) {
        super(fm);
        this.categoryId = categoryId;
        this.subjectTypes = subjectTypes;
    }

    @Override
    public Fragment getItem(int position) {
        String subject_type = subjectTypes.get(position).id;
        ArrayList<SpecialSubjectTypeBean.ChildrenListBean> children_list = subjectTypes.get(position).children_list;
        // Matching is exact string equality on the title, so any other title sends the page to the
        // tagged news fragment.
        if ("咨询电话".equals(subjectTypes.get(position).title) ||
                "工作时间安排".equals(subjectTypes.get(position).title)) {
            return SpecialSubjectDetailFragment.newInstance(subject_type, categoryId);
        } else {
            return SpecialSubjectTaggedNewsFragment.newInstance(subject_type, categoryId, children_list);
        }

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
