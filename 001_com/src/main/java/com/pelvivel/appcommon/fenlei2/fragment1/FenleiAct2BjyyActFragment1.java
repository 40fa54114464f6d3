/*
 * Keeps the editable grid of the user's home-page apps in step with the provincial list and with
 * storage. setup fills mList from the MMKV entry under TAG_ONE and shows it in a four-column grid.
 * A tap on an item's badge removes the app and passes it to FenleiAct2BjyyActFragment2 through the
 * activity, and call appends apps coming back the other way. The receiver is registered in
 * onCreate and dropped in onDestroy; when the save broadcast arrives it writes mList to that same
 * entry, so the stored order is whatever the grid shows at that moment.
 */
package com.pelvivel.appcommon.fenlei2.fragment1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyUtils;
import com.pelvivel.appcommon.fenlei2.fragment2.FenleiAct2BjyyActFragment2;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean2;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "My apps" while editing: the apps picked for the home page (cached under TAG_ONE). The minus
 * badge takes an app out and hands it back to FenleiAct2BjyyActFragment2, which offers it again;
 * an app added there arrives through {@link #call(Object)}. Saving (the TAG_ONE broadcast with
 * query1 = 1) stores the list in its current order.
 */
public class FenleiAct2BjyyActFragment1 extends SlbBaseLazyFragmentNew {

    private RecyclerView mRecyclerView;
    private FenleiAct2BjyyAdapter1 mAdapter;
    /**
     * The one list the grid shows and the save writes; every edit goes through it and is followed
     * by notifyDataSetChanged.
     */
    private final List<BjyyActFragment251Bean> mList = new ArrayList<>();
    private MessageReceiverIndex mMessageReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_content_fenlei2_bjyyact_fragment1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for TAG_ONE only; the receiver also checks the action itself and needs the
        // query1 extra before it saves.
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.addAction(FenleiAct2BjyyUtils.TAG_ONE);
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    protected void setup(View view, Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv_my);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        mAdapter = new FenleiAct2BjyyAdapter1();
        mRecyclerView.setAdapter(mAdapter);
        // A missing entry, or one without data, leaves the grid empty instead of failing.
        BjyyActFragment251Bean2 stored = MmkvUtils.getInstance().get_common_json(FenleiAct2BjyyUtils.TAG_ONE, BjyyActFragment251Bean2.class);
        if (stored != null && stored.getData() != null) {
            mList.addAll(stored.getData());
        }
        mAdapter.setNewData(mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // position indexes mList directly, which holds because the adapter was given mList
                // and every change is redrawn at once.
                BjyyActFragment251Bean item = mList.remove(position);
                mAdapter.notifyDataSetChanged();
                // The provincial list marks the app as addable again.
                if (getActivity() instanceof SlbBaseActivity) {
                    ((SlbBaseActivity) getActivity()).callFragment(item, FenleiAct2BjyyActFragment2.class.getName());
                }
            }
        });
    }

    /**
     * An app added in the provincial list: appended as an app entry (type 5).
     */
    @Override
    public void call(Object msg) {
        if (msg instanceof BjyyActFragment251Bean && mAdapter != null) {
            BjyyActFragment251Bean info = (BjyyActFragment251Bean) msg;
            // Wrapped anew as type 5 so the app shows as a plain app entry, whatever type it had
            // in the provincial grid.
            mList.add(new BjyyActFragment251Bean(5, info.getmBean()));
            mAdapter.notifyDataSetChanged();
        }
    }

    /** The apps shown, in their order. */
    public List<BjyyActFragment251Bean> getApps() {
        // Returns the live list, not a copy: a caller's changes alter the grid's data and what the
        // next save stores.
        return mList;
    }

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (FenleiAct2BjyyUtils.TAG_ONE.equals(intent.getAction()) && intent.getIntExtra("query1", 0) == 1) {
                BjyyActFragment251Bean2 bean = new BjyyActFragment251Bean2();
                // A query1 other than 1, or a missing one (read as 0), saves nothing; the list is
                // copied so that later edits don't reach the bean being written.
                bean.setData(new ArrayList<>(mList));
                MmkvUtils.getInstance().set_common_json2(FenleiAct2BjyyUtils.TAG_ONE, bean);
            }
        }
    }
}
