/*
 * Lists the blessings the user sent in the year passed as the "year" extra, paging through the
 * give search endpoint. It uses the same presenter, view callbacks and adapter class as the
 * received lists. Refresh and load-more both send the year, the page and a limit of 20. Only a
 * success reply changes the rows or the page counter.
 */
package com.pelvivel.appzzsr.activity;

import android.os.Bundle;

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
    /**
     * Next page to request. It is reset by refresh and raised after each success that leaves rows
     * unloaded.
     */
    private int page = 1;
    private String limit = "20";
    private String year;
    ZzsrReceivedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_list_send);
        setToolbarTitle("我送出的祝福");
        if (getIntent().hasExtra("year")) {
            year = getIntent().getStringExtra("year");
        }
        giftList = new ReceiveGiftListPresenter();
        giftList.onCreate(this);
        recyclerView = getView(R.id.recycler);
        // Passes 1 to the shared adapter, where the received lists pass 2.
        adapter = new ZzsrReceivedAdapter(this, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh lifts any earlier no-more state, so load-more works again after the list
                // has reached its end.
                page = 1;
                recyclerView.setNoMore(false);
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/give/search", year + "", page + "", limit);
            }

            @Override
            public void onLoadMore() {
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/give/search", year + "", page + "", limit);
            }
        });
        recyclerView.refreshWithPull();
    }

    @Override
    public void ReceiveGifSuccess(SendGiftListBean bean) {
        // Page 1 replaces the rows and later pages append them. When the row count reaches
        // bean.total, loading stops; otherwise page rises for the next load-more.
        recyclerView.setPullLoadMoreCompleted();
        if (bean != null && bean.list != null) {
            if (page == 1) {
                //下拉刷新
                adapter.clearDatas();
            }
            //加载数据
            adapter.addDatas(bean.list);
            //判断是否全部加载
            if (adapter.getDatas().size() >= bean.total) {//全部加载完成
                recyclerView.setNoMore(true, 20, adapter.getDatas());
            } else
                page++;
        }
    }

    @Override
    public void ReceiveGifNodata(String bean) {
        // Empty and failed replies only end the pull indicator, so a later load-more asks for the
        // same page.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void ReceiveGifFail(String msg) {
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public String getIdentifier() {
        return null;
    }
}
