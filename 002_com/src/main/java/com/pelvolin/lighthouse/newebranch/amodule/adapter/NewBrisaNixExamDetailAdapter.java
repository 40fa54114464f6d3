/*
 * Renders each exam question as a row whose layout is picked by the item's type, then fills a
 * container with one freshly inflated view per option. The item's optionId field holds the current
 * answer as a comma-joined string of option ids, and checkOption colours each option from it when
 * the row is bound. When stateFlag is 1, tapping an option rewrites that string, either replacing
 * it or toggling the tapped id, and then redraws the whole list, so the data item, not the views,
 * holds the selection.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

public class NewBrisaNixExamDetailAdapter extends BaseRecyclerAdapter<ExamDetailReply.DataBean> {
    /**
     * Only the value 1 attaches click listeners to options; any other value leaves the rows
     * read-only.
     */
    private int stateFlag;//是否可点击标签

    public NewBrisaNixExamDetailAdapter(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    @Override
    public int getItemViewType(int position) {
        ExamDetailReply.DataBean dataBean = getItem(position);
        return dataBean.type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Any type other than 1 and 2, such as 3, falls through to the judge layout.
        int id = R.layout.view_new_brisanix_judge_choice_layout;
        if (viewType == 1) {
            id = R.layout.view_new_brisanix_single_choice_layout;
        } else if (viewType == 2) {
            id = R.layout.view_new_brisanix_multiple_choice_layout;
        }
        return id;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ExamDetailReply.DataBean data) {
        TextView tv_question = getView(holder, R.id.tv_question);
        TextView tv_num = getView(holder, R.id.tv_num);
        TextView tv_sign = getView(holder, R.id.tv_sign);
        tv_sign.setVisibility(View.VISIBLE);
        LinearLayout ll_container = getView(holder, R.id.ll_layout);

        tv_question.setText("\t\t\t\t\t\t\t" + data.itemName);
        tv_num.setText((position + 1) + ".");
        tv_num.setVisibility(View.VISIBLE);

        // Rows are recycled, so option views from an earlier binding are removed first; without
        // this, options would pile up on every rebind.
        ll_container.removeAllViews();
        List<ExamDetailReply.DataBean.ExamItemOptionsBean> examItemOptions = data.examItemOptions;
        // A null option list leaves the container empty.
        if (examItemOptions != null){
            for (int j = 0; j < examItemOptions.size(); j++) {
                View view = View.inflate(holder.viewParent.getContext(), R.layout.view_dyjy_test_paper_item, null);
                TextView tv1 = (TextView) view.findViewById(R.id.tv_option_sign);
                TextView tv2 = (TextView) view.findViewById(R.id.tv_option);

                String s = data.examItemOptions.get(j).optionId;
                tv1.setText(data.examItemOptions.get(j).optionName);
                tv2.setText(examItemOptions.get(j).optionContent);

                // Colours are set only here, from the stored answer, so a tap relies on the full
                // redraw at the end of the listener to recolour.
                checkOption(data.optionId, examItemOptions.get(j).optionId, tv1, tv2);
                ll_container.addView(view);

                final int finalIndex = j;
                final String finalS = s;
                view.setOnClickListener(stateFlag != 1 ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Types 1 and 3 overwrite the answer with the tapped id; the loop matches
                        // finalIndex exactly once, so it amounts to one assignment. Example:
                        // answer "a2", tap the option with id "a5", answer becomes "a5".
                        if (viewType == 1 || viewType == 3) {
                            for (int k = 0; k < data.examItemOptions.size(); k++) {
                                if (finalIndex == k) {
                                    data.optionId = finalS;
                                }
                            }
                        }else if (viewType == 2) {
                            // Type 2 toggles the tapped id. Example: answer "a1,a3", tapping "a3"
                            // gives "a1", then tapping "a2" gives "a1,a2", in tap order rather
                            // than option order.
                            if (isIdsContainsId(data.optionId, finalS)) {
                                data.optionId = removeIdFromeIds(data.optionId, finalS);
                            } else {
                                data.optionId = appendIdToIds(data.optionId, finalS);
                            }
                        }

                        // Rebinds every row, so the option views of all items are rebuilt, not
                        // just this one.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * The third argument receives an option id, not a name. It is matched by exact id within the
     * comma-joined string. A null answer string always draws the option unselected.
     */
    public void checkOption(String trueOptionId, String optionName, TextView tv1, TextView tv2) {
        if (trueOptionId != null && isIdsContainsId(trueOptionId, optionName)) {
            tv1.setTextColor(Color.parseColor("#ffffff"));
            tv1.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);
            tv2.setTextColor(Color.parseColor("#e60000"));
        } else {
            tv1.setTextColor(Color.parseColor("#000000"));
            tv1.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
            tv2.setTextColor(Color.parseColor("#000000"));
        }
    }

    private boolean isIdsContainsId(String ids, String id) {
        return NewBrisaNixApiMgr.isIdsContainsId(ids, id);
    }

    /**
     * Keeps every piece that differs from id, so all duplicates of id are dropped, then trims the
     * trailing comma. Removing the only id yields an empty string. Null or empty input comes back
     * unchanged.
     */
    private String removeIdFromeIds(String ids, String id) {
        if (!TextUtils.isEmpty(ids)) {
            StringBuilder sb = new StringBuilder();
            String[] idArr = ids.split(",");
            for (String s : idArr) {
                if (s != null && !s.equals(id)) {
                    sb.append(s).append(",");
                }
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();
        }
        return ids;
    }

    /**
     * Null or empty input starts the list with id alone, avoiding a leading comma. Nothing checks
     * for an id already present, so callers test with isIdsContainsId first.
     */
    private String appendIdToIds(String ids, String id) {
        if (ids == null || ids.length() <= 0) {
            return id;
        } else {
            return ids + "," + id;
        }
    }
}
