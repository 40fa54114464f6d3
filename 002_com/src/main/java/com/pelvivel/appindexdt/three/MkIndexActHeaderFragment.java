/*
 * Fetches notices from /api/index/v1/app/notice and shows them in a horizontal list, hiding the
 * list when the reply is empty or fails. setup registers a local broadcast receiver for the action
 * IndexF1, builds the presenter and adapter, and makes the first request. call repeats the
 * request, and onDestroy unregisters the receiver. A tablayoutId is read from the arguments in
 * onCreate and is only kept and logged.
 */
package com.pelvivel.appindexdt.three;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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


    private String tablayoutId;
    /**
     * Registered in setup and unregistered in onDestroy through LocalBroadcastManagers.
     */
    private MessageReceiverIndex mMessageReceiver;
    private ImageView iv1;
    private RecyclerView rcyView;
    /**
     * Created in setup; call and retryData use it, so neither can run before setup.
     */
    private HomePresenter mPresenter;
    private FirstNoticedapter mAdapter;


    @Override
    public void call(Object o) {
        donetwork();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in setup.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them tablayoutId stays null.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_header;

    }

    @Override
    protected void setup(View v, Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);

        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        // Only broadcasts with this exact action reach MessageReceiverIndex.
        filter.addAction("IndexF1");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);

        rcyView = (RecyclerView) v.findViewById(R.id.recyclerView);
        mPresenter = new HomePresenter();
        mPresenter.setDtHomeNoticeView(this);
        mAdapter = new FirstNoticedapter(getActivity());
        // The horizontal orientation lays the notices out in a single sideways-scrolling row.
        LinearLayoutManager selCourseManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rcyView.setLayoutManager(selCourseManager);
        rcyView.setAdapter(mAdapter);

        donetwork();


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

    }


    /**
     * 消息接收
     */
    public class MessageReceiverIndex extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reads the action of each IndexF1 broadcast; any exception is caught and ignored
                // inside onReceive.
                String msg = intent.getAction();
            } catch (Exception ex) {

            }
        }
    }


    private void SendToFragment(String tabid) {
        // Forwards only when the host is an IndexAct, passing the tab id together with IndexAct's
        // class name to its callFragment.
        if (getActivity() != null && getActivity() instanceof IndexAct) {
            ((IndexAct) getActivity()).callFragment(tabid, IndexAct.class.getName());
        }
    }


    /**
     * 网络请求
     */
    private void donetwork() {
        retryData();
    }

    private void retryData() {
        mPresenter.getNotcies("/api/index/v1/app/notice");
    }

    @Override
    public void getCate(String tablayoutId, boolean isrefresh) {
        // Shows a long toast only for a refresh; otherwise it returns without effect.
        if (isrefresh == true) {
            ToastUtils.showLong("下拉刷新啦");
        } else {
            return;
        }
    }


    @Override
    public void give_id(String tablayoutId) {
        MyLogUtil.e("tablayoutId->", "give_id->" + tablayoutId);

    }


    @Override
    public void onNoticeSuccess(HomeNoticeYeWu bean) {
        // A success shows the list again after an earlier empty or failed reply hid it, then
        // replaces the adapter's rows with bean.result.
        rcyView.setVisibility(View.VISIBLE);
        mAdapter.setNewData(bean.result);
    }

    @Override
    public void onNoticeNodata(String msg) {
        // Hides the whole list rather than leaving an empty row visible.
        rcyView.setVisibility(View.GONE);
    }

    @Override
    public void onNoticeFail(String Msg) {
        rcyView.setVisibility(View.GONE);
    }
}
