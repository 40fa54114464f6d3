/*
 * Renders exam questions with their options and, when answering is enabled, records the user's
 * picks in each question's optionIds string. A row's view type is the question's examType, which
 * chooses the single- or multiple-choice layout; each bind rebuilds the option views and colours
 * them from optionIds. Taps edit optionIds in place and then rebind the whole list, so that string
 * is the only selection state.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

public class DYJYExamDetailAdapter extends BaseRecyclerAdapter<ExamDetailReply.SubjectBean> {

    /**
     * Only the value 1 attaches tap listeners; any other value renders the paper read-only.
     */
    private int stateFlag;

    public DYJYExamDetailAdapter(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    @Override
    public int getItemViewType(int position) {
        ExamDetailReply.SubjectBean bean = getItem(position);
        return bean.examType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        //1,单选;其他,多选
        return viewType == 1 ? R.layout.view_dyjy_single_choice_layout : R.layout.view_dyjy_multiple_choice_layout;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, final int viewType, final ExamDetailReply.SubjectBean data) {
        TextView tvQuestion = getView(holder, R.id.tv_question);
        TextView tvNumber = getView(holder, R.id.tv_num);
        LinearLayout llLayout = getView(holder, R.id.ll_layout);
        tvQuestion.setText("\t\t\t\t\t\t\t" + data.examinationTitle);
        tvNumber.setText((position + 1) + ".");

        // Rows are recycled, so options left from a previous question must be cleared before the
        // new ones are added.
        llLayout.removeAllViews();

        List<ExamDetailReply.SubjectBean.OptionsBean> options = data.options;
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            View view = View.inflate(holder.viewParent.getContext(), R.layout.view_dyjy_test_paper_item, null);
            TextView tvOptionSign = view.findViewById(R.id.tv_option_sign);
            TextView tvOption = view.findViewById(R.id.tv_option);
            final String optionId = data.options.get(i).optionName;
            tvOptionSign.setText(optionId);
            tvOption.setText(options.get(i).optionContent);

            // Highlighting is decided per option from the current optionIds, which is how a tap
            // becomes visible after notifyDataSetChanged.
            checkOption(data.optionIds, options.get(i).optionName, tvOptionSign, tvOption);

            llLayout.addView(view);

            view.setOnClickListener(stateFlag == 1 ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Single choice: the loop leaves optionIds holding just the tapped option
                    // name, replacing any earlier pick. Multiple choice toggles the name, e.g.
                    // "A,C" tapped on C becomes "A", tapped on B becomes "A,C,B".
                    if (viewType == 1) {
                        for (int j = 0; j < data.options.size(); j++) {
                            if (index == j) {
                                data.optionIds = optionId;
                            }
                        }
                    } else {
                        if (isIdsContainsId(data.optionIds, optionId)) {
                            data.optionIds = removeIdFromeIds(data.optionIds, optionId);
                        } else {
                            data.optionIds = appendIdToIds(data.optionIds, optionId);
                        }
                    }
                    notifyDataSetChanged();
                }
            } : null);
        }
    }

    public void checkOption(String userSelected, String optionName, TextView tvOptionSign, TextView tvOption) {
        // The test is a substring match on the raw optionIds string, so "A,C" highlights A and C;
        // a null selection leaves every option gray.
        if (userSelected != null && userSelected.contains(optionName)) {
            tvOptionSign.setTextColor(Color.parseColor("#ffffff"));
            tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);
            tvOption.setTextColor(Color.parseColor("#e60000"));
        } else {
            tvOptionSign.setTextColor(Color.parseColor("#000000"));
            tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
            tvOption.setTextColor(Color.parseColor("#000000"));
        }
    }


    //判断ids中是否包含id
    private boolean isIdsContainsId(String strIds, String id) {
        return DYJYApiMgr.isIdsContainsId(strIds, id);
    }

    /**
     * Splits on commas, keeps each part not equal to id, rejoins with commas and trims the last
     * one; "A,B,C" minus "B" gives "A,C", and removing the only id gives "". Empty or null input
     * comes back unchanged.
     */
    private String removeIdFromeIds(String strIds, String id) {
        if (!TextUtils.isEmpty(strIds)) {
            StringBuilder builder = new StringBuilder();
            String[] ids = strIds.split(",");
            for (String s : ids) {
                if (s != null && !s.equals(id)) {
                    builder.append(s).append(",");
                }
            }

            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
            }

            return builder.toString();
        }

        return strIds;
    }

    private String appendIdToIds(String strIds, String id) {
        // A null or empty list becomes just the id; otherwise the id follows a comma, with no
        // duplicate check.
        return strIds != null && strIds.length() > 0 ? strIds + "," + id : id;
    }
}
