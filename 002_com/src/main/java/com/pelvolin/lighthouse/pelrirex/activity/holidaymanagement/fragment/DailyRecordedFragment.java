/*
 * Shows a paged list of leave records from getListFinish, filterable by member-name search, leave
 * type and status. onActivityCreated registers for EventBus, builds the list, starts the first
 * pull refresh, then fetches the two option lists whose replies build the filter menus. Every
 * search, menu pick or save/approval event calls refreshWithPull, whose onRefresh resets pageNum
 * and calls requestData. Load-more reuses the pageNum advanced by the last reply. Request tags are
 * kept so onDestroy can cancel pending calls.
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
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.DailyLeaveDetailsActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter.DailyMReordedAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidayTypeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysListReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationStatuReply;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyRecordedFragment extends BaseFragment implements View.OnClickListener {
    private EditText edt_search;
    private ImageView iv_search;
    private ZRecyclerView zRecyclerView;
    private DailyMReordedAdapter mReordedAdapter;
    private TextView seclect_group,seclect_statues;
    private ZDialogMenu dialogLeavetype,dialogVacationStatu;
    private List<PELRIREXHolidayTypeReply.HolidayTypeBean> leveTypes;
    public List<PELRIREXVacationStatuReply.VacationStatuBean> vacationStatus;
    /**
     * These three values are passed unchanged to every list request; they stay null until the user
     * searches or picks from a menu.
     */
    private String memberName,status,vacationType;//status 审核通过（AUDITPASS）,已退回(AUDITBACK) ,已销假（FINISH）,vacationType代表请假种类

    /**
     * Slot 0 is leave types, slot 1 is statuses and slot 2 is the list. Slot 2 is overwritten on
     * every page request, so only the latest list call can be cancelled.
     */
    private String[] requestTag = new String[3]; //所有网络请求的tag
    /**
     * Zero-based index of the next page to fetch.
     */
    private int pageNum = 0;
    /**
     * Counts list requests; a reply is handled only if it belongs to the most recent one.
     */
    private int listRequestSeq = 0;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_appoint_dailym_recorded;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the guard covers this method
        // running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before setClick, which uses the views and the adapter created here.
        findView();
        setClick();
        getLeaveType();
        getVacationStatu();
    }

    private void findView() {
        edt_search = getView(R.id.edt_search);
        iv_search = getView(R.id.iv_search);
        seclect_group = getView(R.id.seclect_group);
        seclect_statues = getView(R.id.seclect_statues);

        zRecyclerView = getView(R.id.pullRecyclerView);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        mReordedAdapter = new DailyMReordedAdapter();
        zRecyclerView.setAdapter(mReordedAdapter);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the reply replace the rows instead of appending.
                // Clearing no-more re-enables load-more.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // The first load starts here, before either menu exists, so it uses no type or status
        // filter.
        zRecyclerView.refreshWithPull();
    }

    private void setClick() {
        iv_search.setOnClickListener(this);
        seclect_group.setOnClickListener(this);
        seclect_statues.setOnClickListener(this);
        mReordedAdapter.setOnItemClickListener(new OnMultiItemClickListener<PELRIREXHolidaysBean>() {
            @Override
            public void onMultiItemClick(View covertView, int position, PELRIREXHolidaysBean data) {
                Intent intent = new Intent(requireContext(), DailyLeaveDetailsActivity.class);
                intent.putExtra("id", data.id);
                startActivity(intent);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        // Both a save and an approval reload the list from page 0.
        if (msg.code == PELRIREXCommonEvent.Holiday_List_SAVE) { //成功刷新
           zRecyclerView.refreshWithPull();
        }else if(msg.code == PELRIREXCommonEvent.Holiday_APPROVAL){
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_search) {//搜索
            // The search text is read only on click, so typing alone does not change the filter.
            // An empty box sends "", not null.
            memberName = edt_search.getText().toString();
            KeyBoardUtil.closeKeybord(requireContext(),view);
            zRecyclerView.refreshWithPull();
        } else if (id == R.id.seclect_group) { //选择请假类型
            // The menu is null until the leave-type reply arrives, so taps before then, or after a
            // failed request, do nothing.
            if(dialogLeavetype!=null) {
                dialogLeavetype.show();
            }
        } else if (id == R.id.seclect_statues) {//选择状态
            if(dialogVacationStatu!=null) {
                dialogVacationStatu.show();
            }
        }
    }

    /**
     * 获取请假类型
     */
    public void getLeaveType() {
        requestTag[0] = PELRIREXApiMgr.getHoildayType2(new ZResponse<PELRIREXHolidayTypeReply>(PELRIREXHolidayTypeReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHolidayTypeReply resObj) {
                leveTypes = resObj.datalist;
                //添加一项全部
                PELRIREXHolidayTypeReply.HolidayTypeBean holidayTypeBean = new PELRIREXHolidayTypeReply.HolidayTypeBean();
                holidayTypeBean.name = "全部";
                // Putting "全部" at index 0 keeps strTypes and leveTypes index-aligned. No code is
                // assigned to this entry. datalist must be a mutable list for add to work.
                leveTypes.add(0,holidayTypeBean);
                ArrayList<String> strTypes= new ArrayList<>(); //取出名称列表
                for(PELRIREXHolidayTypeReply.HolidayTypeBean p:leveTypes){
                    strTypes.add(p.name);
                }
                dialogLeavetype = new ZDialogMenu(mActivity);
                dialogLeavetype.setDatas(strTypes).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer t) {
                        // t indexes both lists, e.g. picking index 2 uses leveTypes.get(2).code.
                        seclect_group.setText(strTypes.get(t));
                        vacationType = leveTypes.get(t).code;
                        zRecyclerView.refreshWithPull();
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 获取状态
     */
    public void getVacationStatu() {
        requestTag[1] = PELRIREXApiMgr.getVacationStatus(new ZResponse<PELRIREXVacationStatuReply>(PELRIREXVacationStatuReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXVacationStatuReply resObj) {
                vacationStatus = resObj.datalist;
                // Iterator.remove is used because removing inside a for-each would throw
                // ConcurrentModificationException. Only entries named 待销假 or 已销假 are kept.
                Iterator<PELRIREXVacationStatuReply.VacationStatuBean> iterator = vacationStatus.iterator();
                while (iterator.hasNext()) {
                    PELRIREXVacationStatuReply.VacationStatuBean next = iterator.next();
                    if (!next.name.equals("待销假") && !next.name.equals("已销假")) {
                        iterator.remove();
                    }
                }
                //添加一项全部
                PELRIREXVacationStatuReply.VacationStatuBean vacationStatuBean = new PELRIREXVacationStatuReply.VacationStatuBean();
                vacationStatuBean.name = "全部";
                // As with leave types, index 0 is "全部", so menu index t maps directly to
                // vacationStatus.get(t).
                vacationStatus.add(0,vacationStatuBean);
                ArrayList<String> strTypes = new ArrayList<>(); //取出名称列表
                for (PELRIREXVacationStatuReply.VacationStatuBean p : vacationStatus) {
                    strTypes.add(p.name);
                }
                dialogVacationStatu = new ZDialogMenu(mActivity);
                dialogVacationStatu.setDatas(strTypes).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer t) {
                        seclect_statues.setText(strTypes.get(t));
                        status = vacationStatus.get(t).code;
                        zRecyclerView.refreshWithPull();
                        return true;
                    }
                });
            }
        });
    }

    //请假列表
    private void requestData() {
        // Each call takes a new number. If a refresh (seq 1) is followed by a filter change (seq
        // 2) before reply 1 arrives, reply 1 is ignored.
        final int seq = ++listRequestSeq;
        requestTag[2] = PELRIREXApiMgr.getListFinish(pageNum, memberName, status, vacationType, new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysListReply resObj) {
                if (seq != listRequestSeq) {
                    return;
                }
                // Page 0 replaces the rows and later pages append, which is why onRefresh resets
                // pageNum first.
                if (pageNum == 0) {
                    mReordedAdapter.setDatas(resObj.datalist);
                } else {
                    mReordedAdapter.addDatas(resObj.datalist);
                }
                // totalpages is a count. With 3 pages, the reply for page 2 gives 2 >= 2 and ends
                // paging, while the reply for page 0 advances pageNum to 1. With 0 pages, 0 >= -1
                // also ends paging.
                if (pageNum >= resObj.totalpages - 1) {//已是最后一页
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    zRecyclerView.setNoMore(false);
                }
                // When the adapter holds no rows, this clears the no-more state even if the check
                // above just set it.
                if (mReordedAdapter.getItemCount() <= 0) {//刚加载就没有数据
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Only the latest request ends the pull/load indicator, so a stale reply does not
                // stop a newer request's spinner.
                if (seq == listRequestSeq) {
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onActivityCreated.
        EventBus.getDefault().unregister(this);
        // Cancels by the stored tags. Slot 2 holds only the most recent list request.
        ZHttp.cancelRequest(requestTag); //退出删除网络请求,避免activity内存泄漏
    }

    /**
     * Creates the fragment with an empty arguments bundle; no parameters are passed in.
     */
    public static DailyRecordedFragment newInstance() {
        Bundle args = new Bundle();
        DailyRecordedFragment fragment = new DailyRecordedFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
