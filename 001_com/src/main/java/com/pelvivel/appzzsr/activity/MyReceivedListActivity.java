/*
 * Shows a paged list of blessings the user received for the year given in the "year" extra.
 * onCreate binds a ReceiveGiftListPresenter to this view, attaches the adapter and a
 * pull/load-more listener, then starts a pull refresh. Each refresh or load-more asks the
 * presenter for the current page with limit 20, and the presenter answers through the three
 * ReceiveGif callbacks. The page field is the shared cursor: refresh resets it to 1, and only a
 * successful response that still leaves rows outstanding moves it forward.
 */
package com.pelvivel.appzzsr.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvivel.appzzsr.R;
import com.pelvivel.appzzsr.adapter.ZzsrReceivedAdapter;
import com.pelvivel.biz2.bean.politicalbirthday.SendGiftListBean;
import com.pelvivel.biz2.presenter.politicalbrithday.ReceiveGiftListPresenter;
import com.pelvivel.biz2.view.politicalbrithday.ReceiveGiftListView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public class MyReceivedListActivity extends BaseActivity implements ReceiveGiftListView {
    private ZRecyclerView recyclerView;
    ReceiveGiftListPresenter giftList;
    ZzsrReceivedAdapter adapter;
    private TextView tv_name;
    /**
     * Next page to request. It only advances in ReceiveGifSuccess, so a failed or empty load asks
     * for the same page again on the next load-more.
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
        // A null body or null list leaves the adapter untouched; the pull/load state has already
        // been ended above, so the list does not stay stuck loading.
        if(data!=null &&data.list!=null){
            // Only a refresh, which is page 1, clears old rows, so load-more pages are appended
            // after the earlier ones.
            if (page == 1)
            {
                adapter.clearDatas();
            }
            adapter.addDatas(data.list);
            // Worked example with total 45 and limit 20: page 1 gives 20 rows and page becomes 2,
            // page 2 gives 40 and page becomes 3, page 3 gives 45, which reaches total, so
            // load-more is switched off and page stays 3.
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
        setContentView(R.layout.activity_birthday_list);
        setToolbarTitle("我收到的祝福");
        if (getIntent().hasExtra("year")) {
            year = getIntent().getStringExtra("year");
        }
        giftList = new ReceiveGiftListPresenter();
        giftList.onCreate(this);
        recyclerView= getView(R.id.recycler);
        tv_name= getView(R.id.tv_name);
        tv_name.setText(year+"\n我的政治生日");
        adapter=new ZzsrReceivedAdapter(this,2);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                page=1;
                recyclerView.setNoMore(false);
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/receive/search",year+"",page+"",limit);
            }

            @Override
            public void onLoadMore()
            {
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/receive/search",year+"",page+"",limit);
            }
        });
        recyclerView.refreshWithPull();
    }
}
