/*
 * Shows a one-column list of classification items in a pager page, filled by
 * ClassificationByPagePresenter through the ClassificationByPageView callbacks and handed to the
 * base list fragment's OnOrderSuccess, OnOrderFail and OnOrderNodata. findviewAdd must run first:
 * it registers a local broadcast receiver, creates the presenter and attaches the adapter. A
 * "DtFragmentService" broadcast sets isRresh and requests page 1 again, which makes the next
 * success response keep a different item. Tapping an item or child view opens the URL of type-3
 * items; onDestroy unregisters the receiver and releases the presenter.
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

import java.util.ArrayList;
import java.util.List;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class RecommandFragment2 extends SlbBaseFragmentViewPageYewuList implements ClassificationByPageView {

    private ZXAdapter2 mAdapter;
    private ClassificationByPagePresenter mPresenter;

    /**
     * Puts the bean into the fragment arguments under the key "feileiBean", so it is restored with
     * the fragment.
     */
    public static RecommandFragment2 getInstance(BjyyBeanYewu3 mBjyyBeanYewu3) {
        RecommandFragment2 fragment = new RecommandFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("feileiBean", mBjyyBeanYewu3);
        fragment.setArguments(bundle);
        return fragment;
    }

    //核心要点2，其他组件加载
    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    //核心要点4，查找控件
    @Override
    protected void findviewAdd() {
        // The filter matches only the "DtFragmentService" action that MessageReceiverIndex checks
        // in onReceive.
        IntentFilter mFilder = new IntentFilter();
        mFilder.setPriority(1000);
        mFilder.addAction("DtFragmentService");
        // Unregisters any receiver from an earlier call before replacing it, so a repeated setup
        // leaves only one registered receiver.
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiverIndex();
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, mFilder);

        // The presenter gets this fragment as its view, so onClassficationDataSuccess, Fail and
        // NoData are called back here.
        mPresenter = new ClassificationByPagePresenter();
        mPresenter.onCreate(this);

        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        mAdapter = new ZXAdapter2(new ArrayList<>(), true);
        recyclerView1.setAdapter(mAdapter);
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");
    }

    //核心要点5，存在数据部分
    @Override
    protected void emptyviewAdd() {//正在加载中
        // Shows the loading state before init_adapter runs the inherited load.
        emptyview1.loading();
        init_adapter(mAdapter);
    }

    //核心要点6，刷新数据
    @Override
    protected void donetworkAdd() {//从刷新数据
        emptyview1.loading();
        init_adapter(mAdapter);
    }

    //核心要点7，重新刷新按钮
    @Override
    protected void retryDataAdd() {
        // Requests page 1 directly without first switching the empty view to loading.
        refreshData();
    }

    //核心要点8，下拉刷新数据
    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter);
    }

    //核心要点9，  //recycleview的行点击部分
    @Override
    protected void onclickAdd() {
        // Item clicks and child-view clicks both go to handleItemClick with the same position.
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

    private void handleItemClick(final int position) {

        // Reads the inherited mAdapter1 list, not mAdapter; an empty list ends the method.
        List<ZXConvertData> mDatareg = mAdapter1.getData();
        if (mDatareg.size() > 0) {
            ZXConvertData mZXConvertData = mDatareg.get(position);
            if (mZXConvertData != null) {
                // Only type-3 entries act; a missing or empty URL does nothing, and any other URL
                // goes to HiosHelperNew.resolveAd with the activity as both arguments.
                if (mZXConvertData.getType() == 3) {
                    ClassificationBean contentBean1 = mZXConvertData.getData();
                    if (contentBean1 != null) {
                        String info_url = contentBean1.getUrl();
                        Log.e("aaaaaa", String.valueOf(info_url));
                        if (info_url == null || "".equals(info_url)) {
                        } else {
                            HiosHelperNew.resolveAd(getActivity(), getActivity(), info_url);
                        }
                    }
                }
            }
        }
    }

    public MessageReceiverIndex mMessageReceiver;//接收信息广播

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            // Any exception from the refresh is caught and dropped, so one failed broadcast does
            // not crash the receiver.
            try {
            //Tag标签
            String stringExtra = intent.getAction();
            if ("DtFragmentService".equals(stringExtra)) {
                AppModel.Companion.getRegion();
                //刷新这个界面的数据
                isRresh = true;
                refreshData();
            }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Set by the broadcast and cleared only when a success response reaches index 2, so it chooses
     * which items the next response keeps.
     */
    private boolean isRresh = false;

    @Override
    public void onClassficationDataSuccess(ClassificationListByPageBean value) {
        //栏目分类
        List<ZXConvertData> mlist = new ArrayList<>();
        if (value != null) {
            List<ClassificationBean> mContentBean = value.getData();
            if (mContentBean != null) {
                // With isRresh set, indexes 0 and 1 are skipped and index 2 is kept, after which
                // the flag clears. For five items only item 2 is shown. Otherwise only items 0 and
                // 1 are kept. With two or fewer items on the refresh path the list is empty and
                // the flag stays set.
                for (int i = 0; i < mContentBean.size(); i++) {
                    boolean isRreshs = isRresh;
                    if (isRreshs) {
                        if (i > 1) {
                            if (i > 2) {
                                break;
                            }
                            ClassificationBean contentBean = mContentBean.get(i);
                            ZXConvertData mContentBean2 = new ZXConvertData(contentBean);
                            mlist.add(mContentBean2);
                            isRresh = false;
                        }
                    } else {
                        if (i < 2) {
                            ClassificationBean contentBean = mContentBean.get(i);
                            ZXConvertData mContentBean2 = new ZXConvertData(contentBean);
                            mlist.add(mContentBean2);
                        }
                    }
                }
            }
        }
        // An empty list is still passed on, including when value or its data is null.
        OnOrderSuccess(mlist);
    }

    @Override
    public void onClassficationDataFail(String value) {
        OnOrderFail();
    }

    @Override
    public void onClassficationDataNoData(String value) {
        OnOrderNodata();
    }

    private void refreshData() {
        if (mPresenter != null) {
            // Always asks for page 1 with the inherited PAGE_SIZE, so the list is replaced rather
            // than extended.
            mPresenter.getClassificationDataByPage(1, PAGE_SIZE, "1003", "1");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only while an activity exists, and clears the field so a later findviewAdd
        // skips the unregister step.
        if (mMessageReceiver != null && getActivity() != null) {
            LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }
}
