/*
 * Shows the executors currently held by the shared ExecutorSelection in a list and lets the user
 * drop any of them. Each row's close action unchecks the item, removes it from the adapter's list
 * with a row-removal notification, and then removes it from ExecutorSelection so the two stay in
 * step.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.executor.ExecutorSelection;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

public class PELRIREXHasSelectedExecutorListActivity extends BaseActivity {
    a_2<PELRIREXExecutorReplyBean.DataBean> executorAdapter;
    ExecutorSelection                                  executorManager;
    ZRecyclerView                                        recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_z_w_x_has_selected_executor_list);
        setToolbarTitle("选择工作队");
        executorManager = ExecutorSelection.getInstance(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.i();
        executorAdapter = new a_2<PELRIREXExecutorReplyBean.DataBean>() {
            // Binds one row: the executor's name, an icon shown only when parentId is null or
            // empty, and a close action that removes the row.
            @Override
            public void setUpData(c_2 holder, final int position, int viewType, final PELRIREXExecutorReplyBean.DataBean data) {
                ((TextView) getView(holder, R.id.executorNameTextView)).setText(data.name);
                ((ImageView) getView(holder, R.id.iconImageView)).setVisibility(!TextUtils.isEmpty(data.parentId) ? View.GONE : View.VISIBLE);
                ((TextView) getView(holder, R.id.closeTextView)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.checked = false;
                        // The index is taken before removal because notifyItemRemoved needs the
                        // row's old position; after remove() indexOf would return -1.
                        int removeIndex = executorAdapter.getDatas().indexOf(data);
                        executorAdapter.getDatas().remove(data);
                        executorAdapter.notifyItemRemoved(removeIndex);
                        // Mirrors the removal in ExecutorSelection so the shared selection matches
                        // the list on screen.
                        executorManager.remove(data);//同步
                    }
                });


            }

            @Override
            public int getItemLayoutId(int viewType) {

                return R.layout.recycler_item_g_z_w_x_has_selected_executor;
            }


        };

        recyclerView.setAdapter(executorAdapter);


        // Fills the list once, from the selection as it stands when the screen is created.
        executorAdapter.setDatas(executorManager.getSelectedExecutors());
    }



}
