/*
 * Shows a short news list fed by a paged classification request, and refreshes it when a local
 * "DtFragmentService" broadcast arrives. findviewAdd registers the receiver, creates the presenter
 * and attaches a ZXAdapter2. The base-class hooks call init_adapter, and retryDataAdd sends the
 * request through refreshData. The presenter answers through onClassficationDataSuccess, NoData or
 * Fail, and these hand rows or a state to the inherited OnOrder* methods. The isRresh flag is set
 * by the receiver and cleared while a reply is converted, and it decides which rows of the reply
 * are shown. Clicking a row or one of its child views opens the row's url when the row's type is
 * 3.
 */
package com.pelvivel.appindexdt.one.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.one.news.adapter.ZXAdapter2;
import com.pelvivel.appindexdt.one.news.model.ZXConvertData;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.home.ClassificationBean;
import com.pelvivel.biz2.bean.home.ClassificationListByPageBean;
import com.pelvivel.biz2.presenter.home.ClassificationByPagePresenter;
import com.pelvivel.biz2.view.home.ClassificationByPageView;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.just.agentweb.geek.hois3.HiosHelperNew;

import java.util.ArrayList;
import java.util.List;

public class RecommandFragment2 extends SlbBaseFragmentViewPageYewuList implements ClassificationByPageView {

    /**
     * Set by the broadcast receiver. While it is true, the next successful reply shows only the
     * row at index 2 instead of the first two rows.
     */
    private boolean isRresh = false;

    /**
     * Factory that stores the bean under the "feileiBean" argument key; nothing in this fragment
     * reads that argument back.
     */
    public static RecommandFragment2 getInstance(BjyyBeanYewu3 feileiBean) {
        RecommandFragment2 sf = new RecommandFragment2();
        Bundle b = new Bundle();
        b.putSerializable("feileiBean", feileiBean);
        sf.setArguments(b);
        return sf;
    }

    @Override
    protected void donetworkAdd() {
        // Shows the loading state before the adapter is initialised.
        emptyview1.loading();
        init_adapter(mAdapter);
    }

    @Override
    protected void retryDataAdd() {
        // A retry always asks for page 1 again, so it restarts from the top.
        refreshData();
    }

    public MessageReceiverIndex mMessageReceiver;//广播

    /**
     * Receives only through the local broadcast manager it is registered with in findviewAdd. Any
     * exception thrown while handling a broadcast is swallowed.
     */
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("DtFragmentService".equals(intent.getAction())) {
                        // Reads the cached region, but the returned value is not used here.
                        AppModel.Companion.getRegion();//获取缓存城市
                        isRresh = true;
                        refreshData();//刷新
                }
            }catch (Exception e){}
        }
    }

    private void refreshData() {
        if (mPresenter != null) {
            // The request always asks for page 1 with the base PAGE_SIZE and fixed classification
            // arguments. Nothing is sent while the presenter has not been created.
            mPresenter.getClassificationDataByPage(1, PAGE_SIZE, "1003", "1");
        }

    }

    /**
     * Reads rows from the inherited mAdapter1. Only a non-null row of type 3 whose data has a
     * non-empty url opens a page; null data and other types are ignored.
     */
    private void handleItemClick(int position) {
        List<ZXConvertData> data = mAdapter1.getData();
        if (data.size() > 0) {
            ZXConvertData zxConvertData = data.get(position);
            if (zxConvertData != null) {
                if (zxConvertData.getType() == 3) {
                    ClassificationBean data1 = zxConvertData.getData();
                    if (data1 != null) {
                        String url = data1.getUrl();
                        Log.e("aaaaaa", String.valueOf(url));
                        if (url != null && !"".equals(url)){
                            //跳转h5页面
                            HiosHelperNew.resolveAd(getActivity(), getActivity(), url);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onclickAdd() {
        // A row click and a click on any child view inside a row both go to the same handler.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    handleItemClick(position);
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    handleItemClick(position);
                }
            });
        }
    }

    private ClassificationByPagePresenter mPresenter;
    private ZXAdapter2 mAdapter;


    @Override
    protected void findviewAdd() {
        /**
         * 当定位城市发生改变时，注册广播刷新数据。
         */
        mMessageReceiver = new MessageReceiverIndex();
        // The filter is given priority 1000, although registration goes through the local
        // broadcast manager.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.setPriority(1000);
        mIntentFilter.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, mIntentFilter);

        mPresenter = new ClassificationByPagePresenter();
        mPresenter.onCreate(this);
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false));
        // Starts with an empty list; rows arrive only through OnOrderSuccess.
        mAdapter = new ZXAdapter2(new ArrayList<ZXConvertData>(), true);

        recyclerView1.setAdapter(mAdapter);
        // Texts for the empty, error and loading states of the inherited empty view.
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(mAdapter);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        // Unregisters with the same local manager used in findviewAdd, so the receiver does not
        // outlive the fragment.
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }


    @Override
    public void onClassficationDataSuccess(ClassificationListByPageBean returnData) {
        // Trace: without a refresh, a reply of A, B, C, D shows A and B. With isRresh set, indexes
        // 0 and 1 are skipped, index 2 clears the flag and adds C, and index 3 then matches
        // neither branch, so only C is shown. If a refresh reply has fewer than three rows,
        // nothing is added and the flag stays set for the next reply.
        List<ZXConvertData> convertData = new ArrayList<>();
        if (returnData != null){
            List<ClassificationBean> classificationlist = returnData.getData();
            if (classificationlist != null) {
                for (int i = 0; i < classificationlist.size(); i++) {
                    if (isRresh && i > 1){
                        isRresh = false;
                        if (i > 2){
                            break;
                        }
                        ClassificationBean classificationBean = classificationlist.get(i);
                        //3代表主播条
                        ZXConvertData zxConvertData = new ZXConvertData(classificationBean);
                        convertData.add(zxConvertData);
                    }else if (!isRresh && i < 2){
                        ClassificationBean classificationBean = classificationlist.get(i);
                        //3代表主播条
                        ZXConvertData zxConvertData = new ZXConvertData(classificationBean);
                        convertData.add(zxConvertData);
                    }
                }
            }
        }
        // Called even when the reply is null or yields no rows, so the base class gets an empty
        // list rather than a no-data call.
        OnOrderSuccess(convertData);
    }

    @Override
    public void onClassficationDataNoData(String reason) {
        OnOrderNodata();
    }

    @Override
    public void onClassficationDataFail(String errorMsg) {
        OnOrderFail();
    }
}
