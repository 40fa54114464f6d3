/*
 * Shows a paged list of special topics below a toolbar padded under the status bar, and each item
 * opens its detail screen. Loads go through recyclerView.refreshWithPull(): lazyLoad triggers one
 * when nothing is loading, and onResume triggers one on every resume if onCreateLoad is set.
 * loadData requests pages of 20, stores the reply in onSuccess and renders it in onFinished,
 * replacing the list on refresh and appending on load-more. The back button either finishes the
 * activity or switches the host's tab, depending on needBack.
 */
package lorlevex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import lorlevex.adapter.SpecialAdapter3;

import java.util.List;

import api3.LorlevexApiRequests;

import api3.LorlevexNavigator;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.util.ScreenUtil;

import okhttp3.Response;

public class SpecialListFragment extends BaseFrameFrag {

    private ZRecyclerView recyclerView;
    private SpecialAdapter3 adapter;

    private List<LorlevexSpecialReply.DataBean> dataList;
    /**
     * Zero-based page to request next; reset on refresh and advanced while fewer than totalCount
     * items are shown.
     */
    private int pageIndex = 0;
    private String currentDate;
    private int totalCount;
    private TextView titleView;
    /**
     * Single slot for the tag of the latest list request, cancelled in onDestroy.
     */
    private String[] requestTags = new String[1];
    /**
     * Both flags are read from the fragment arguments; newInstance stores only currentDate, so
     * they read false unless the caller adds them.
     */
    private boolean loadOnCreate = false;
    private boolean needBack = false;

    private void resizeHeaderLayout() {
        RelativeLayout toolbar = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);

        // The toolbar grows by the status bar height instead of squeezing its content, so 150 px
        // plus 72 px gives 222 px.
        toolbar.setPadding(0, statusBarHeight, 0, 0);

        toolbar.getLayoutParams().height += statusBarHeight;
    }

    private void initRecyclerView() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);

        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and re-enables load-more before it requests.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {

                loadData(1);
            }
        });
    }

    private void onBackClick(View v) {
        // Without needBack, the host activity must be a LorlevexMainActivity or the cast throws.
        if (needBack) {
            getActivity().finish();
        } else {
            ((LorlevexMainActivity) getActivity()).selectTab(2);
        }
    }

    public static SpecialListFragment newInstance(String currentDate) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currentDate", currentDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);

        currentDate = getArguments().getString("currentDate");
        loadOnCreate = getArguments().getBoolean("onCreateLoad");
        needBack = getArguments().getBoolean("needBack");

        initRecyclerView();
        resizeHeaderLayout();

        titleView = getView(R.id.toolbar_title);
        titleView.setText(TextUtils.isEmpty(currentDate) ? "干部网络学院" : currentDate);
        getView(R.id.toolbar_btn_left).setOnClickListener(v -> onBackClick(v));
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Skips the refresh while a load is already running.
        if (recyclerView != null && !recyclerView.isLoadingData()) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_lorlevex_sub_course_list;
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With onCreateLoad set, every return to the foreground reloads from page 0.
        if (loadOnCreate) {
            recyclerView.refreshWithPull();
        }

    }

    @Override
    public void onStop() {
        recyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    public void setDataToRecyclerView(List<LorlevexSpecialReply.DataBean> mData, boolean isFirst) {
        if (adapter == null) {
            adapter = new SpecialAdapter3();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexSpecialReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, LorlevexSpecialReply.DataBean data) {
                    // Tapping an item opens the detail screen with that item's data.
                    LorlevexNavigator.startSpecialDetail(getActivity(), data);
                }
            });

        }

        if (isFirst) {
            adapter.setDatas(mData);
        } else {
            adapter.addDatas(mData);
        }
    }

    public void loadData(final int loadType) {
        // Pages hold 20 items. With totalelements 45, pages 0, 1 and 2 leave 20, 40 and 45 items
        // shown: pageIndex advances to 1 and 2, and the third reply sets no-more.
        requestTags[0] = LorlevexApiRequests.getSpecialList(pageIndex, 20, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class) {
            @Override
            public void onError(int code, String msg) {
                // Clearing dataList makes onFinished take the empty branch for this request.
                dataList = null;
                // 204 means there is no data, which is not reported as an error
                if (code != 204) {
                    super.onError(code, msg);
                }
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onSuccess(Response response, LorlevexSpecialReply reply) {
                totalCount = reply.totalelements;
                // Only stored here; onFinished does the rendering.
                dataList = reply.datalist;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (dataList != null && dataList.size() > 0) {
                    setDataToRecyclerView(dataList, loadType == 0);

                    // The non-zero check keeps load-more on when nothing has been shown.
                    if (adapter.getItemCount() >= totalCount && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }
                } else {
                    setDataToRecyclerView(dataList, loadType == 0);
                }
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
