package adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.brisanix.api.BrisaNixApi;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

public class ExamQuestionAdapter extends BaseRecyclerAdapter<ExamDetailReply.DataBean> {
    private int mode; // 1答题

    public ExamQuestionAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 1) {// 单选
            return R.layout.view_new_brisanix_single_choice_layout;
        } else if (viewType == 2) {// 多选
            return R.layout.view_new_brisanix_multiple_choice_layout;
        } else {// 判断
            return R.layout.view_new_brisanix_judge_choice_layout;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    private boolean isOptionSelected(String optionId, String optionItemId) {
        return BrisaNixApi.containsId(optionId, optionItemId);
    }

    private String appendOption(String optionId, String itemId) {
        if (optionId == null || optionId.length() <= 0) {
            return itemId;
        } else {
            return optionId + "," + itemId;
        }
    }

    private String removeOption(String optionId, String itemId) {
        String result = optionId;
        if (!TextUtils.isEmpty(optionId)) {
            StringBuilder sb = new StringBuilder();
            String[] optionArray = optionId.split(",");
            for (String option : optionArray) {
                if (option != null && !option.equals(itemId)) {
                    sb.append(option);
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            result = sb.toString();
        }
        return result;
    }

    public void updateOptionStyle(String selectedOptionId, String itemId, TextView tvOption, TextView tvAbstract) {
        if (selectedOptionId != null && selectedOptionId.contains(itemId)) {// 已选
            tvOption.setTextColor(Color.parseColor(""));
            tvOption.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);
            tvAbstract.setTextColor(Color.parseColor(""));
        } else {// 未选
            tvOption.setTextColor(Color.parseColor(""));
            tvOption.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
            tvAbstract.setTextColor(Color.parseColor(""));
        }
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final ExamDetailReply.DataBean data) {
        TextView tvQuestion = ((TextView) getView(holder, R.id.tv_question));
        TextView tvNumber = ((TextView) getView(holder, R.id.tv_num));
        TextView tvSign = ((TextView) getView(holder, R.id.tv_sign));
        tvSign.setVisibility(View.VISIBLE);
        LinearLayout llLayout = ((LinearLayout) getView(holder, R.id.ll_layout));

        tvQuestion.setText("\t\t\t\t\t\t\t" + data.itemName);
        tvNumber.setText((position + 1) + ".");
        tvNumber.setVisibility(View.VISIBLE);
        llLayout.removeAllViews();
        List<ExamDetailReply.DataBean.ExamItemOptionsBean> examItemOptions = data.examItemOptions;
        if (examItemOptions != null) {
            for (int i = 0; i < examItemOptions.size(); i++) {

                View view = View.inflate(holder.itemView.getContext(), R.layout.view_dyjy_test_paper_item, null);
                final TextView tvOption = (TextView) view.findViewById(R.id.tv_option_sign);
                final TextView tvAbstract = (TextView) view.findViewById(R.id.tv_option);
                final int index = i;
                final String itemOptionId = data.examItemOptions.get(i).optionId;
                tvOption.setText(data.examItemOptions.get(i).optionName);
                tvAbstract.setText(examItemOptions.get(i).optionContent);
                updateOptionStyle(data.optionId, examItemOptions.get(i).optionId, tvOption, tvAbstract);
                llLayout.addView(view);
                // 非答题模式下监听为空，但仍会设置
                View.OnClickListener listener = null;
                if (mode == 1) {// 答题
                    //单选多选
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewType == 2) {// 多选
                                if (isOptionSelected(data.optionId, itemOptionId)) {// 已选
                                    data.optionId = removeOption(data.optionId, itemOptionId);
                                } else {// 未选
                                    data.optionId = appendOption(data.optionId, itemOptionId);
                                }
                            } else if (viewType == 1 || viewType == 3) {// 单选、判断
                                for (int j = 0; j < data.examItemOptions.size(); j++) {
                                    if (index == j) {
                                        data.optionId = itemOptionId;
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }
                    };
                }
                view.setOnClickListener(listener);
            }
        }
    }

}
