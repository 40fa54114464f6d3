package com.galdarix.cellarette.baselibrary.marqueelibrary;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a list of data into the item views a {@link MarqueeView} flips through: one view per
 * datum, in order. Subclasses say how one datum becomes a view.
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected final Context mContext;
    private final List<E> datas = new ArrayList<>();
    private final List<T> mViews = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    /** Builds the item view for one datum. */
    protected abstract T generateMarqueeItemView(E data);

    /**
     * Replaces the data; the item views are rebuilt and, when the factory already feeds a view,
     * that view shows the new items at once.
     */
    public void setData(List<E> data) {
        datas.clear();
        mViews.clear();
        if (data != null) {
            for (E e : data) {
                datas.add(e);
                mViews.add(generateMarqueeItemView(e));
            }
        }
        if (marqueeView != null) {
            marqueeView.refreshChildViews();
        }
    }

    public List<E> getData() {
        return Collections.unmodifiableList(datas);
    }

    public List<T> getMarqueeViews() {
        return Collections.unmodifiableList(mViews);
    }

    void attachedToMarqueeView(MarqueeView<T, E> view) {
        this.marqueeView = view;
    }
}
