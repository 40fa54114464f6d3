/*
 * Binds the second-level grouped list. Header text comes from the item's header, footer text from
 * a string resource, and each entry's title and content from its info object. After each default
 * binding the matching optional listener runs, so callers can adjust the same holder afterwards.
 * The other methods return fixed layout and view ids and a span count of 3. setContext must be
 * called before any footer is bound.
 */
package app.linkage2;

import android.content.Context;
import android.widget.TextView;

import com.kunminx.linkage.R;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.bean.DefaultGroupedItem;

import style.GroupedListStyle;
import viewholder.FooterViewHolder;
import viewholder.HeaderViewHolder;
import viewholder.ItemViewHolder;

public class DefaultGroupedProvider implements GroupedListStyle<DefaultGroupedItem.ItemInfo> {

    /**
     * Optional hooks, set together by setListeners; any hook left null is skipped at bind time.
     */
    private ItemListener itemListener;
    private HeaderListener headerListener;
    private FooterListener footerListener;

    /**
     * Supplied through setContext and read only when a footer is bound; binding a footer while it
     * is still null throws NullPointerException.
     */
    private Context context;
    /**
     * The header text is written first and the listener runs after it, so a listener can overwrite
     * the default text.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item) {
        ((TextView) holder.getView(R.id.secondary_header)).setText(item.header);
        if (null != headerListener) {
            headerListener.onBindHeaderViewHolder(holder, item);
        }
    }

    @Override
    public void setContext(Context context) {
        this.context =context;
    }

    @Override
    public void onBindFooterViewHolder(FooterViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item) {
        ((TextView) holder.getView(R.id.tv_secondary_footer)).setText(context.getString(R.string.the_end));
        if (null != footerListener) {
            footerListener.onBindFooterViewHolder(holder, item);
        }
    }

    /**
     * A null title or content shows as empty text; the item listener runs last and sees the filled
     * views.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item) {
        ((TextView) holder.getView(R.id.level_2_title)).setText(item.info.getTitle());
        ((TextView) holder.getView(R.id.level_2_content)).setText(item.info.getContent());
        if (null != itemListener) {
            itemListener.onBindViewHolder(holder, item);
        }
    }

    /**
     * Must name a view inside the header layout, because it is the same id the header binding
     * writes into.
     */
    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.default_adapter_linkage_secondary_footer;
    }

    @Override
    public int getGridLayoutId() {
        return R.layout.default_adapter_linkage_secondary_grid;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.default_adapter_linkage_secondary_header;
    }

    @Override
    public int getLinearLayoutId() {
        return R.layout.default_adapter_linkage_secondary_linear;
    }

    /**
     * Replaces all three hooks at once; pass null for any hook that should not run.
     */
    public void setListeners(ItemListener itemListener, HeaderListener headerListener, FooterListener footerListener) {
        this.itemListener = itemListener;
        this.headerListener = headerListener;
        this.footerListener = footerListener;
    }

    public interface ItemListener {
        void onBindViewHolder(ItemViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item);
    }

    public interface HeaderListener {
        void onBindHeaderViewHolder(HeaderViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item);
    }

    public interface FooterListener {
        void onBindFooterViewHolder(FooterViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item);
    }
}
