package adapter2;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Parent Adapter,this use ViewHolder and item ViewType
 */
public abstract class QuickItemAdapter<T, V extends BaseViewHolder> {
    /**
     * Layout.Id
     */
    public abstract int layout();

    /**
     * ItemViewType, use in multiItemSupport<br>
     */
    public abstract int viewType();

    /**
     * Data Info
     */
    public List<T> mData;
    public Context mContext;

    /**
     * bindHolder
     */
    public abstract void convert(V holder, final T data, int pos);

    /**
     * Default does nothing; subclasses override this to react to taps on an item.
     */
    public void onClick(V holder, final T data, int pos) {
    }

    /**
     * Default ignores long clicks and returns false; subclasses override this to handle them.
     */
    public boolean onLongClick(V holder, final T data, int pos) {
        return false;
    }

}
