/*
 * Keeps one child view per item and shows them one at a time, fading between them every three
 * seconds, with a tap reporting the item on screen. setMarqueeFactory stores the factory, hands it
 * this view, then rebuilds the children from its getMarqueeViews list. A click anywhere on the
 * flipper goes to dispatchItemClick, which pairs the displayed child index with the same index in
 * the factory's getData list, so both lists must keep the same order.
 */
package com.galdarix.cellarette.baselibrary.marqueelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.galdarix.cellarette.baselibrary.marqueelibrary.util.OnItemClickListener;

import java.util.List;

/**
 * A vertical notice strip: shows one item of its {@link MarqueeFactory} at a time and flips to the
 * next every few seconds (startFlipping / stopFlipping come from ViewFlipper). A tap reports the
 * item shown, with its data and position.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {

    /**
     * Delay in milliseconds between flips once flipping has been started.
     */
    private static final int FLIP_INTERVAL_MS = 3000;

    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        // The listener sits on the flipper itself, so a tap on any child lands here and the item
        // is worked out from the displayed index.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchItemClick();
            }
        });
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        // The factory is attached before refreshChildViews reads its views.
        factory.attachedToMarqueeView(this);
        refreshChildViews();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Drops every child and adds the factory's views in list order, so child i matches data item
     * i; with no factory set the flipper stays empty.
     */
    void refreshChildViews() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (factory == null) {
            return;
        }
        List<T> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            T view = views.get(i);
            // A view may have only one parent, and addView throws IllegalStateException for a view
            // another ViewGroup still holds, so it is detached first.
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchItemClick() {
        if (onItemClickListener == null || factory == null) {
            return;
        }
        // For example 2 while the third view shows; an index the data list does not reach, as when
        // it is shorter than the view list, is dropped without calling the listener.
        int position = getDisplayedChild();
        List<E> data = factory.getData();
        if (position < 0 || position >= data.size()) {
            return;
        }
        // The cast holds because every child was added from the factory's List<T>.
        onItemClickListener.onItemClickListener((T) getCurrentView(), data.get(position), position);
    }
}
