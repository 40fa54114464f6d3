/*
 * Binds each ServiceListBean.ServiceBean to one service row layout, writing its serviceName into
 * the title view; a separate grid-item click listener can be registered from outside.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.main.inter.WorkBean;
import com.pelvolin.lighthouse10.master.entity.ServiceListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ServiceAdapter extends BaseRecyclerAdapter<ServiceListBean.ServiceBean> {
    private Context context;
    private int height;
    private OnGridItemClickListener onGridItemClickListener;

    public ServiceAdapter(Context context) {
        this.context = context;
        height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10)) * 400 / 670;
    }

    /**
     * All rows use one layout, whatever the viewType.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_service;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ServiceListBean.ServiceBean data) {
        TextView title = getView(holder, R.id.tv_title);
        title.setText(data.serviceName);
        MyGridView view = getView(holder, R.id.grid);
    }

    /**
     * Replaces any listener set before, and passing null clears it.
     */
    public void setOnGridItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    /**
     * Callback that receives the WorkBean of a clicked grid entry.
     */
    public interface OnGridItemClickListener {
        void onItemClick(WorkBean buttonsEntity);
    }
}
