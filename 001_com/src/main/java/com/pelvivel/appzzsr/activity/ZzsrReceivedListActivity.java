/*
 * Main screen for the current year's received blessings. It shows a header with the year and the
 * total count, and a paged list fed by ReceiveGiftListPresenter. The year is read from Calendar at
 * each request rather than stored. The page field is the cursor shared by the pull listener and
 * the success callback. The toolbar's right button opens the history tabs.
 */
package com.pelvivel.appzzsr.activity;

import android.content.Intent;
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

import java.util.Calendar;

public class ZzsrReceivedListActivity extends BaseActivity implements ReceiveGiftListView {
    private ZRecyclerView recyclerView;
    private TextView tv_name,tv_number;
    ReceiveGiftListPresenter giftList;
    ZzsrReceivedAdapter adapter;
    /**
     * The next page to fetch. It is reset to 1 by onRefresh and advanced only in ReceiveGifSuccess
     * while rows are still outstanding.
     */
    private int page=1;
    private String limit="20";
    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void ReceiveGifSuccess(SendGiftListBean data) {
        recyclerView.W();
        if(data!=null &&data.list!=null){
            // The header count shows the server's total, not how many rows have been loaded so
            // far.
            tv_number.setText(data.total+"");
            if (page == 1)
            {
                // Only a first-page response replaces the rows; later pages are appended.
                adapter.clearDatas();
            }
            adapter.addDatas(data.list);
            // Loading stops once the loaded rows reach total. With total 45 this takes three pages
            // of 20, 20 and 5; otherwise page advances for the next load-more.
            if (adapter.getDatas().size() >= data.total)
            {
                recyclerView.S(true, 20, adapter.getDatas());
            } else
            {
                page++;
            }
        }
    }

    @Override
    public void ReceiveGifFail(String msg) {
        recyclerView.W();
    }

    @Override
    public void ReceiveGifNodata(String msg) {
        recyclerView.W();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_list);
        setToolbarTitle("政治生日");
        setToolbarRightBtnText("历史");
        giftList = new ReceiveGiftListPresenter();
        giftList.onCreate(this);
        recyclerView= getView(R.id.recycler);
        tv_name= getView(R.id.tv_name);
        tv_number=getView(R.id.tv_number);
        // Calendar.YEAR is the full year number, placed on the first line above the label.
        tv_name.setText(Calendar.getInstance().get(Calendar.YEAR)+"\n我的政治生日");
        adapter=new ZzsrReceivedAdapter(this,2);
        recyclerView.setAdapter(adapter);
        recyclerView.V(new ZRecyclerView.d_2()
        {
            @Override
            public void onRefresh()
            {
                // A refresh restarts from page 1, so the success callback clears the old rows
                // before adding the new ones.
                page=1;
                recyclerView.setNoMore(false);
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/receive/search",Calendar.getInstance().get(Calendar.YEAR)+"",page+"",limit);
            }

            @Override
            public void onLoadMore()
            {
                giftList.receiveGif("/gwapi/pbservice/api/pb/v1/app/year/receive/search",Calendar.getInstance().get(Calendar.YEAR)+"",page+"",limit);
            }
        });
        recyclerView.A();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // No "type" extra is passed, so the history screen opens on its first tab.
        startActivity(new Intent(this,ZzsrHisListActivity.class));
    }
}
