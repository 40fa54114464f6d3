/*
 * Lists the user's certificates for one chosen year in a pull-to-refresh list, with a header that
 * shows two counts for that year. A refresh resets the page to 0 and sends both the paged list
 * request and the statistics request. Loading more raises the page and appends the results. The
 * toolbar's right button opens a popup of years; picking one stores it in mYear and triggers a
 * refresh. Tapping a certificate opens a detail screen for a result, and the returned id and
 * picture are pushed back into the adapter. Request tags are kept so onDestroy can cancel both
 * requests.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.Activity;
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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.dyjy.entity.DYJYData;
import com.pelvolin.lighthouse.dyjy.util.ScreenUtils;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexYearAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexNewMyHonorAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetMyCertificateStatisticsReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class LorlevexMyertificateListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Zero-based page index sent with each list request: onRefresh sets it to 0, onLoadMore adds
     * one, and a failed load-more subtracts one again.
     */
    private int mPage = 0;
    /**
     * Not sent to the server; a non-empty page with fewer items than this marks the list as having
     * no more pages.
     */
    private int mPageSize = 10;

    /**
     * Created lazily by the first setDataToRecyclerView call, so it stays null until the first
     * list response or error arrives.
     */
    private LorlevexNewMyHonorAdapter dtdktClassHourRecordAdapter;

    /**
     * Slot 0 holds the list request tag and slot 1 the statistics request tag; onDestroy cancels
     * both.
     */
    private String[] requestTag = new String[2];


    private TextView tvJiYeNum;
    private TextView tvYouXiuNum;
    private ZRecyclerView zRecyclerView;
    /**
     * Year that both requests filter by; starts at the current year and changes only through the
     * popup.
     */
    private int mYear;
    private PopupWindow popWindow;
    private LorleVexYearAdapter mDataAdapter;
    private RecyclerView mRecyclerView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("lorlevex");


        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));

    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        initPopup();
    }

    //选择时间
    public void initPopup() {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);

        // A new popup is built on every click of the right button, 100dp wide and as tall as its
        // content.
        popWindow = new PopupWindow(contentView, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow可获取焦点
        popWindow.setFocusable(true);
        //设置背景后点击外部可关闭PopupWindow
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        List<DYJYData> listData;
        listData = new ArrayList<>();
        int currentYear = CalendarUtil.getCurrentYear();
        // Years run newest first down to 2018: in 2021, i1 is 3 and the list holds 2021, 2020,
        // 2019, 2018. In 2018 or earlier the list is empty.
        if (currentYear > 2018) {
            int i1 = currentYear - 2018;
            for (int i = 0; i <= i1; i++) {
                DYJYData adapterData = new DYJYData();
                adapterData.year = currentYear - i;
                listData.add(adapterData);
            }
        }
        mDataAdapter = new LorleVexYearAdapter(listData, new LorleVexYearAdapter.callBack() {
            @Override
            public void onItemClick(int year) {
                mYear = year;
                setToolbarRightBtnText(mYear + "");
                // refreshWithPull goes through onRefresh, so the list and the header counts both
                // reload for the new year.
                zRecyclerView.refreshWithPull();
                popWindow.dismiss();

            }
        });
        mRecyclerView.setAdapter(mDataAdapter);
        popWindow.showAsDropDown(getToolBarRightBtn(), 0, 0);

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }

    private View initHeaderView() {
        // Header whose two TextViews are filled by getStatisticsInfo.
        View view = LayoutInflater.from(this).inflate(R.layout.net_header_honor, null);
        tvJiYeNum = (TextView) view.findViewById(R.id.tv_jieye);
        tvYouXiuNum = (TextView) view.findViewById(R.id.tv_yiuxiu);
        return view;

    }

    private void initView() {
        setToolbarTitle("我的证书");



        mYear = CalendarUtil.getCurrentYear();
        setToolbarRightBtnText(mYear + "");
        Drawable drawable = getResources().getDrawable(R.drawable.net_time_sel);
        // setCompoundDrawables draws nothing without explicit bounds, so the icon's bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getToolBarRightBtn().setCompoundDrawables(null, null, drawable, null);
        getToolBarRightBtn().setCompoundDrawablePadding(ScreenUtils.dip2px(this, 3));


        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        // Empty view shown by the list when it has no items.
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.addHeaderView(initHeaderView());
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 0, replaces the list and reloads the year's
                // counts.
                mPage = 0;
                getClassHourRecordGoing(true);
                getStatisticsInfo();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onError rolls it back if the load fails.
                mPage++;
                getClassHourRecordGoing(false);
            }
        });

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexMyHonorBean.LorlevexHonorBean>() {
            @Override
            public void onItemClick(View covertView, int position, LorlevexMyHonorBean.LorlevexHonorBean t) {
                String title = "";
                // The title depends on certificateType. NC_PERFECT and NC_CERT each append their
                // own suffix to tbtpName, and any other type leaves the title empty.
                if ("NC_PERFECT".equals(t.certificateType) ) {
                    title = t.tbtpName + "优秀学员证书";

                } else if ("NC_CERT".equals(t.certificateType)) {
                    title = t.tbtpName + "结业证书";

                }

                Intent intent = new Intent(mActivity, LorlevexHonorInfoActivity.class);
                intent.putExtra("pic", t.certUrl);
                intent.putExtra("title", title);
                // The extra named tbtpId carries completionId, not tbtpId.
                intent.putExtra("tbtpId", t.completionId);
                intent.putExtra("id", t.id);
                intent.putExtra("toolbarTitle", "我的证书");
                // Request code 1000 is what onActivityResult checks for.
                startActivityForResult(intent, 1000);

            }
        });

        // The first load runs here, after the listeners are attached, so it goes through onRefresh
        // like a manual pull.
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1000 updates the adapter, replacing the picture of the
        // item with the returned id.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000){
            String id = data.getStringExtra("id");
            String pic = data.getStringExtra("pic");
            dtdktClassHourRecordAdapter.notifyPic(id,pic);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //统计信息
    private void getStatisticsInfo() {
        // The year is captured so that a reply for a year the user has since left is dropped and
        // does not overwrite the counts shown.
        final int year = mYear;
        requestTag[1] = LorlevexApiMgr.getMyCertificateStatistics(mYear + "", new ZResponse<NetMyCertificateStatisticsReply>(NetMyCertificateStatisticsReply.class) {

            @Override
            public void onSuccess(Response response, NetMyCertificateStatisticsReply resObj) {
                if (year != mYear) return;
                // The NC_CERT count goes to tv_jieye and the NC_PERFECT count to tv_yiuxiu.
                tvJiYeNum.setText(resObj.data.NC_CERT);
                tvYouXiuNum.setText(resObj.data.NC_PERFECT);
            }

        });
    }

    /**
     * 网上学习-我的证书列表
     *
     * @param isClear true表示清空以前数据
     */
    private void getClassHourRecordGoing(final boolean isClear) {
        // Requests page mPage for mYear; isClear decides whether the reply replaces or extends the
        // list.
        requestTag[0] = LorlevexApiMgr.queryMyCertificateList(mYear,mPage,new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {

            @Override
            public void onSuccess(Response response, LorlevexMyHonorBean resObj) {
                try {
                    // A null or empty page is still passed on, so a refresh can clear the list and
                    // show the empty state.
                    if (resObj.datalist == null || resObj.datalist.isEmpty()) {
                        setDataToRecyclerView(resObj.datalist, isClear);
                        return;
                    }
                    if (mPage == 0) {
                        setDataToRecyclerView(resObj.datalist,isClear);
                    } else {
                        setDataToRecyclerView(resObj.datalist, isClear);
                    }

                    // These checks run after setDataToRecyclerView and override its no-more
                    // decision. The later check, against mPage, is the one that stays: with
                    // totalpages 3, page 2 sets no-more and pages 0 and 1 clear it.
                    if (resObj.totalpages - 1 == resObj.pagenum) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        zRecyclerView.setNoMore(false);
                    }

                    if (resObj.totalpages - 1 == mPage) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        zRecyclerView.setNoMore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh or load-more indicator once the request completes.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int result, String errMsg) {
                // A failed load-more rolls mPage back so the next attempt asks for the same page
                // and keeps the current items. A failed refresh passes null instead.
                if (!isClear) {
                    mPage--;
                    return;
                }
                setDataToRecyclerView(null, isClear);

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any running indicator when the screen leaves view.
        zRecyclerView.setPullLoadMoreCompleted();
    }


    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔干部网上学习-课程表", "lorlevex");
        // Cancels both tagged requests before teardown so their callbacks do not touch the
        // destroyed views.
        ZHttp.cancelRequest(requestTag);

        super.onDestroy();

    }

    /**
     * isClear true replaces the adapter's items and false appends them. A null list only resets
     * the items when isClear is true, and it shows the no-more footer.
     */
    public void setDataToRecyclerView(List<LorlevexMyHonorBean.LorlevexHonorBean> list, boolean isClear) {
        if (dtdktClassHourRecordAdapter == null) {
            dtdktClassHourRecordAdapter = new LorlevexNewMyHonorAdapter(this);
            zRecyclerView.setAdapter(dtdktClassHourRecordAdapter);
        }

        if (list != null) {
            if (isClear) {
                dtdktClassHourRecordAdapter.setDatas(list);
            } else {
                dtdktClassHourRecordAdapter.addDatas(list);
            }
            // With a page size of 10, a 4-item page sets no-more, while a 10-item page or an empty
            // page clears it.
            if (!list.isEmpty() && list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
            } else {
                zRecyclerView.setNoMore(false);
            }
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        } else {
            zRecyclerView.setNoMore(false);
            zRecyclerView.setIsShowNoMore(true);
            if (isClear) {
                // Only a refresh hands the null list to setDatas; a failed load-more never reaches
                // here because onError returns early.
                dtdktClassHourRecordAdapter.setDatas(list);
            }
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // The help button toggles its state through switchHelpBtn.
        switch (view.getId()) {
            case R.id.btn_lorlevex_help:
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
                break;
        }
    }
}
