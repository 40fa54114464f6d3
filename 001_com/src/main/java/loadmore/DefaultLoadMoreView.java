/*
 * Binds the base footer logic to the library's stock load-more layout and the ids of its loading,
 * failure and end views. Because an end-view id is supplied, isLoadMoreGone follows the
 * loadMoreEnd flag.
 */
package loadmore;

import com.chad.library.R;

/**
 * 默认加载更多的UI布局     4种状态  ，loadEnd  LoadFailed   LoadingMore   初始状态
 */
public final class DefaultLoadMoreView extends BaseLoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
