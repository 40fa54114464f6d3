/*
 * Drives a two-level expandable list of hot books. Each group row shows a HotBookBean's name, and
 * under it sits one child row built from that bean's ShowResult. The child row shows a featured
 * cover and name, plus a nested three-column grid filled from its list_data. Taps on the read
 * button or on a grid cover open the library through StartOldAppUtil.
 */
package com.pelvivel.appindexdt.educate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.HotBookYeWu;

import drawthink.expandablerecyclerview.adapter.BaseRecyclerViewAdapter;
import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.List;

public class SZLibraryHotAdapter extends BaseRecyclerViewAdapter<HotBookYeWu.HotBookBean, HotBookYeWu.HotBookBean.ShowResult, SZLibraryHotHolder> {
    private LayoutInflater mInflater;
    private Context ctx;
    private List datas;

    /**
     * The same list is handed to the base adapter and kept in datas; rows are built from
     * RecyclerViewData entries, each a group with its children.
     */
    public SZLibraryHotAdapter(Context context, List<RecyclerViewData> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
        this.ctx = context;
        this.datas = datas;


    }

    // 返回true表示容许二级树全部展开
    @Override
    public boolean canExpandAll() {
        return true;
    }

    @Override
    public View getGroupView(ViewGroup parent) {
        // Group rows and child rows use different layouts, and both are wrapped in
        // SZLibraryHotHolder.
        View view = mInflater.inflate(R.layout.item_hot_date_group, parent, false);
        return view;
    }

    @Override
    public View getChildView(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_hot_date_child, parent, false);
        return view;
    }

    @Override
    public SZLibraryHotHolder createRealViewHolder(Context context, View view, int ViewType) {
        return new SZLibraryHotHolder(context, view, ViewType);
    }

    @Override
    public void onBindGroupHolder(SZLibraryHotHolder holder, int groupPos, int position, HotBookYeWu.HotBookBean groupData) {
        holder.gropu_tv_name.setText(groupData.name);
    }


    @Override
    public void onBindChildpHolder(SZLibraryHotHolder holder, final int groupPos, final int childPos, int position, final HotBookYeWu.HotBookBean.ShowResult childData) {
        ImageView ivCover = holder.child_iv_image;
        GlideUtils.INSTANCE.loadSmallVImage(holder.itemView.getContext(), childData.originalCover, ivCover);
        holder.child_tv_name.setText(childData.resourceName);
        // A new grid adapter and layout manager are created on every bind, so a recycled child row
        // is rebuilt from scratch with the new childData.
        SZLibraryHotChildAdapter adapter = new SZLibraryHotChildAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(holder.itemView.getContext(), 3);
        holder.recyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling lets the outer list do all the scrolling while the grid
        // sits inside a row.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(adapter);
        adapter.addData(childData.list_data);
        holder.child_tv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read button opens the featured ShowResult itself, while grid taps below open
                // one entry of its list_data.
                StartOldAppUtil.INSTANCE.startLibrary(ctx, childData);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes childData.list_data, the same list given to the grid adapter,
                // so the tapped cover maps to the entry it shows.
                StartOldAppUtil.INSTANCE.startLibrary(ctx, childData.list_data.get(position));
            }
        });

    }
}
