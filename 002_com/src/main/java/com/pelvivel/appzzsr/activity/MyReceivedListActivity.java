/*
 * Shows the blessings received in the year passed as the "year" extra, in a pull-to-refresh list
 * loaded one page at a time. Refresh and load-more both call the presenter's receiveGif with the
 * receive endpoint, the year, the page and a limit of 20. Replies come back through the three
 * ReceiveGiftListView callbacks. Only a success reply changes the rows or page, which is the state
 * the listener and the callbacks share.
 */
package com.pelvivel.appzzsr.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvivel.appzzsr.R;
import com.pelvivel.appzzsr.adapter.ZzsrReceivedAdapter;
import com.pelvivel.biz2.bean.politicalbirthday.SendGiftListBean;
import com.pelvivel.biz2.presenter.politicalbrithday.ReceiveGiftListPresenter;
import com.pelvivel.biz2.view.politicalbrithday.ReceiveGiftListView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public class MyReceivedListActivity extends BaseActivity implements ReceiveGiftListView {
    private ZRecyclerView recyclerView;
    private TextView tv_name;
    ReceiveGiftListPresenter giftList;
    /**
     * Next page to ask for. Refresh resets it to 1, and it rises only after a success reply that
     * leaves rows still to load.
     */
    private int page = 1;
    private String limit = "20";
    private String year;
    ZzsrReceivedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_list);
        setToolbarTitle("我收到的祝福");
        if (getIntent().hasExtra("year")) {
            // Without this extra, year stays null and the concatenations below send and show the
            // text "null".
            year = getIntent().getStringExtra("year");
        }
        giftList = new ReceiveGiftListPresenter();
        giftList.onCreate(this);
        recyclerView = getView(R.id.recycler);
        tv_name = getView(R.id.tv_name);
        tv_name.setText(year + "\n我的政治生日");
        adapter = new ZzsrReceivedAdapter(this, 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                recyclerView.setNoMore(false);
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/receive/search", year + "", page + "", limit);
            }

            @Override
            public void onLoadMore() {
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/receive/search", year + "", page + "", limit);
            }
        });
        // Starts the first load through onRefresh, so the list fills without a pull from the user.
        recyclerView.refreshWithPull();
    }

    @Override
    public void ReceiveGifSuccess(SendGiftListBean bean) {
        recyclerView.setPullLoadMoreCompleted();
        if (bean != null && bean.list != null) {
            // Example with total 45 and limit 20: page 1 adds 20 and moves page to 2; page 2
            // brings the count to 40 and moves page to 3; page 3 brings it to 45, which meets
            // total, so no-more is set and page stays 3.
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
        // Empty and failed replies only stop the indicator and leave page as it was, so the next
        // load asks for the same page again.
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
