/*
 * Binds policy entries into item_appoint_first_policy rows that show the title, mark new entries
 * with an icon, and open a detail screen on tap.
 */
package app.appoint.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.activity.PoliciesDetailActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPolicyAnswersReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class PolicyListAdapter2 extends BaseRecyclerAdapter<PELRIREXPolicyAnswersReply.PolicyAnswersBean> {

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final PELRIREXPolicyAnswersReply.PolicyAnswersBean infoBean) {
        TextView content = getView(holder, R.id.tv_content);
        content.setText(infoBean.title);
        // The listener is replaced on every bind, so a recycled row opens the entry it currently
        // shows. The detail activity receives the title, content and keyword as the extras name,
        // content and keyword.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), PoliciesDetailActivity.class);
                intent.putExtra("name", infoBean.title);
                intent.putExtra("content", infoBean.content);
                intent.putExtra("keyword", infoBean.keyword);
                holder.itemView.getContext().startActivity(intent);
            }
        });

        Drawable read = holder.itemView.getContext().getResources().getDrawable(R.drawable.appoint_new);
        // Bounds must be set for setCompoundDrawables to draw. newFlag 1 shows the marker on the
        // left, and any other value clears it.
        read.setBounds(0, 0, read.getMinimumWidth(), read.getMinimumHeight());
        if (infoBean.newFlag == 1) {
            content.setCompoundDrawables(read, null, null, null);
        } else {
            content.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_first_policy;
    }
}
