/*
 * Shows the current year's received blessings with their total count, plus a toolbar button that
 * opens the history tabs. Each request goes to the receive search endpoint with the year read from
 * the device calendar, the page and a limit of 20. On success the reply callbacks set the count,
 * merge the rows and advance the page, which the load listener then reads.
 */
package com.pelvivel.appzzsr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvivel.appzzsr.R;
import com.pelvivel.appzzsr.adapter.ZzsrReceivedAdapter;
import com.pelvivel.biz2.bean.politicalbirthday.SendGiftListBean;
import com.pelvivel.biz2.presenter.politicalbrithday.ReceiveGiftListPresenter;
import com.pelvivel.biz2.view.politicalbrithday.ReceiveGiftListView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.Calendar;

public class ZzsrReceivedListActivity extends BaseActivity implements ReceiveGiftListView {
    private ZRecyclerView recyclerView;
    private TextView tv_number, tv_name;
    ReceiveGiftListPresenter giftList;
    /**
     * Next page to request. Refresh resets it to 1, and it rises only when rows remain after a
     * success reply.
     */
    private int page = 1;
    private String limit = "20";
    ZzsrReceivedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_list);
        setToolbarTitle("政治生日");
        setToolbarRightBtnText("历史");
        giftList = new ReceiveGiftListPresenter();
        giftList.onCreate(this);
        recyclerView = getView(R.id.recycler);
        tv_name = getView(R.id.tv_name);
        tv_number = getView(R.id.tv_number);
        // The header and every request take the year from the device calendar, not from an intent
        // extra.
        tv_name.setText(Calendar.getInstance().get(Calendar.YEAR) + "\n我的政治生日");
        adapter = new ZzsrReceivedAdapter(this, 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                recyclerView.setNoMore(false);
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/receive/search", Calendar.getInstance().get(Calendar.YEAR) + "", page + "", limit);
            }

            @Override
            public void onLoadMore() {
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/receive/search", Calendar.getInstance().get(Calendar.YEAR) + "", page + "", limit);
            }
        });
        recyclerView.refreshWithPull();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Opens the history tabs with no "type" extra, so they start on the first, received, page.
        startActivity(new Intent(this, ZzsrHisListActivity.class));
    }

    @Override
    public void ReceiveGifSuccess(SendGiftListBean bean) {
        recyclerView.setPullLoadMoreCompleted();
        if (bean != null && bean.list != null) {
            // Shows the server's total for the year, not the number of rows loaded so far.
            tv_number.setText(bean.total+"");
            // Example with total 30 and limit 20: page 1 loads 20, which is below 30, so page
            // becomes 2; page 2 adds 10, which reaches 30, so no-more is set.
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
        // Empty and failed replies leave the rows, the count and the page unchanged; they only
        // stop the pull indicator.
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
