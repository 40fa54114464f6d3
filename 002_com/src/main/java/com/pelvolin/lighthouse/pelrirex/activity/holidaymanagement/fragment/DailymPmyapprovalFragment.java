/*
 * Shows a paged list of leave records returned by the audit list request, filtered by a typed
 * member name and a leave type chosen from a menu. onActivityCreated registers for bus events,
 * builds the list and starts its first load, then fetches the leave types that fill the menu. The
 * search icon and a menu pick each store a filter and reload from page 0. requestData sends
 * pageNum with both filters and pages the same way as the leave list, with requestTag kept for
 * cancelling in onDestroy. Tapping a row opens the approval screen, and save or approval events
 * reload the list.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.base.OnMultiItemClickListener;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.DailyApprovalActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter.DailyMPmyapprovalAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidayTypeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysListReply;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc : 我的审批
 */
public class DailymPmyapprovalFragment extends BaseFragment implements View.OnClickListener {
    private ZRecyclerView          zRecyclerView;
    private DailyMPmyapprovalAdapter mPmyapprovalAdapter;
    /**
     * Slot 0 holds the leave-type request and slot 2 the list request in flight; onDestroy cancels
     * the whole array.
     */
    private String[]                 requestTag = new String[3];
    /**
     * Zero-based index of the next page; reset to 0 on refresh and raised only while more pages
     * remain.
     */
    private int pageNum = 0;
    private TextView tv_screen;
    private EditText edt_search;
    private ImageView iv_search;
    private ZDialogMenu dialogLeavetype;
    private List<PELRIREXHolidayTypeReply.HolidayTypeBean>leveTypes;
    /**
     * Set only when the search icon is tapped, so it stays null until the first search.
     */
    private String memberName;
    private String vacationType;

    public static DailymPmyapprovalFragment newInstance() {
        Bundle                   args     = new Bundle();
        DailymPmyapprovalFragment fragment = new DailymPmyapprovalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_appoint_dailym_pmyapproval;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws when an object is registered twice, and onActivityCreated can run again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // findView must run before setClick, which uses its views and adapter; the type menu
        // appears only after getLeaveType's reply.
        findView();
        setClick();
        getLeaveType();
    }


    private void findView() {
        edt_search = (EditText) getView(R.id.edt_search);
        iv_search = (ImageView) getView(R.id.iv_search);
        tv_screen = (TextView) getView(R.id.tv_screen);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        mPmyapprovalAdapter = new DailyMPmyapprovalAdapter();
        zRecyclerView.setAdapter(mPmyapprovalAdapter);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0, so the next reply replaces the rows, and it
                // re-enables paging.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Starts the first load through the refresh path.
        zRecyclerView.refreshWithPull();
    }

    private void setClick() {
        tv_screen.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        mPmyapprovalAdapter.setOnItemClickListener(new OnMultiItemClickListener<PELRIREXHolidaysBean>() {
            @Override
            public void onMultiItemClick(View covertView, int position, PELRIREXHolidaysBean data) {
                    // Every row opens the approval screen with the record id as the "id" extra,
                    // whatever its status.
                    Intent intent = new Intent(requireContext(), DailyApprovalActivity.class);
                    intent.putExtra("id",data.id);
                    startActivity(intent);
            }

        });

    }


    /**
     * Both events reload from page 0 so decisions or edits made on other screens show up in the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        if (msg.code == PELRIREXCommonEvent.Holiday_List_SAVE) {
            zRecyclerView.refreshWithPull();
        } else if (msg.code == PELRIREXCommonEvent.Holiday_APPROVAL) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_screen) {
            if (dialogLeavetype != null)
                dialogLeavetype.show();
        } else if (id == R.id.iv_search) {
            // The typed text becomes the filter only on this tap; editing the field alone does not
            // reload anything.
            memberName = edt_search.getText().toString();
            KeyBoardUtil.closeKeybord(requireContext(), view);
            zRecyclerView.refreshWithPull();
        }
    }
    public void getLeaveType() {
        requestTag[0] = PELRIREXApiMgr.getHoildayType2(new ZResponse<PELRIREXHolidayTypeReply>(PELRIREXHolidayTypeReply.class) {
            @Override
            public void onSuccess(okhttp3.Response response, PELRIREXHolidayTypeReply resObj) {
                // A name-only "all" entry goes in front of the server types, and the labels follow
                // the same order, so the menu index also indexes leveTypes.
                leveTypes = resObj.datalist;
                PELRIREXHolidayTypeReply.HolidayTypeBean bean =new PELRIREXHolidayTypeReply.HolidayTypeBean();
                bean.name = "全部";
                leveTypes.add(0,bean);
                final ArrayList<String> strTypes =new ArrayList<>();
                for(PELRIREXHolidayTypeReply.HolidayTypeBean type :leveTypes){
                    strTypes.add(type.name);
                }
                dialogLeavetype = new ZDialogMenu(mActivity);
                dialogLeavetype.setDatas(strTypes)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                            @Override
                            public boolean submit(Integer index) {
                                tv_screen.setText(strTypes.get(index));
                                // Example: with server types A and B, picking index 1 stores A's
                                // code and reloads from page 0.
                                vacationType = leveTypes.get(index).code;
                                zRecyclerView.refreshWithPull();
                                return true;
                            }
                        });
            }
        });
    }
    private void requestData() {
        // Cancels the earlier list request so its reply cannot mix with the rows for a newer page
        // or filter.
        if (requestTag[2] != null) {
            ZHttp.cancelRequest(new String[]{requestTag[2]});
        }
        requestTag[2] = PELRIREXApiMgr.getListAudit(pageNum, memberName, vacationType ,new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(okhttp3.Response response, PELRIREXHolidaysListReply resObj) {
                if (pageNum == 0) {
                    mPmyapprovalAdapter.setDatas(resObj.datalist);
                } else {
                    mPmyapprovalAdapter.addDatas(resObj.datalist);
                }
                // Example with totalpages 1: the page 0 reply meets 0 >= 0 and sets no-more
                // without raising pageNum.
                if (pageNum >= resObj.totalpages - 1) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    zRecyclerView.setNoMore(false);
                }
                // When no rows came back at all, the no-more flag set above is cleared again.
                if (mPmyapprovalAdapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator once the request has finished.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery and cancels the tracked requests so later callbacks do not reach a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        ZHttp.cancelRequest(requestTag);
    }
}
