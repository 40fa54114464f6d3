/*
 * Drives the footer of a list that loads more items. The int state selects in convert which of
 * three child views is switched on through setGone. Subclasses supply the layout and the loading,
 * failure and end view ids, and a zero end-view id means the footer has no end view.
 * isLoadMoreGone combines that id with the flag set by setLoadMoreEnd.
 */
package loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 底部加载更多的适配器 基类
 */
public abstract class BaseLoadMoreView {
    /**
     * Starts at 1, the plain state. setLoadState accepts any int, and values outside 1 to 4 make
     * convert leave the views as they are.
     */
    private int loadState = 1;
    private boolean loadMoreEnd = false;

    private void updateLoadEndView(BaseViewHolder holder, boolean inVisible) {
        int id = getLoadEndViewId();
        // A zero id means no end view exists, so it is skipped instead of being passed to setGone.
        if (id != 0) {
            holder.setGone(id, inVisible);
        }
    }

    public void convert(BaseViewHolder holder) {
        // Each case passes true to setGone only for the view matching the state (2 loading, 3
        // failure, 4 end) and false for the other two. State 1 passes false for all three.
        switch (loadState) {
            case 1:
                // 普通布局
                updateLoadingView(holder, false);
                updateLoadFailView(holder, false);
                updateLoadEndView(holder, false);
                break;
            case 2:
                // 加载中。。。。
                updateLoadingView(holder, true);
                updateLoadFailView(holder, false);
                updateLoadEndView(holder, false);
                break;
            case 3:
                // 加载失败
                updateLoadingView(holder, false);
                updateLoadFailView(holder, true);
                updateLoadEndView(holder, false);
                break;
            case 4:
                // 结束布局
                updateLoadingView(holder, false);
                updateLoadFailView(holder, false);
                updateLoadEndView(holder, true);
                break;
            default:
                break;
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadEndViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    //当前加载状态
    public int getLoadState() {
        return loadState;
    }

    @IdRes
    protected abstract int getLoadingViewId();

    //没有结束布局时总是隐藏
    public final boolean isLoadMoreGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        // With an end view present, the result is whatever was last passed to setLoadMoreEnd,
        // false until then.
        return loadMoreEnd;
    }

    private void updateLoadFailView(BaseViewHolder holder, boolean inVisible) {
        holder.setGone(getLoadFailViewId(), inVisible);
    }

    private void updateLoadingView(BaseViewHolder holder, boolean inVisible) {
        holder.setGone(getLoadingViewId(), inVisible);
    }

    public final void setLoadMoreEnd(boolean loadMoreEnd) {
        this.loadMoreEnd = loadMoreEnd;
    }

    public void setLoadState(int i) {
        this.loadState = i;
    }
}
