/*
 * Renders exam questions with their options and stores the user's answer in each question's
 * optionIds string as comma-separated option names. A question's examType serves as its view type:
 * type 1 maps to the single-choice layout and any other value to the multiple-choice layout, and
 * the same value decides in the click handler whether a tap replaces or toggles the selection.
 * Option rows are rebuilt on every bind and colored by checkOption from the current optionIds.
 * Clicks are wired only when the constructor's stateFlag is 1, otherwise the rows are display
 * only; after each change notifyDataSetChanged redraws all rows from the updated beans.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

public class GBXXExamDetailAdapter extends BaseRecyclerAdapter<ExamDetailReply.SubjectBean> {
    /**
     * Only the value 1 makes options clickable; any other value leaves them without listeners.
     */
    private int stateFlag;

    public GBXXExamDetailAdapter(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    @Override
    public int getItemViewType(int position) {
        ExamDetailReply.SubjectBean bean = getItem(position);
        // Returning examType lets getItemLayoutId choose the layout and hands the same value to
        // setUpData as viewType.
        return bean.examType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.view_dyjy_single_choice_layout;
        }
        return R.layout.view_dyjy_multiple_choice_layout;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final ExamDetailReply.SubjectBean data) {
        TextView tvQuestion = getView(holder, R.id.tv_question);
        final TextView tvNumber = getView(holder, R.id.tv_num);
        final LinearLayout llLayout = getView(holder, R.id.ll_layout);
        tvQuestion.setText("\t\t\t\t\t\t\t" + data.examinationTitle);
        tvNumber.setText((position + 1) + ".");
        // Holders are recycled, so the old option rows must be cleared or options from earlier
        // binds would pile up.
        llLayout.removeAllViews();
        final List<ExamDetailReply.OptionsBean> options = data.options;
        for (int i = 0; i < options.size(); i++) {
            final View view = View.inflate(holder.viewParent.getContext(), R.layout.view_dyjy_test_paper_item, null);
            TextView tvOptionSign = view.findViewById(R.id.tv_option_sign);
            TextView tvOption = view.findViewById(R.id.tv_option);
            final String optionName = data.options.get(i).optionName;
            tvOptionSign.setText(optionName);
            tvOption.setText(options.get(i).optionContent);
            // Each option row is colored from the selection already stored in the bean, so the
            // state survives rebinding.
            checkOption(data.optionIds, options.get(i).optionName, tvOptionSign, tvOption);
            llLayout.addView(view);
            // i is copied into a final local so the anonymous listener can capture it.
            final int temp = i;
            view.setOnClickListener(stateFlag == 1 ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // single choice replaces the selection, multiple choice toggles the option
                    if (viewType == 1) {
                        for (int j = 0; j < data.options.size(); j++) {
                            if (temp == j) {
                                // Single choice keeps one answer only: tapping option "C" sets
                                // optionIds to "C" whatever was selected before.
                                data.optionIds = optionName;
                            }
                        }
                    } else {
                        // Multiple choice toggles: with "A,C" selected, tapping C gives "A" and
                        // tapping B gives "A,C,B".
                        if (isIdsContainsId(data.optionIds, optionName)) {
                            data.optionIds = removeIdFromeIds(data.optionIds, optionName);
                        } else {
                            data.optionIds = appendIdToIds(data.optionIds, optionName);
                        }
                    }
                    // All rows are refreshed, so the tapped question's option colors are rebuilt
                    // from the new optionIds.
                    notifyDataSetChanged();
                }
            } : null);
        }
    }

    /**
     * An option is highlighted when its name occurs in userSelected, with a white sign on a red
     * shape and red text; a null selection or no match gives black text on a gray sign.
     */
    public void checkOption(String userSelected, String optionName, TextView tvOptionSign, TextView tvOption) {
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

    private boolean isIdsContainsId(String strIds, String id) {
        return GBXXApiMgr.isIdsContainsId(strIds, id);
    }

    /**
     * Splits on commas, drops each piece equal to id and joins the rest with commas, deleting the
     * trailing comma: "A,B,C" without "B" gives "A,C", and "B" alone gives "". A null or empty
     * input is returned unchanged.
     */
    private String removeIdFromeIds(String strIds, String id) {
        String result;
        if (!TextUtils.isEmpty(strIds)) {
            StringBuilder sb = new StringBuilder();
            for (String str : strIds.split(",")) {
                if (str == null || str.equals(id)) {
                    continue;
                }
                sb.append(str).append(",");
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            result = sb.toString();
        } else {
            result = strIds;
        }
        return result;
    }

    /**
     * A null or empty list becomes just the id; otherwise the id is appended after a comma, so "A"
     * plus "C" gives "A,C". Duplicates are not checked here, as the caller tests containment
     * first.
     */
    private String appendIdToIds(String strIds, String id) {
        if (strIds == null || strIds.length() <= 0) {
            return id;
        }
        return strIds + "," + id;
    }
}
