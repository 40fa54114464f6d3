// Stand-in for ExpandableRecyclerView (drawthink.expandablerecyclerview), which no registry serves; written from the app's calls.
package drawthink.expandablerecyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.holder.BaseViewHolder;

/**
 * Two-level list: each group row is followed by its child rows while the group is open. A tap on
 * a group opens or closes it (unless canExpandAll() keeps every group open).
 */
public abstract class BaseRecyclerViewAdapter<T, S, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context ctx;
    protected List<RecyclerViewData> allDatas;
    private final List<int[]> rows = new ArrayList<>();
    private OnRecyclerViewListener.OnItemClickListener itemClickListener;

    public BaseRecyclerViewAdapter(Context ctx, List<RecyclerViewData> datas) {
        this.ctx = ctx;
        this.allDatas = datas != null ? datas : new ArrayList<>();
        if (canExpandAll()) {
            for (RecyclerViewData data : allDatas) {
                data.setExpand(true);
            }
        }
        buildRows();
    }

    public abstract View getGroupView(ViewGroup parent);

    public abstract View getChildView(ViewGroup parent);

    public abstract VH createRealViewHolder(Context ctx, View view, int viewType);

    public abstract void onBindGroupHolder(VH holder, int groupPos, int position, T groupData);

    public abstract void onBindChildpHolder(VH holder, int groupPos, int childPos, int position, S childData);

    /** true: every group is open and stays open. */
    public boolean canExpandAll() {
        return false;
    }

    public void setAllDatas(List<RecyclerViewData> datas) {
        this.allDatas = datas != null ? datas : new ArrayList<>();
        if (canExpandAll()) {
            for (RecyclerViewData data : allDatas) {
                data.setExpand(true);
            }
        }
        buildRows();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewListener.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Row list: {groupPos, -1} for a group, {groupPos, childPos} for a child. */
    private void buildRows() {
        rows.clear();
        for (int g = 0; g < allDatas.size(); g++) {
            rows.add(new int[]{g, -1});
            RecyclerViewData data = allDatas.get(g);
            if (data.isExpand()) {
                for (int c = 0; c < data.getChildList().size(); c++) {
                    rows.add(new int[]{g, c});
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] < 0 ? BaseViewHolder.VIEW_TYPE_PARENT : BaseViewHolder.VIEW_TYPE_CHILD;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == BaseViewHolder.VIEW_TYPE_PARENT ? getGroupView(parent) : getChildView(parent);
        return createRealViewHolder(ctx, view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position) {
        int[] row = rows.get(position);
        RecyclerViewData data = allDatas.get(row[0]);
        if (row[1] < 0) {
            onBindGroupHolder(holder, row[0], position, (T) data.getGroupData());
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                int group = rows.get(pos)[0];
                if (itemClickListener != null) {
                    itemClickListener.onGroupItemClick(pos, group, v);
                }
                if (!canExpandAll()) {
                    RecyclerViewData clicked = allDatas.get(group);
                    clicked.setExpand(!clicked.isExpand());
                    buildRows();
                    notifyDataSetChanged();
                }
            });
        } else {
            onBindChildpHolder(holder, row[0], row[1], position, (S) data.getChild(row[1]));
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onChildItemClick(pos, rows.get(pos)[0], rows.get(pos)[1], v);
                }
            });
        }
    }
}
