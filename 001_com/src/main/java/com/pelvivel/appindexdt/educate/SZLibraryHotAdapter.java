/*
 * Expandable list adapter for hot books. Each group row shows a group name. Each child row shows a
 * cover, a name, a read view and a nested three-column grid of further books. Group and child rows
 * use separate layouts but share SZLibraryHotHolder. A tap on the read view opens the child
 * through StartOldAppUtil.startLibrary, and a tap on a grid cover opens the tapped grid item the
 * same way.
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

import java.util.List;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

public class SZLibraryHotAdapter extends BaseRecyclerViewAdapter<HotBookYeWu.HotBookBean,HotBookYeWu.HotBookBean.ShowResult, SZLibraryHotHolder> {

    private LayoutInflater mInflater;
    private Context ctx;
    private List  datas;

    public SZLibraryHotAdapter(Context context, List<RecyclerViewData> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
        ctx=context;
        this.datas=datas;
    }

    @Override
    public boolean canExpandAll() {
        return true;
    }

    @Override
    public View getGroupView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_hot_date_group, parent, false);
    }

    @Override
    public SZLibraryHotHolder createRealViewHolder(Context ctx, View itemView, int viewType) {
        return new SZLibraryHotHolder(ctx, itemView, viewType);
    }

    @Override
    public View getChildView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_hot_date_child, parent, false);
    }

    @Override
    public void onBindChildpHolder(SZLibraryHotHolder holder, int groupPosition, int indexInGroup, int childPosition, HotBookYeWu.HotBookBean.ShowResult child) {
        ImageView iView=holder.child_iv_image;
        GlideUtils.INSTANCE.loadSmallVImage(holder.itemView.getContext(),child.originalCover,iView);
        holder.child_tv_name.setText(child.resourceName);

        SZLibraryHotChildAdapter adapter=new SZLibraryHotChildAdapter();
        GridLayoutManager mGridLayoutManager;
        mGridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3);
        holder.recyclerView.setLayoutManager(mGridLayoutManager);
        // With nested scrolling off, the three-column grid moves with the outer list instead of
        // scrolling on its own.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(adapter);
        adapter.addData(child.list_data);

        holder.child_tv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartOldAppUtil.INSTANCE.startLibrary(ctx,child);
            }
        });
        // position indexes child.list_data, which matches the grid's rows because addData above
        // received that same list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StartOldAppUtil.INSTANCE.startLibrary(ctx,child.list_data.get(position));
            }
        });
    }

    @Override
    public void onBindGroupHolder(SZLibraryHotHolder holder, int groupPosition, int indexInGroup, HotBookYeWu.HotBookBean group) {
        // Group rows only set the title. The child fields of the shared holder are not touched
        // here.
        holder.gropu_tv_name.setText(group.name);
    }
}
