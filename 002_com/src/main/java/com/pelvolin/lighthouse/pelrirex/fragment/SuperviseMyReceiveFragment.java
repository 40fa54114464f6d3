/*
 * Lists the supervision items received by one receiver, with paging, text search and a status
 * filter. The receiver ID goes through the argument bundle into onCreate, and initRes wires the
 * search button, the filter label and the pull/load listener. Every list request goes through
 * requestCourseResources, which sends receiver, searchText, typeCode and mPage and passes the
 * reply to setDataToRecyclerView. The search button and the filter dialog only change searchText
 * or typeCode and then start a refresh, so both criteria apply together to every later page.
 */
package com.pelvolin.lighthouse.pelrirex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseDetailActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointSuperviseListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXDsxxClassifyReply;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 建议督办的我的接受
 */
public class SuperviseMyReceiveFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Zero-based page index sent with each request. It is reset to 0 on refresh and advanced after
     * each reply whose rows do not yet reach totalelements.
     */
    private int               mPage   = 0;
    private String[]          requestTag = new String[1]; //请求标记，在结束时取消订阅用

    private ZRecyclerView                    zRecyclerView;
    private AppointSuperviseListAdapter      mRecyclerViewAdapter;

    private EditText    edt_search;
    private FrameLayout fl_search;
    private TextView    tvSearch;

    private String classId;
    private String receiver;          //接收方ID
    private String searchText;        //搜索的文本
    private List<PELRIREXDsxxClassifyReply.ClassifyBean> classifyBeans;
    private String typeCode;          //1 ：办理中     2：已完成   3：待审核


    public static SuperviseMyReceiveFragment newInstance(String receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("receiver", receiver);
        SuperviseMyReceiveFragment fragment = new SuperviseMyReceiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since the arguments are read without a null
        // check.
        receiver = getArguments().getString("receiver");

    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_supervise_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initRes();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();
    }

    private void initRes() {
        tvSearch = getView(R.id.tv_screen);
        edt_search = getView(R.id.edt_search);
        fl_search = getView(R.id.fl_search);


        //搜索
        tvSearch.setVisibility(View.VISIBLE);
        tvSearch.setOnClickListener(this);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed and only stored here; it takes effect in the requests sent
                // after the refresh.
                searchText = edt_search.getText().toString().trim();
                zRecyclerView.refreshWithPull();
            }
        });


        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over: the page goes back to 0 and the end-of-list flag is
                // cleared before the first page is requested, so load-more works again after an
                // earlier end.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more uses mPage as the last successful reply left it, and type 1 makes the
                // rows append.
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();

    }

    /**
     * 请求督办列表
     *
     * @param type 0 加载第一页  1加载更多
     */
    public void requestCourseResources(final int type) {
        // Only the latest request's tag is kept, in slot 0, and onDestroy passes that array to
        // ZHttp.cancelRequest. The page size is fixed at 20.
        requestTag[0] = PELRIREXApiMgr.superviseReceiveList(receiver, searchText, typeCode, mPage, 20,
                new ZResponse<SuperviseListBean>(SuperviseListBean.class) {
                    @Override
                    public void onSuccess(Response response, SuperviseListBean resObj) {
                        try {
                            // type 0 replaces the rows and type 1 appends them.
                            setDataToRecyclerView(resObj.datalist, type == 0);

                            // The end-of-list check counts the adapter's total rows. With
                            // totalelements 45 and pages of 20, the counts 20 and 40 advance mPage
                            // to 1 and 2, and 45 sets no-more. With zero rows the check fails, so
                            // the page still advances.
                            if (mRecyclerViewAdapter.getItemCount() >= resObj.totalelements && mRecyclerViewAdapter.getItemCount() != 0)
                                zRecyclerView.setNoMore(true);
                            else mPage++;
                        } catch (Exception e) {
                            // An exception here, for example from a null resObj, is printed and
                            // leaves mPage unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // After a failed first-page request null goes to setDatas; after a failed
                        // load-more it goes to addDatas.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the list's pull or load state once the request has finished.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }


    public void setDataToRecyclerView(List<SuperviseListBean.DatalistBean> beanList, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new AppointSuperviseListAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        // The click listener is set again on each data delivery. A click opens the detail screen
        // with the row's superviseReceiveId as fk and isSender false.
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SuperviseListBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, SuperviseListBean.DatalistBean data) {
                Intent intent = new Intent(mActivity,SuperviseDetailActivity.class);
                intent.putExtra("fk",data.superviseReceiveId);
                intent.putExtra("isSender",false);
                startActivity(intent);
            }
        });
        if (isClear) {
            mRecyclerViewAdapter.setDatas(beanList);
        } else {
            mRecyclerViewAdapter.addDatas(beanList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load state still open when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    private void showDialog() {
        // types has one more entry than states. Index 0 clears the filter, and index t maps to
        // states[t - 1]. For example, choosing index 2 puts types[2] on the label and sets
        // typeCode to "2".
        String[] types = {"全部", "办理中", "已完成", "待审核"};
        String[] states = {"1", "2", "3"};
        ZDialogMenu dlg = new ZDialogMenu(mActivity);
        dlg.setDatas(types)
                .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer t) {
                        // Choosing the first entry resets the label text and sends no status
                        // filter, because typeCode becomes null.
                        if (t == 0) {
                            tvSearch.setText("筛选");
                            typeCode = null;
                        } else {
                            tvSearch.setText(types[t]);
                            typeCode = states[t - 1];
                        }
                        // A refresh follows so that the list is requested again with the new
                        // typeCode.
                        zRecyclerView.refreshWithPull();
                        return true;
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_screen) {
            showDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the request whose tag was stored last, before the base teardown runs.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
