/*
 * Renders exam questions whose layout follows each item's type: single choice, multiple choice, or
 * true/false for any other type. Each bind rebuilds the option rows inside ll_layout and
 * highlights the options whose ids appear in the item's comma-separated optionId. When stateFlag
 * is 1, tapping an option writes the answer back into the item itself and then refreshes the whole
 * list, so the answers live in the adapter's data.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.Arrays;
import java.util.List;

public class BJEBranchExamDetailAdapter extends BaseRecyclerAdapter<ExamDetailReply.DataBean> {
    /**
     * Only the value 1 makes options tappable; any other value leaves the paper read-only.
     */
    private int stateFlag;

    public BJEBranchExamDetailAdapter(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    @Override
    public int getItemViewType(int position) {
        ExamDetailReply.DataBean bean = getItem(position);
        // The type field is used as the view type directly: 1 and 2 are the choice layouts, and
        // every other value maps to the true/false layout.
        return bean.type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.view_new_brisanix_single_choice_layout; //单选
        } else if (viewType == 2) {
            return R.layout.view_new_brisanix_multiple_choice_layout;//多选
        } else {
            return R.layout.view_new_brisanix_judge_choice_layout;// 判断
        }
    }

    @Override
    public void setUpData(CommonHolder holder, int position, final int viewType, final ExamDetailReply.DataBean data) {
        final TextView tvQuestion = getView(holder, R.id.tv_question);
        TextView tvNumber = getView(holder, R.id.tv_num);
        TextView tvSign = getView(holder, R.id.tv_sign);
        tvSign.setVisibility(View.VISIBLE);

        LinearLayout llLayout = getView(holder, R.id.ll_layout);

        tvQuestion.setText("\t\t\t\t\t\t\t" + data.itemName);
        // The number is 1-based, so position 0 shows "1.".
        tvNumber.setText(position + 1 + ".");
        tvNumber.setVisibility(View.VISIBLE);
        // Needed because holders are recycled; without it options would pile up on every rebind.
        llLayout.removeAllViews();
        List<ExamDetailReply.DataBean.ExamItemOptionsBean> options = data.examItemOptions;
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                final View view = View.inflate(holder.viewParent.getContext(), R.layout.view_dyjy_test_paper_item, null);
                final TextView tvOptionSign = view.findViewById(R.id.tv_option_sign);
                final TextView tvOption = view.findViewById(R.id.tv_option);

                final int index = i;

                // optionName holds the option's optionId, which is what gets stored in
                // data.optionId, while the field named optionName is the label put in
                // tvOptionSign.
                final String optionName = data.examItemOptions.get(i).optionId;
                tvOptionSign.setText(data.examItemOptions.get(i).optionName);
                tvOption.setText(options.get(i).optionContent);

                checkOption(data.optionId, options.get(i).optionId, tvOptionSign, tvOption);
                llLayout.addView(view);

                // Setting null when the paper is not answerable also removes a listener left on a
                // reused view.
                view.setOnClickListener(stateFlag != 1 ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For single choice and true/false the loop only matches at j == index, so
                        // the net effect is that data.optionId becomes this option's id, replacing
                        // any earlier answer.
                        if (viewType == 1 || viewType == 3) {

                            for (int j = 0; j < data.examItemOptions.size(); j++) {
                                if (index == j) {
                                    data.optionId = optionName;
                                }
                            }
                        } else if (viewType == 2) {
                            // Multiple choice toggles the id: "A,C" tapping C gives "A", and "A,C"
                            // tapping B gives "A,C,B".
                            if (isIdsContainsId(data.optionId, optionName)) {
                                data.optionId = removeIdFromeIds(data.optionId, optionName);
                            } else {
                                data.optionId = appendIdToIds(data.optionId, optionName);
                            }
                        }
                        // Rebinds every row so the highlight follows the new answer on all
                        // questions.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * 选中项显示
     */
    public void checkOption(String userSelected, String optionName, TextView tvOptionSign, TextView tvOption) {

        // The answer is split on commas and matched exactly, so for "1,12" the option "12" is
        // selected but "2" is not.
        if (userSelected != null && Arrays.asList(userSelected.split(",")).contains(optionName)) {
            tvOptionSign.setTextColor(Color.parseColor("#ffffff"));
            tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);//显示红色背景
            tvOption.setTextColor(Color.parseColor("#e60000"));//显示选项红色
        } else {
            tvOptionSign.setTextColor(Color.parseColor("#000000"));
            tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
            tvOption.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * 判断ids中是否包含id
     */
    private boolean isIdsContainsId(String strIds, String id) {
        // Delegates to BJEBranchApiMgr so the membership test matches the one used there.
        return BJEBranchApiMgr.isIdsContainsId(strIds, id);
    }

    /**
     * 删除id
     */
    private String removeIdFromeIds(String strIds, String id) {
        // Null or empty input is returned unchanged; otherwise every entry equal to id is dropped,
        // including duplicates, and the trailing comma is trimmed, e.g. "A,B,C" minus "B" gives
        // "A,C,", then "A,C", while "A" minus "A" gives an empty string.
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

    /**
     * 添加id
     */
    private String appendIdToIds(String strIds, String id) {
        // With no existing ids the new id is returned alone, avoiding a leading comma; there is no
        // duplicate check here, because the caller only appends after isIdsContainsId returns
        // false.
        if (strIds != null && strIds.length() > 0) {
            return strIds + "," + id;
        }
        return id;
    }
}
