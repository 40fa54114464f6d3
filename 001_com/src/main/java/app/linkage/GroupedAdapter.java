/*
 * Adapts a flat list of grouped items for a RecyclerView, turning each entry into a header,
 * footer, plain item or secondary item row. getItemViewType chooses the type from the entry's
 * header flag, its title and group, and the secondary switch. onCreateViewHolder then inflates the
 * matching layout from the shared GroupedListStyle, and onBindViewHolder passes the holder and
 * entry back to that style to fill in. The style receives the parent's Context before any layout
 * is inflated.
 */
package app.linkage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.R;
import com.kunminx.linkage.bean.BaseGroupedItem;

import java.util.ArrayList;
import java.util.List;

import app.linkage.holder.FooterViewHolder;
import app.linkage.holder.HeaderViewHolder;
import app.linkage.holder.ItemViewHolder;
import app.linkage.style.GroupedListStyle;

public class GroupedAdapter<T extends BaseGroupedItem.ItemInfo>
         extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private GroupedListStyle style;
    private List<BaseGroupedItem<T>> items;
    private Context context;

    private boolean secondaryEnabled;

    /**
     * The given list becomes the backing list without being copied, so later setItems calls clear
     * and refill that same object. A null argument starts the adapter with an empty list.
     */
    public GroupedAdapter(List<BaseGroupedItem<T>> items, GroupedListStyle style) {
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        this.style = style;
    }

    //0：头部  1：普通项  2：次级项  3：尾部
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isHeader) {
            return 0;
        } else {
            // A non-header entry with an empty title but a non-empty group becomes a footer. This
            // check comes before the secondary switch, so footers keep their type even while
            // secondary rows are on.
            if (TextUtils.isEmpty(items.get(position).info.getTitle()) && !TextUtils.isEmpty(items.get(position).info.getGroup()))
                return 3;
            if (isSecondaryVisible()) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    public void setItems(List<BaseGroupedItem<T>> items) {
        // Copies first because the argument may be the very list returned by getItems. Clearing
        // before copying would then empty both lists and leave nothing to add back.
        List<BaseGroupedItem<T>> newItems = items == null ? null : new ArrayList<>(items);
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current binding position instead of the position argument. The casts
        // below depend on getItemViewType returning the same type it returned when this holder was
        // created.
        BaseGroupedItem<T> item = items.get(holder.getBindingAdapterPosition());

        if (getItemViewType(holder.getBindingAdapterPosition()) == 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            style.bindHeader(headerHolder, item);
        } else if (getItemViewType(holder.getBindingAdapterPosition()) == 3) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            style.bindFooter(footerHolder, item);
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            style.bindItem(itemHolder, item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        style.setContext(context);

        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(style.getHeaderLayoutId(), parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 3) {
            // 若没有设置尾部布局，则使用默认的尾视图
            @LayoutRes int resId = style.getFooterLayoutId() == 0
                    ? R.layout.default_adapter_linkage_secondary_footer
                    : style.getFooterLayoutId();
            View view = LayoutInflater.from(context).inflate(resId, parent, false);
            return new FooterViewHolder(view);
        } else {
            // 若没有设置次级布局，就都使用普通列表项的布局
            if (viewType == 2 && style.getSecondaryLayoutId() != 0) {
                View view = LayoutInflater.from(context).inflate(style.getSecondaryLayoutId(), parent, false);
                return new ItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(style.getItemLayoutId(), parent, false);
                return new ItemViewHolder(view);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GroupedListStyle getStyle() {
        return style;
    }

    public List<BaseGroupedItem<T>> getItems() {
        return items;
    }

    public boolean isSecondaryVisible() {
        // Needs both the switch and a non-zero secondary layout id. Enabling the switch without a
        // secondary layout keeps every non-header, non-footer row at type 1.
        return secondaryEnabled && style.getSecondaryLayoutId() != 0;
    }

    /**
     * The flag is only read the next time row types are computed; this setter does not refresh
     * rows already bound.
     */
    public void setSecondaryEnabled(boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
    }
}
