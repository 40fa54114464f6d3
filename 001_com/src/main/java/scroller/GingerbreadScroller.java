/*
 * Implements the ScrollerBase operations shown here by delegating each one to a single
 * OverScroller built from the given context, so callers can fling and read positions through the
 * base type. fling passes bounds and overscroll distances straight through. computeScrollOffset is
 * called each frame before reading getCurrX and getCurrY. @TargetApi(9) matches the API level
 * where OverScroller appeared.
 */
package scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class GingerbreadScroller extends ScrollerBase {

    /**
     * Protected so IcsScroller can call it directly.
     */
    protected final OverScroller scroller;

    public GingerbreadScroller(final Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public void fling(final int startX, final int startY, final int velocityX, final int velocityY,
                      final int minX, final int maxX, final int minY, final int maxY,
                      final int overX, final int overY) {

        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY,overX, overY);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public void forceFinished(final boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
