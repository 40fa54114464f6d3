/*
 * Renders a list of exam questions, one row per question, and inflates a child view for each of
 * its options. The row type comes from the question's examType: 1 picks the single-choice layout
 * and "replace" tap behaviour, and any other value picks the multiple-choice layout and "toggle"
 * behaviour. The selection is kept only in each bean's comma-separated optionIds string. Taps
 * rewrite that string and refresh the whole list, and each bind re-derives option colours from it
 * through highlightOption.
 */
package app.zallevio.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.StudyApi;

import java.util.List;

/**
 * 描述: 单选题，多选题适配器
 */
public class ChoiceSubjectAdapter extends BaseRecyclerAdapter<ExamDetailReply.SubjectBean> {

    /**
     * Taps are handled only when this is 1; with any other value the option views get a null click
     * listener, so the list is read-only.
     */
    private int choiceMode;

    public ChoiceSubjectAdapter(int choiceMode) {
        this.choiceMode = choiceMode;
    }

    /**
     * Joins with a comma unless the list is null or empty. For example, ("A", "C") gives "A,C",
     * and (null, "C") gives "C".
     */
    private String appendOptionId(String optionIds, String optionName) {
        if (optionIds != null && optionIds.length() > 0) {
            return optionIds + "," + optionName;
        } else {
            return optionName;
        }
    }

    /**
     * Rebuilds the list without every entry equal to optionId, then trims the trailing comma. For
     * example, removing "B" from "A,B,C" gives "A,C", and removing "A" from "A" gives "". Null or
     * empty input is returned unchanged.
     */
    private String removeOptionId(String optionIds, String optionId) {
        if (!TextUtils.isEmpty(optionIds)) {
            String[] split = optionIds.split(",");
            StringBuilder sb = new StringBuilder();
            for (String str : split) {
                if ((null != str) && !str.equals(optionId)) {
                    sb.append(str);
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            optionIds = sb.toString();
        }
        return optionIds;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // viewType is the examType returned by getItemViewType below.
        if (viewType == 1) {
            return R.layout.view_dyjy_single_choice_layout;
        } else {
            return R.layout.view_dyjy_multiple_choice_layout;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).examType;
    }

    public void highlightOption(String optionIds, String optionName, TextView signTv, TextView optionTv) {
        // The test is String.contains on the whole string, so with optionIds "A,C" both option "A"
        // and option "C" are drawn as selected.
        if (optionIds != null && optionIds.contains(optionName)) {//已选中的选项
            int white = Color.parseColor("#ffffff");
            signTv.setTextColor(white);
            signTv.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);

            int red = Color.parseColor("#e60000");
            optionTv.setTextColor(red);
        } else {
            int black = Color.parseColor("#000000");
            signTv.setTextColor(black);
            signTv.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
            optionTv.setTextColor(black);
        }
    }

    @Override
    public void setUpData(CommonHolder viewHolder, int position, int viewType, ExamDetailReply.SubjectBean bean) {
        TextView tv_question = getView(viewHolder, R.id.tv_question);
        TextView tv_num = getView(viewHolder, R.id.tv_num);
        LinearLayout ll_layout = getView(viewHolder, R.id.ll_layout);

        tv_question.setText("\t\t\t\t\t\t\t"+bean.examinationTitle);//题目
        tv_num.setText((position + 1) + ".");//题号

        // Recycled holders still carry the option views from an earlier bind, so they are cleared
        // before new ones are added.
        ll_layout.removeAllViews();

        List<ExamDetailReply.SubjectBean.OptionsBean> options = bean.options;

        for (int i = 0; i < options.size(); i++) {
            View view = View.inflate(viewHolder.b.getContext(), R.layout.view_dyjy_test_paper_item, null);

            TextView tv_sign = view.findViewById(R.id.tv_option_sign);//选项标志
            TextView tv_option = view.findViewById(R.id.tv_option);//选项

            String optionName = bean.options.get(i).optionName;

            tv_sign.setText(optionName);//选择项标志
            tv_option.setText(options.get(i).optionContent);//选项

            highlightOption(bean.optionIds, options.get(i).optionName, tv_sign, tv_option);

            ll_layout.addView(view);

            // The loop index is copied so the anonymous listener can capture it.
            int finalI = i;
            view.setOnClickListener(choiceMode == 1
                    ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewType == 1) {//单选
                        // Only j == finalI matches, so optionIds ends up holding just this
                        // option's name, replacing any earlier pick.
                        for (int j = 0; j < bean.options.size(); j++) {
                            if (finalI == j) {
                                bean.optionIds = optionName;//单选只记录一个
                            }
                        }
                    } else {//多选
                        // Membership, as decided by StudyApi.isInCommaList, chooses between
                        // removing the option and appending it.
                        if (containsOption(bean.optionIds, optionName)) {
                            bean.optionIds = removeOptionId(bean.optionIds, optionName);
                        } else {
                            bean.optionIds = appendOptionId(bean.optionIds, optionName);
                        }
                    }
                    // Every row is rebound, so highlightOption recolours all options from the
                    // updated optionIds.
                    ChoiceSubjectAdapter.this.notifyDataSetChanged();
                }
            }
                    : null);
        }

    }

    /**
     * 包含该选项
     *
     * @param optionIds 英文逗号分隔后的选项id string
     */
    private boolean containsOption(String optionIds, String optionId) {
        return StudyApi.isInCommaList(optionIds, optionId);
    }


}
