/*
 * Binds study entries as one-line rows in the shared policy row layout, showing only each entry's
 * title. The study list uses its own adapter, which adds time and picture views.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXStudyReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
*这个界面上面部分的 学习adapter
*/
public class AppointStudyadapter extends BaseRecyclerAdapter<PELRIREXStudyReply.StudyBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_first_policy;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXStudyReply.StudyBean data) {
        TextView tvContent = (TextView) getView(holder, R.id.tv_content);
        tvContent.setText(data.title);
    }
}
