/*
 * Shows the regions currently held by RenleLorHolder and lets the user drop any of them. The rows
 * are read from the holder once, when the page is created. Each row's close button clears the
 * region's checked flag, removes its row and removes it from the holder. The selection pages read
 * their checked flags from the holder, so a dropped region shows unchecked once they re-read it.
 */
package com.pelvolin.lighthouse10.fpmembers.renlelor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.fpmembers.http.entity.RenleLorReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.renlelor.RenleLorHolder;

/**
 * 已选择的执行人列表
 */
public class VelmeNiaHasSelExecutorListActivity extends BaseActivity {
    RenleLorHolder                              holder;
    ZRecyclerView                               recyclerView;
    BaseRecyclerAdapter<RenleLorReply.RenleLorBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_velmenia_has_selected_executor_list);
        setToolbarTitle("选择行政区划");
        // The holder comes from the same getInstance call the selection pages use to record their
        // picks.
        holder = RenleLorHolder.getInstance(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addDefaultItemDecoration();
        adapter = new BaseRecyclerAdapter<RenleLorReply.RenleLorBean>() {

            @Override
            public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemViewType, final RenleLorReply.RenleLorBean regionBean) {
                TextView tv_name = getView(holder, R.id.executorNameTextView);
                tv_name.setText(regionBean.regionName);

                ImageView iv = getView(holder, R.id.iconImageView);
                // Every row hides the icon, so only the name and the close button show.
                iv.setVisibility(View.GONE);

                TextView delete = getView(holder, R.id.closeTextView);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is cleared on the bean object itself, so any list holding the
                        // same object shows it unchecked.
                        regionBean.checked = false;
                        // The position has to be read before removal. After remove, indexOf would
                        // return -1 and notifyItemRemoved would get a wrong index.
                        int index = adapter.getDatas().indexOf(regionBean);
                        adapter.getDatas().remove(regionBean);
                        adapter.notifyItemRemoved(index);
                        // The region is dropped from both the adapter rows and the holder's
                        // selection.
                        VelmeNiaHasSelExecutorListActivity.this.holder.removeRegion(regionBean);
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.recycler_item_fpmermber_selected_executor;
            }
        };


        recyclerView.setAdapter(adapter);

        // The rows are filled only here, so changes to the holder made after creation show up only
        // when the page is opened again.
        adapter.setDatas(holder.getRegions());
    }
}
