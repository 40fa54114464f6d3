/*
 * Binds special topic entries to rows that show only the subject name.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.SpecialTypeReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
*这个界面上面部分的 专题adapter
*/
public class AppointSpecialAdapter extends BaseRecyclerAdapter<SpecialTypeReply.SpeailTypeBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_special;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final SpecialTypeReply.SpeailTypeBean data) {
        TextView tvTitle = ((TextView) getView(holder, R.id.tv_title));
        // An empty subjectName and the literal text "null" both give an empty title. The else
        // branch clears the view so a recycled row never keeps an old name.
        if(!TextUtils.isEmpty(data.subjectName)&&!"null".equals(data.subjectName)){
            tvTitle.setText(data.subjectName);
        }else {
            tvTitle.setText("");
        }

    }
}
