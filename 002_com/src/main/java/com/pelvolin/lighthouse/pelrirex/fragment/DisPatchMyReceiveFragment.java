/*
 * Lists the dispatch records received by the current role's team, 20 per page, with a keyword
 * search and, for province-level roles, a city filter picked from a bottom menu. A refresh resets
 * mPage to 0 and replaces the adapter data, and a load-more appends the next page; mPage advances
 * only while the server total is not yet reached. Tapping a record opens the detail screen, and
 * the adapter's return action asks for confirmation, posts a return request and then reloads. The
 * list, return and city requests keep their tags in requestTag so that onDestroy can cancel them
 * together.
 */
package com.pelvolin.lighthouse.pelrirex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchDetailActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.DisPatchListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchCityReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchListReply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 派遣 我的接收
 */
public class DisPatchMyReceiveFragment extends BaseFragment {

    private String siteId;
    private String siteTitle;
    private ZRecyclerView zRecyclerView;
    private DisPatchListAdapter mRecyclerViewAdapter;
    /**
     * Zero-based page index sent with each list request: reset to 0 by onRefresh and incremented
     * after a successful page that still leaves items on the server.
     */
    private int mPage = 0;

    /**
     * Slot 0 holds the list request, slot 1 the return request and slot 2 the city request;
     * onDestroy cancels the whole array at once.
     */
    private String[] requestTag = new String[3];
    private DispatchCityReply dispatchCityReply;
    /**
     * Filled in the same order as dispatchCityReply.datalist, so a menu position chosen in
     * showDialog indexes both.
     */
    private ArrayList<String> cityDatas = new ArrayList<>();
    EditText searchEdit;
    ImageView ivSearch;
    /**
     * Trimmed keyword taken when the search icon is tapped; an empty value is turned into null
     * before it is sent.
     */
    private String searchText;
    private String classId;
    /**
     * Team filter for the list request: taken from the role for province users, then replaced by
     * the code of any city picked in showDialog, and left null otherwise.
     */
    private String teamCode;

    TextView tv_screen;

    public DisPatchMyReceiveFragment() {

    }

    /**
     * The bundle keys written here are the ones onCreate reads back, so this factory is the way to
     * build the fragment with its arguments.
     */
    public static DisPatchMyReceiveFragment newInstance(String siteId, String title) {
        Bundle args = new Bundle();
        args.putString("siteId", siteId);
        args.putString("title", title);
        DisPatchMyReceiveFragment fragment = new DisPatchMyReceiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        siteId = getArguments().getString("siteId");
        siteTitle = getArguments().getString("title");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dispatch_my_receive_list;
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
        // Only province roles start with their own team code as the filter; all other roles send a
        // null teamCode.
        if (PELRIREXModel.getInstance().isProvince()) {
            teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        }
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page and the no-more flag are reset before the request so that page 0 is
                // fetched and its result replaces the list (type 0 means clear).
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Type 1 appends the page at the current mPage without resetting anything.
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();

        searchEdit = getView(R.id.edt_search);
        ivSearch = getView(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeybord(getContext(), searchEdit);
                // The keyword is read only on this click, so typing in the box does not change the
                // filter until the icon is tapped.
                searchText = searchEdit.getText().toString().trim();
                zRecyclerView.refreshWithPull();
            }
        });

        tv_screen = getView(R.id.tv_screen);
        // The city filter is offered only to province roles, matching the teamCode set above.
        tv_screen.setVisibility(PELRIREXModel.getInstance().isProvince()?View.VISIBLE:View.GONE);
        tv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        // Cities are fetched once, while the view is set up, to fill the filter menu.
        requestCity();
    }

    public void requestCourseResources(final int type) {
        // An empty or blank-trimmed keyword is sent as null rather than as an empty string.
        if(TextUtils.isEmpty(searchText)){
            searchText = null;
        }
        // The current role's team id is sent as the receiver, so the "receive" query returns
        // records addressed to this team.
        String receiver = PELRIREXModel.getInstance().getRoleBean().teamId;
        requestTag[0] = PELRIREXApiMgr.schedulerList(teamCode, mPage, 20, "receive", receiver, searchText, new ZResponse<DispatchListReply>(DispatchListReply.class) {
            @Override
            public void onSuccess(Response response, DispatchListReply resObj) {
                try {
                    // When a keyword search comes back empty, the server's message is shown as a
                    // long toast.
                    if (!TextUtils.isEmpty(searchText)&&resObj.datalist.size()==0){
                        ToastUtil.toastLong(""+resObj.message);
                    }
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // Example with totalelements 45: page 0 gives 20 items, 20 < 45, so mPage
                    // becomes 1; page 1 gives 40, mPage becomes 2; page 2 gives 45, 45 >= 45, so
                    // no-more is set. With zero items the second test fails, and mPage still
                    // advances.
                    if (mRecyclerViewAdapter.getItemCount() >= resObj.totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    // Exceptions thrown while reading the reply or filling the list are printed
                    // and swallowed here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure a refresh replaces the data with null and a load-more appends null;
                // mPage is left as it was.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator for both outcomes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<DispatchListReply.DatalistBean> list, boolean isClear) {
        // The adapter is created on the first delivery of data, in receive mode.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DisPatchListAdapter(true, "receive");
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        // Both listeners are set on each call, after the adapter exists.
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DispatchListReply.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, final DispatchListReply.DatalistBean data) {
                Intent intent = new Intent(mActivity, DisPatchDetailActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("type", "receive");
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        // The list reloads from page 0 only when the detail screen returns
                        // RESULT_OK.
                        if (resultCode == Activity.RESULT_OK) {
                            zRecyclerView.refreshWithPull();
                        }
                    }
                });
            }
        });
        mRecyclerViewAdapter.setOnDisPatchReturnListener(new DisPatchListAdapter.OnDisPatchReturnListener() {
            @Override
            public void onResturn(final String id) {
                ZConfirm.instance(mActivity)
                        .setMessage("是否确认要退回?")
                        .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                            @Override
                            public boolean cancel() {
                                return true;
                            }
                        }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                // Confirming starts the return request for the record id the
                                // adapter passed in.
                                requestBackAns(id);
                                return true;
                            }
                        }).show();
            }
        });
        // isClear is true for a refresh (type 0) and false for a load-more.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    private void requestBackAns(String id) {
        // The activity and loading text passed to ZResponse go with this request while it runs;
        // its tag goes to slot 1.
        requestTag[1] = PELRIREXApiMgr.schedulerBack(id, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, mActivity, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                ToastUtil.toastShort(resObj.message);
                // After a successful return, the server message is shown and the list reloads from
                // page 0.
                zRecyclerView.refreshWithPull();
            }
        });
    }

    private void requestCity() {
        requestTag[2] = PELRIREXApiMgr.schedulerCity(new ZResponse<DispatchCityReply>(DispatchCityReply.class) {
            @Override
            public void onSuccess(Response response, DispatchCityReply resObj) {
                dispatchCityReply = resObj;
                // Names are appended in server order, which keeps each menu position equal to its
                // datalist index.
                for (DispatchCityReply.DatalistBean datalistBean : resObj.datalist) {
                    cityDatas.add(datalistBean.name);
                }
            }
        });
    }

    private void showDialog() {
        new ZDialogMenu(mActivity).setDatas(cityDatas).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
            @Override
            public boolean submit(Integer t) {
                // t is the chosen menu position, used to read the matching city code; the menu has
                // entries only after requestCity has succeeded and set dispatchCityReply.
                teamCode = dispatchCityReply.datalist.get(t).code;
                zRecyclerView.refreshWithPull();
                return true;
            }
        }).showFromBottom();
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
        // Stops any running refresh or load-more indicator when the fragment is no longer visible.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels every request that has a stored tag before the fragment is torn down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
