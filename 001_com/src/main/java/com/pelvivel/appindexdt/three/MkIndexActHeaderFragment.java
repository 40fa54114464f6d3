/*
 * Shows notices in a horizontal RecyclerView. In setup it registers an "IndexF1" local broadcast
 * receiver, binds a HomePresenter to this fragment as its notice view, attaches a
 * FirstNoticedapter, and then requests notices; call() repeats that request. The presenter answers
 * through onNoticeSuccess, which shows the list with the new items, or through onNoticeFail or
 * onNoticeNodata, which hide it. onDestroy unregisters the receiver registered in setup.
 */
package com.pelvivel.appindexdt.three;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appindexdt.IndexAct;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.FirstNoticedapter;
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu;
import com.pelvivel.biz2.presenter.home.HomePresenter;
import com.pelvivel.biz2.view.home.DtHomeNoticeView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;

public class MkIndexActHeaderFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener, DtHomeNoticeView {
    private MessageReceiverIndex mMessageReceiver;
    private RecyclerView rcyView;
    private ImageView iv1;
    private String tablayoutId;
    private FirstNoticedapter mAdapter;
    private HomePresenter mPresenter;

    /**
     * Forwards a string to the hosting IndexAct's callFragment, tagged with IndexAct's class name;
     * when the fragment is detached or hosted elsewhere, nothing is sent.
     */
    private void SendToFragment(String what){
        if(getActivity()!=null&&getActivity() instanceof IndexAct){
            ((IndexAct)getActivity()).callFragment(what , IndexAct.class.getName());

        }
    }


    public MkIndexActHeaderFragment() {

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The tab id from the arguments is only logged here and is not read again by this
            // fragment.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);

        }
    }


    @Override
    public void onDestroy() {
        // Uses the receiver instance created in setup, so the two calls must stay paired.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_header;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("IndexF1");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
        rcyView = view.findViewById(R.id.recyclerView);

        mPresenter = new HomePresenter();
        // The view is attached before donetwork issues the request, so the result reaches this
        // fragment's notice callbacks.
        mPresenter.setDtHomeNoticeView(this);

        mAdapter = new FirstNoticedapter(getActivity());
        // HORIZONTAL with reverseLayout false lays the notices out left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
        rcyView.setLayoutManager(linearLayoutManager);
        rcyView.setAdapter(mAdapter);

        // The fetch runs last because every callback touches rcyView, mAdapter or mPresenter, and
        // all three are assigned above.
        donetwork();
    }


    private void donetwork(){
        retryData();
    }

    private void retryData(){
        // The only request in this fragment; both the first load and call() reach it through
        // donetwork.
        mPresenter.getNotcies("/api/index/v1/app/notice");
    }

    @Override
    public void onClick(View v) {
        int vId=v.getId();
    }

    @Override
    public void give_id(String tabId) {
        MyLogUtil.e("tablayoutId->","give_id->"+tabId);

    }

    @Override
    public void getCate(String cateId, boolean only) {
        // A false flag returns before the toast, so only calls with only == true give feedback.
        if(!only){
            return;
        }

        ToastUtils.showLong("下拉刷新啦");

    }

    @Override
    public void call(Object data) {
        // The data argument is ignored; the same notice request is issued again.
        donetwork();
    }

    @Override
    public void onNoticeSuccess(@NonNull HomeNoticeYeWu result) {
        // Making the list visible undoes an earlier hide from a failure or an empty response, and
        // setNewData replaces the adapter's items with result.result.
        rcyView.setVisibility(View.VISIBLE);
        mAdapter.setNewData(result.result);
    }

    @Override
    public void onNoticeFail(@Nullable String msg) {
        // Failure and no-data both hide the whole list; the adapter keeps its old items, so a
        // later success simply shows the list again with fresh data.
        rcyView.setVisibility(View.GONE);
    }

    @Override
    public void onNoticeNodata(@Nullable String msg) {
        rcyView.setVisibility(View.GONE);
    }

    public class MessageReceiverIndex extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                String action = intent.getAction();
                // "IndexF1" is the only action the filter in setup lets through.
                if ("IndexF1".equals(action)) {

                }

            } catch (Exception e) {
            }
        }


    }
}
