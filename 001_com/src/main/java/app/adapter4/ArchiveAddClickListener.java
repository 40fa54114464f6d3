/*
 * Click handler for the icon on a PersonalArchivesAdapter row. Outside remove mode, a row whose
 * studyStatus is "-1" sends addCustCourse, and ArchiveAddCallback handles the reply. In remove
 * mode, the tap goes to the adapter's study listener, if one is set, together with the row
 * position.
 */
package app.adapter4;

import android.app.Activity;
import android.view.View;

import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesListReply;

import api4.GbxxApi;

class ArchiveAddClickListener implements View.OnClickListener {
    final PersonalArchivesAdapter adapter;
    final com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holder;
    final PersonalArchivesListReply.DataBean bean;
    /**
     * This is the position captured at bind time, and it is forwarded to the study listener
     * unchanged.
     */
    final int position;

    ArchiveAddClickListener(PersonalArchivesAdapter adapt, com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holders,
                                    PersonalArchivesListReply.DataBean beans, int positio) {
        this.adapter = adapt;
        this.holder = holders;
        this.bean = beans;
        this.position = positio;
    }

    @Override
    public void onClick(View v) {
        // The row's context is cast to Activity, so the list must be hosted in an Activity.
        Activity activity = (Activity) this.holder.itemView.getContext();
        if ("-1".equals(bean.studyStatus) && !adapter.isRemoveMode()) {
            GbxxApi.addCustCourse(bean.courseId,
                    new ArchiveAddCallback(this, CommonReplyState85.class,
                            activity, "正在添加……", activity));
        } else if (adapter.isRemoveMode() && adapter.getStudyListener() != null) {
            adapter.getStudyListener().onStudyClick(position);
        }
    }
}
