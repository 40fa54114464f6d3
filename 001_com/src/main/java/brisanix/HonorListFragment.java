/*
 * Shows a paged list of honors under a logo header, with pull-to-refresh and load-more. Both
 * gestures call loadHonorList, which asks for page pageNo of 20 items and hands the reply to
 * setDataToRecyclerView to replace or append. pageNo advances until the adapter holds the reported
 * count. The request handle is kept so onDestroy can cancel it, and the toolbar is padded under
 * the status bar when the view is built.
 */
package brisanix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.HonorListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import adapter.HonorListAdapter;
import app.brisanix.api.BrisaNixApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;
import com.pelvolin.frame.util.ScreenUtil;

/**
 * 荣誉列表
 */
public class HonorListFragment extends BaseFrameFrag implements View.OnClickListener{
    private TextView titleView;

    private ZRecyclerView recyclerView;
    private HonorListAdapter adapter;

    /**
     * Next page to request; reset to 1 on refresh and incremented only while items remain.
     */
    private int pageNo=1;

    /**
     * Holds the handle of the latest list request so onDestroy can cancel it.
     */
    private String[] requests = new String[1];

    public static HonorListFragment newInstance() {
        HonorListFragment contentFragment = new HonorListFragment();
        return contentFragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_honorlist;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        initRecyclerView();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        recyclerView.refreshWithPull();
    }


    private void initRecyclerView() {
        titleView=getView(R.id.toolbar_btn_left);
        recyclerView=getView(R.id.pullLoadMoreRecyclerView);

        titleView.setOnClickListener(this);
        //没有数据时显示的视图
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        // The logo header is added once when the view is built, above the honor items.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_new_branch_honor_logo, null);
        recyclerView.addHeaderView(headerView);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo=1;
                // Clearing the no-more flag lets load-more run again after an earlier load reached
                // the end.
                recyclerView.setNoMore(false);
                loadHonorList(0);
            }

            @Override
            public void onLoadMore() {
                loadHonorList(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.toolbar_btn_left:
                mActivity.finish();
                break;
            default:break;
        }
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    /**
     * 需要重新设置rl_toolbar的高度
     */
    private void resizeHeaderLayout() {
        RelativeLayout relativeLayout = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        relativeLayout.setPadding(0, statusBarHeight, 0, 0);//修复toolbar布局，设置距顶部状态栏高度
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // Grows the toolbar by the padding amount so its content keeps its layout height.
        params.height += statusBarHeight;
    }

    /**
     * 显示数据
     */
    public void setDataToRecyclerView(List<HonorListReply.DataBean> datas, boolean isRefresh) {
        // The adapter is created and attached on the first result, whether that is data or an
        // error.
        if (adapter == null) {
            adapter = new HonorListAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator still showing when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }


    /**
     * @param loadType 0 刷新，1 加载更多
     */
    public void loadHonorList(final int loadType) {

        // With a reported count of 45, pages 1 and 2 bring the adapter to 40 and pageNo to 3, and
        // page 3 brings it to 45 and marks no more.
        requests[0]= BrisaNixApi.getHonorList(pageNo, 20, new ZResponse<HonorListReply>(HonorListReply.class) {
            @Override
            public void onSuccess(Response response, final HonorListReply entity) {
                setDataToRecyclerView(entity.data, loadType == 0);
                if (adapter.getItemCount() >= entity.count) {
                    recyclerView.setNoMore(true,20, adapter.getDatas());
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // A failure runs the same path with no list and leaves pageNo unchanged, so the
                // next load-more retries that page.
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator after success or error.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }



}
