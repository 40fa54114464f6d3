/*
 * Lists the user's certificates for one chosen year, under a header showing two certificate
 * counts. The year starts as the current year, shown on the toolbar's right button. Tapping that
 * button opens a popup of years from the current one back to 2018; picking a year stores it in
 * thisYear and relabels the button. A list refresh resets pageIndex and requests both the first
 * certificate page and the statistics for thisYear, while load-more requests only the next page.
 * Pages go through setCertificateData, which creates the adapter on first use. An item opens
 * LorlevexHonorInfoActivity for result 1000, and the id and pic it returns go to
 * adapter.updateCertUrl.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetMyCertificateStatisticsReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyHonorBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import api3.LorlevexApiRequests;
import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import app.model.Counter;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.http.response.ZResponse;
import course.DisplayUtils;
import lorlevex.adapter.DataListAdapter;
import lorlevex.adapter.HonorAdapter2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 证书
 */
public class LorlevexMyertificateListActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView recyclerView;
    /**
     * Zero-based; refresh sets it to 0 and load-more increments it before requestCertificates
     * reads it.
     */
    private int pageIndex = 0;//翻页页码
    /**
     * Used only by setCertificateData's end-of-list check; requestCertificates does not send a
     * page size.
     */
    private int pageSize = 10;
    private PopupWindow yearPopup;
    private RecyclerView popupRecyclerView;
    private DataListAdapter popupAdapter;

    /**
     * Slot 0 holds the certificate-list request and slot 1 the statistics request; both are
     * cancelled in onDestroy.
     */
    private String[] taskHandles = new String[2];//保存请求handler的缓存集合
    private TextView jieyeText;
    private TextView yiuxiuText;
    /**
     * The selected year, sent with both requests; set in initView and changed only by a pick in
     * the year popup.
     */
    private int thisYear;
    /**
     * Null until the first setCertificateData call; onActivityResult calls it without a null
     * check.
     */
    private HonorAdapter2 adapter;

    private void initView() {
        setToolbarTitle("我的证书");

        thisYear = DateUtil.getCurrentYear();
        setToolbarRightBtnText(thisYear + "");
        Drawable drawable = getResources().getDrawable(R.drawable.net_time_sel);
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds must be
        // set or the arrow icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getToolBarRightBtn().setCompoundDrawables(null, null, drawable, null);
        getToolBarRightBtn().setCompoundDrawablePadding(DisplayUtils.dpToPx(this, 3));

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // The header must be added before any refresh, because createHeaderView assigns the two
        // TextViews that requestStatistics writes to.
        recyclerView.p(createHeaderView());

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                requestCertificates(true);
                // Statistics reload only on refresh, not on load-more, and always for the current
                // thisYear.
                requestStatistics();//荣誉统计数字信息
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                requestCertificates(false);
            }
        });
        recyclerView.T(new a_2.d_2<LorlevexMyHonorBean.LorlevexHonorBean>() {
            @Override
            public void onItemClick(View view, int position, LorlevexMyHonorBean.LorlevexHonorBean item) {
                String title = "";
                if ("NC_PERFECT".equals(item.certificateType)) {
                    // These titles are built from tbtpName; NC_PERFECT and NC_CERT get their
                    // suffixes, and any other type sends an empty title.
                    title = item.tbtpName + "优秀学员证书";
                } else if ("NC_CERT".equals(item.certificateType)) {
                    title = item.tbtpName + "结业证书";
                }
                Intent intent = new Intent(mActivity, LorlevexHonorInfoActivity.class);
                intent.putExtra("pic", item.certUrl);
                intent.putExtra("title", title);
                intent.putExtra("tbtpId", item.completionId);
                intent.putExtra("id", item.id);
                intent.putExtra("toolbarTitle", "我的证书");
                // Request code 1000 is the one onActivityResult checks for.
                startActivityForResult(intent, 1000);
            }
        });

        if (recyclerView != null && !recyclerView.u()) {
            recyclerView.A();
        }
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.net_header_honor, null);
        jieyeText = (TextView) headerView.findViewById(R.id.tv_jieye);
        yiuxiuText = (TextView) headerView.findViewById(R.id.tv_yiuxiu);
        return headerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for 1000 is handled; the returned id and pic are passed to
        // updateCertUrl instead of reloading the list.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            String id = data.getStringExtra("id");
            String pic = data.getStringExtra("pic");
            adapter.updateCertUrl(id, pic);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lorlevex_help:
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();

        AnalyticsReporter.clearModuleVisit("lorlevex");

        // The help button is looked up in this layout after initView and is hidden at start;
        // clicks toggle it through onClick.
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "灯塔干部网上学习-课程表", "lorlevex");
        RequestHelper.cancelRequests(taskHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();

        showYearPopup();
    }

    public void showYearPopup() {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        // The popup is 100dp wide with wrap-content height. Being focusable and having a non-null
        // background lets it close on an outside touch or Back.
        yearPopup = new PopupWindow(contentView, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        yearPopup.setFocusable(true);
        yearPopup.setBackgroundDrawable(new BitmapDrawable());
        yearPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        popupRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        ArrayList<Counter> list = new ArrayList<>();

        // With the current year three past 2018, nums is 3 and the loop adds four counters, newest
        // first, ending at 2018. If the current year is 2018 or earlier, the popup list is empty.
        int current = DateUtil.getCurrentYear();
        int first = 2018;
        if (current > first) {
            int nums = current - first;

            for (int i = 0; i <= nums; i++) {
                Counter counter = new Counter();
                counter.count = current - i;
                list.add(counter);
            }
        }

        popupAdapter = new DataListAdapter(list, new DataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int num) {
                // The number delivered by the adapter becomes thisYear and the toolbar label, so
                // the next requests use the chosen year.
                thisYear = num;
                setToolbarRightBtnText(thisYear + "");

                recyclerView.A();
                yearPopup.dismiss();
            }
        });
        popupRecyclerView.setAdapter(popupAdapter);

        yearPopup.showAsDropDown(getToolBarRightBtn(), 0, 0);
        yearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    /**
     * A refresh replaces the data and a load-more appends it. A non-empty page shorter than
     * pageSize ends paging; an empty list leaves no-more off. A null list stands for a failed
     * request and, on a refresh only, is passed to setDatas as is.
     */
    public void setCertificateData(List<LorlevexMyHonorBean.LorlevexHonorBean> list, boolean isRefresh) {
        if (adapter == null) {
            adapter = new HonorAdapter2(this);
            recyclerView.setAdapter(adapter);
        }
        if (list != null) {
            if (isRefresh) {
                adapter.setDatas(list);
            } else {
                adapter.addDatas(list);
            }
            // With pageSize 10, a page of 7 ends paging, while a page of 10 or an empty page
            // leaves it open.
            if (!list.isEmpty() && list.size() < pageSize) { //结束判断
                recyclerView.setNoMore(true);
            } else {
                recyclerView.setNoMore(false);
            }
            adapter.notifyDataSetChanged();

        } else {
            recyclerView.setNoMore(false);
            recyclerView.L(true);
            if (isRefresh) {
                adapter.setDatas(list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 证书列表
     */
    private void requestCertificates(final boolean isRefresh) {
        // Sends only thisYear and pageIndex, and stores the returned handle in slot 0.
        taskHandles[0] = LorlevexApiRequests.getMyCertificateList(thisYear, pageIndex, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {
            @Override
            public void onSuccess(Response response, LorlevexMyHonorBean bean) {
                try {
                    // A null or empty page goes straight to setCertificateData and skips the
                    // total-page checks below.
                    if (bean.datalist == null || bean.datalist.isEmpty()) {
                        setCertificateData(bean.datalist, isRefresh);
                        return;
                    }
                    if (pageIndex == 0) {
                        setCertificateData(bean.datalist, isRefresh);
                    } else {
                        setCertificateData(bean.datalist, isRefresh);
                    }
                    // Both checks run in turn, so the no-more state left in place is the one from
                    // comparing totalpages - 1 with the local pageIndex. It also overrides
                    // setCertificateData's short-page decision. For example, with totalpages 3,
                    // pageIndex 2 means no more, while pageIndex 1 keeps paging open.
                    if (bean.totalpages - 1 == bean.pagenum) {
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setNoMore(false);
                    }
                    if (bean.totalpages - 1 == pageIndex) {
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setNoMore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onError(int code, String msg) {
                setCertificateData(null, isRefresh);
            }
        });
    }

    private void requestStatistics() {
        // The year is sent as a string; only onSuccess is overridden, so a failed request leaves
        // the header counts unchanged.
        taskHandles[1] = LorlevexApiRequests.getMyCertificateStatistics(thisYear + "", new ZResponse<NetMyCertificateStatisticsReply>(NetMyCertificateStatisticsReply.class) {
            @Override
            public void onSuccess(Response response, NetMyCertificateStatisticsReply reply) {
                // The NC_CERT count fills tv_jieye and the NC_PERFECT count fills tv_yiuxiu. These
                // are the same two type codes that choose the item titles.
                jieyeText.setText(reply.data.NC_CERT);
                yiuxiuText.setText(reply.data.NC_PERFECT);

            }
        });
    }

}
