package com.galdarix.cellarette.baselibrary.marqueelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text marquee used by layouts: a {@link MarqueeView} of TextViews, fed by a {@link SimpleMF}.
 */
public class SimpleMarqueeView<E extends CharSequence> extends MarqueeView<TextView, E> {

    public SimpleMarqueeView(Context context) {
        super(context);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
