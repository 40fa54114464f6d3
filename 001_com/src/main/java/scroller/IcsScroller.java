/*
 * Variant of GingerbreadScroller for API 14 that reuses its OverScroller; computeScrollOffset
 * delegates in the same way.
 */
package scroller;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class IcsScroller extends GingerbreadScroller {

    public IcsScroller(final Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
