/*
 * Runs the same paged flow as the received-blessings list, but for blessings the user sent in the
 * year from the "year" extra, using its own layout and the give search path. The pull listener
 * requests page and limit from the shared ReceiveGiftListPresenter, and the callbacks append rows,
 * end the loading state and decide whether more pages remain. onDestroy releases the presenter
 * before the activity is torn down.
 */
package com.pelvivel.appzzsr.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvivel.appzzsr.R;
import com.pelvivel.appzzsr.adapter.ZzsrReceivedAdapter;
import com.pelvivel.biz2.bean.politicalbirthday.SendGiftListBean;
import com.pelvivel.biz2.presenter.politicalbrithday.ReceiveGiftListPresenter;
import com.pelvivel.biz2.view.politicalbrithday.ReceiveGiftListView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public class MySendListActivity extends BaseActivity implements ReceiveGiftListView {
    private ZRecyclerView recyclerView;
    ReceiveGiftListPresenter giftList;
    ZzsrReceivedAdapter adapter;
    /**
     * Request cursor shared by both listener methods. It is reset on refresh and advanced only
     * after a success that leaves rows still to load.
     */
    private int page=1;
    private String year;
    private String limit="20";
    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void ReceiveGifSuccess(SendGiftListBean data) {
        recyclerView.setPullLoadMoreCompleted();
        if(data!=null &&data.list!=null){
            // Clearing only on page 1 keeps earlier pages in the list when load-more appends the
            // next one.
            if (page == 1)
            {
                adapter.clearDatas();
            }
            adapter.addDatas(data.list);
            // Once the adapter holds at least data.total rows, for example 20 + 20 + 5 = 45 with
            // total 45, load-more is switched off; otherwise page moves on for the next
            // onLoadMore.
            if (adapter.getDatas().size() >= data.total)
            {
                recyclerView.setNoMore(true, 20, adapter.getDatas());
            } else
            {
                page++;
            }
        }
    }

    @Override
    public void ReceiveGifFail(String msg) {
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void ReceiveGifNodata(String msg) {
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_list_send);
        setToolbarTitle("我送出的祝福");
        if (getIntent().hasExtra("year")) {
            year = getIntent().getStringExtra("year");
        }
        giftList = new ReceiveGiftListPresenter();
        giftList.onCreate(this);
        recyclerView= getView(R.id.recycler);
        // This is the same adapter class as the received list, but it is constructed with 1
        // instead of 2.
        adapter=new ZzsrReceivedAdapter(this,1);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                page=1;
                // Refresh turns load-more back on, because the last page of an earlier pass may
                // have switched it off.
                recyclerView.setNoMore(false);
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/give/search",year+"",page+"",limit);
            }

            @Override
            public void onLoadMore()
            {
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/give/search",year+"",page+"",limit);
            }
        });
        recyclerView.refreshWithPull();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that stopped before the presenter was created. The
        // presenter is released before super.onDestroy runs.
        if (giftList != null) {
            giftList.onDestory();
        }
        super.onDestroy();
    }
}
