/*
 * Binds policy answer rows: each row shows the title, flags new items with a leading icon and
 * opens a detail screen on tap. The tap forwards the title, content and keyword to that screen as
 * intent extras named name, content and keyword.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.PoliciesDetailActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPolicyAnswersReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
*这个界面上面部分的 政策adapter
*/
public class AppointPolicyAdapter extends BaseRecyclerAdapter<PELRIREXPolicyAnswersReply.PolicyAnswersBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_first_policy;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final PELRIREXPolicyAnswersReply.PolicyAnswersBean data) {
        TextView tvContent = (TextView) getView(holder, R.id.tv_content);
        tvContent.setText(data.title);
        // The listener is replaced on every bind so a recycled row opens the item it now shows.
        // holder and data are final so the anonymous class can read them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), PoliciesDetailActivity.class);
                intent.putExtra("name",data.title);
                intent.putExtra("content",data.content);
                intent.putExtra("keyword",data.keyword);
                holder.itemView.getContext().startActivity(intent);
            }
        });
        Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.appoint_new);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only a newFlag of 1 gets the icon, whose bounds are set first because
        // setCompoundDrawables uses them. Other values clear the icon so recycled rows drop it.
        if(data.newFlag==1)
            tvContent.setCompoundDrawables(drawable, null, null, null);
        else
            tvContent.setCompoundDrawables(null, null, null, null);


    }
}
