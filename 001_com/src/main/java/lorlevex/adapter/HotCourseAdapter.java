/*
 * Shows a hot-course ranking: each row has the course name and visitor count, rank icons for the
 * first three positions and a number for the rest. Tapping a row opens the video course through
 * LorlevexNavigator. The rank comes from the adapter position, so items must already be in ranking
 * order.
 */
package lorlevex.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api3.LorlevexNavigator;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseClickListener;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class HotCourseAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_hot;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final LorlevexSubCourseListReply.DataBean item) {
        final TextView tvTitle = getView(holder, R.id.tv_title);
        final TextView tvRank = getView(holder, R.id.tv_rank);
        final ImageView ivRank = getView(holder, R.id.iv_rank);
        final TextView tvNum = getView(holder, R.id.tv_click_count);

        // Views are recycled, so every branch below sets bold on these paints explicitly;
        // otherwise a reused top-three row would stay bold.
        TextPaint paintTitle = tvTitle.getPaint();
        TextPaint paintCount = tvNum.getPaint();

        tvTitle.setText(item.name);
        // TextUtils.isEmpty is true for null as well as "", and either case shows "-".
        tvNum.setText(TextUtils.isEmpty(item.courseVisitor) ? "-" : item.courseVisitor);
        // Each branch sets the visibility of both rank views, so a recycled row never shows both
        // an icon and a number.
        if (position == 0) {    //前三名有 对应的排名图标
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_hot_1);
            paintTitle.setFakeBoldText(true);
            paintCount.setFakeBoldText(true);
        } else if (position == 1) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_hot_2);
            paintTitle.setFakeBoldText(true);
            paintCount.setFakeBoldText(true);
        } else if (position == 2) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_hot_3);
            paintTitle.setFakeBoldText(true);
            paintCount.setFakeBoldText(true);
        } else {
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            // The int addition happens before the string concatenation, so position 3 shows "4".
            tvRank.setText(position + 1 + "");
            paintTitle.setFakeBoldText(false);
            paintCount.setFakeBoldText(false);
        }

        holder.itemView.setOnClickListener(new BaseClickListener() {
            @Override
            public void onClicked(View v) {
                Context context = holder.viewParent.getContext();
                // Passes the row's resourceType, id and name, and null for the last argument.
                LorlevexNavigator.startVideoCourseWithSpe(context, item.resourceType, item.id, item.name, null);
            }
        });
    }
}
