/*
 * Holds the list of companies chosen as appointment reviewers and converts between reply beans,
 * comma-joined id and name strings, and rows that each have a delete icon. The list is filled
 * either from a server reply (notifyData) or from two parallel strings (initData). getReceiver and
 * getReceiverName write it back in the same order.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约审核企业名单
 */
public class AppointCompanyAdapter extends BaseRecyclerAdapter<PELRIREXAddApply.MsgTeamsBean> {

    /**
     * Clears the adapter's own list in place, so earlier rows are dropped. Each reply entry's id
     * becomes teamIdX and its name becomes teamNameX.
     */
    public void notifyData(List<PELRIREXExecutorReplyBean.DataBean> data) {
        List<PELRIREXAddApply.MsgTeamsBean> list = getDatas();
        list.clear();
        for (PELRIREXExecutorReplyBean.DataBean str : data) {
            PELRIREXAddApply.MsgTeamsBean xpg = new PELRIREXAddApply.MsgTeamsBean();
            xpg.teamIdX = str.id;
            xpg.teamNameX = str.name;
            list.add(xpg);
        }
        notifyDataSetChanged();
    }

    public void initData(String ids, String names) {
        final ArrayList<PELRIREXAddApply.MsgTeamsBean> list = new ArrayList();
        // ids and names are split separately and paired by index. If names yields fewer parts than
        // ids, strs3[i] throws ArrayIndexOutOfBoundsException. split drops trailing empty parts,
        // so "7,9," gives two rows.
        String strs2[] = ids.split(",");
        String strs3[] = names.split(",");
        for (int i = 0; i < strs2.length; i++) {
            PELRIREXAddApply.MsgTeamsBean bean = new PELRIREXAddApply.MsgTeamsBean();
            bean.teamIdX = strs2[i];
            bean.teamNameX = strs3[i];
            list.add(bean);
        }
        setDatas(list);
    }

    /**
     * Puts a comma after every id, so ids 7 and 9 give "7,9," and an empty list gives "". initData
     * reads that form back correctly.
     */
    public String getReceiver() {
        String temp = "";
        List<PELRIREXAddApply.MsgTeamsBean> list = getDatas();
        for (PELRIREXAddApply.MsgTeamsBean item : list) {
            temp += item.teamIdX + ",";
        }
        return temp;
    }

    public String getReceiverName() {
        String temp = "";
        List<PELRIREXAddApply.MsgTeamsBean> list = getDatas();
        for (PELRIREXAddApply.MsgTeamsBean item : list) {
            temp += item.teamNameX + ",";
        }
        return temp;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_appoint_company;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int itemViewType, PELRIREXAddApply.MsgTeamsBean data) {
        ImageView ivDel = getView(holder, R.id.iv_del);
        TextView tvName = getView(holder, R.id.tv_name);

        tvName.setText(data.teamNameX);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this row's item and rebinds every row, which also refreshes the
                // positions captured by the remaining delete listeners.
                getDatas().remove(position);
                notifyDataSetChanged();
            }
        });
    }
}
