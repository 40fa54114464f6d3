/*
 * Binds important-issue entries to rows showing the question content, audit unit, last fill time,
 * a colored progress text and a status badge. The title, type, update and progress views are each
 * set to empty when their value is null, empty or the literal string null, so they never keep text
 * from a previously bound item. The badge background depends on the status code, while its text
 * always comes from status_dict.
 */
package app.appoint.ui;

import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ImportantissuesBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 重要问题
 */
public class ImportantIssueAdapter extends BaseRecyclerAdapter<ImportantissuesBean.DatalistBean> {
    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, ImportantissuesBean.DatalistBean bean) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvType = getView(holder, R.id.tv_type);
        TextView tvUpdate = getView(holder, R.id.tv_update);
        TextView tv_state = getView(holder, R.id.tv_state);
        TextView tv_progress = getView(holder, R.id.tv_progress);
        ProgressBar progressBar = getView(holder, R.id.progressBar);


        if (!TextUtils.isEmpty(bean.questionContent) && !"null".equals(bean.questionContent)) {
            tvTitle.setText(bean.questionContent);
        } else {
            tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(bean.auditUnit) && !"null".equals(bean.auditUnit)) {
            tvType.setText(bean.auditUnit);
        } else {
            tvType.setText("");
        }

        if (!TextUtils.isEmpty(bean.lastFillTime) && !"null".equals(bean.lastFillTime)) {
            tvUpdate.setText(bean.lastFillTime);
        } else {
            tvUpdate.setText("");
        }

        if (!TextUtils.isEmpty(bean.progress) && !"null".equals(bean.progress)) {
            tv_progress.setText("" + bean.progress);
            // Progress text 未完成 (unfinished) is drawn in colorPrimary; any other non-empty
            // progress value is drawn green.
            if ("未完成".equals(bean.progress)) {
                tv_progress.setTextColor(holder.itemView.getResources().getColor(R.color.colorPrimary));
            } else {
                tv_progress.setTextColor(holder.itemView.getResources().getColor(R.color.green));
            }
        } else {
            tv_progress.setText("");
        }


        // Status codes map to backgrounds: NOPROGRESS, DRAFT and BACK use bg_exam_opration_shape,
        // ING uses the orange shape, and FINISH and NOT_AUDIT use the green one. An unknown code
        // keeps the current background. NOPROGRESS also blanks the last-update time that was set
        // above.
        if (!TextUtils.isEmpty(bean.status) && !"null".equals(bean.status)) {

            if ("NOPROGRESS".equals(bean.status)) {
                tv_state.setText("" + bean.status_dict);
                tv_state.setBackgroundResource(R.drawable.bg_exam_opration_shape);
                tvUpdate.setText("");
            }

            if ("DRAFT".equals(bean.status)) {
                tv_state.setText("" + bean.status_dict);
                tv_state.setBackgroundResource(R.drawable.bg_exam_opration_shape);
            }

            if ("ING".equals(bean.status)) {
                tv_state.setText("" + bean.status_dict);
                tv_state.setBackgroundResource(R.drawable.appoint_shape_orange);
            }

            if ("BACK".equals(bean.status)) {
                tv_state.setText("" + bean.status_dict);
                tv_state.setBackgroundResource(R.drawable.bg_exam_opration_shape);
            }

            if ("FINISH".equals(bean.status)) {
                tv_state.setText("" + bean.status_dict);
                tv_state.setBackgroundResource(R.drawable.appoint_shape_green);
            }

            if ("NOT_AUDIT".equals(bean.status)) {
                tv_state.setText("" + bean.status_dict);
                tv_state.setBackgroundResource(R.drawable.appoint_shape_green);
            }
            // The text is set from status_dict for every non-empty status, known or not. The
            // per-code branches therefore only decide the background.
            tv_state.setText("" + bean.status_dict);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_help_imquestion;
    }
}
