/*
 * Shows the executors currently held by the shared TXTHSelectedExecutorsUtil instance and lets the
 * user drop them one at a time. onCreate gets the util, builds an anonymous adapter and fills it
 * from util.getDataList(). Each row's close button removes its bean from both the adapter list and
 * the util, so the two stay in step.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public class PELRIREXHasSelectedExecutorListActivity extends BaseActivity {

    /**
     * Obtained through getInstance(this), so the selection it holds is shared with any other
     * caller that asks for the same instance.
     */
    TXTHSelectedExecutorsUtil util;

    ZRecyclerView zRecyclerView;
    BaseRecyclerAdapter<PELRIREXExecutorReplyBean.DataBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_z_w_x_has_selected_executor_list);
        setToolbarTitle("选择工作队");
        util = TXTHSelectedExecutorsUtil.getInstance(this);

        zRecyclerView = findViewById(R.id.recyclerView);
        zRecyclerView.addDefaultItemDecoration();
        adapter = new BaseRecyclerAdapter<PELRIREXExecutorReplyBean.DataBean>() {

            @Override
            public int getItemLayoutId(int viewType) {
                return com.pelvolin.lighthouse.R.layout.recycler_item_g_z_w_x_has_selected_executor;
            }

            @Override
            public void setUpData(final CommonHolder holder, int position, int viewType, final PELRIREXExecutorReplyBean.DataBean data) {
                TextView executorNameTextView = getView(holder, com.pelvolin.lighthouse.R.id.executorNameTextView);
                executorNameTextView.setText(data.name);

                ImageView iconImageView = getView(holder, com.pelvolin.lighthouse.R.id.iconImageView);
                // The icon shows only for beans whose parentId is null or empty; all other rows
                // hide it.
                iconImageView.setVisibility(TextUtils.isEmpty(data.parentId)?View.VISIBLE:View.GONE);

                TextView closeTextView = getView(holder, com.pelvolin.lighthouse.R.id.closeTextView);
                closeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the bean's checked flag before the bean leaves both lists.
                        data.checked = false;
                        // The position is looked up again at click time instead of using the bind
                        // position, because earlier removals shift rows and the bound value can be
                        // stale. indexOf must run before remove so notifyItemRemoved gets the old
                        // index.
                        int position = adapter.getDatas().indexOf(data);
                        adapter.getDatas().remove(data);
                        adapter.notifyItemRemoved(position);
                        util.remove(data);
                    }
                });
            }
        };
        zRecyclerView.setAdapter(adapter);
        adapter.setDatas(util.getDataList());
    }
}
