/*
 * Screen for sending a blessing. It loads a list of members into one three-column grid and a list
 * of gifts into another. When the send button is pressed, it builds a SendGiftApply from the
 * checked members, the checked gift and the typed message. Three presenters, each bound to this
 * activity, answer through the matching view callbacks, and the two list loads start in onCreate
 * and run independently. A successful send opens the result screen, and send failures show the
 * presenter's message as a toast.
 */
package com.pelvivel.appzzsr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvivel.appzzsr.R;
import com.pelvivel.appzzsr.adapter.ZZsrGiftsAdapter;
import com.pelvivel.appzzsr.adapter.ZZsrPeopleAdapter;
import com.pelvivel.biz2.bean.politicalbirthday.BirthdaySameMumberBean;
import com.pelvivel.biz2.bean.politicalbirthday.BirthdayTipBean;
import com.pelvivel.biz2.bean.politicalbirthday.GiftListBean;
import com.pelvivel.biz2.bean.politicalbirthday.SendGiftApply;
import com.pelvivel.biz2.presenter.politicalbrithday.GiftListPresenter;
import com.pelvivel.biz2.presenter.politicalbrithday.SameBirthdayPresenter;
import com.pelvivel.biz2.presenter.politicalbrithday.SendBirthdayGiftPresenter;
import com.pelvivel.biz2.view.politicalbrithday.GiftListView;
import com.pelvivel.biz2.view.politicalbrithday.SameBirthdayView;
import com.pelvivel.biz2.view.politicalbrithday.SendBirthdayGiftView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.pelvolin.frame.util.ToastUtil;

public class ZzsrSendGiftActivity extends BaseActivity implements SameBirthdayView,GiftListView,SendBirthdayGiftView {
    private RecyclerView rcPeople,rcGifts;
    private TextView btn_send,tv_date,tv_year;
    private EditText congratulation;
    private ZZsrPeopleAdapter adapter;
    private ZZsrGiftsAdapter adapterGift;
    private SameBirthdayPresenter samepresenter;
    private GiftListPresenter giftpresenter;
    private SendBirthdayGiftPresenter sendgiftpresenter;
    @Override
    public String getIdentifier() {
        return null;
    }
    @Override
    public void SameBirthdaySuccess(BirthdaySameMumberBean tips) {
        // Without a result list, the people grid keeps whatever it already shows.
        if(tips!=null){
            if(tips.result!=null){
                adapter.setDatas(tips.result);
            }
        }
    }

    @Override
    public void SameBirthdayFail(String msg) {

    }

    @Override
    public void SameBirthdayNodata(String msg) {

    }

    @Override
    public void SendBirthdaySuccess(BirthdayTipBean tips) {
        // The result activity is started on top; this screen stays in the back stack beneath it.
        startActivity(new Intent(this,ZzsrSendGiftResultActivity.class));
    }

    @Override
    public void SendBirthdayFail(String msg) {
        // Send failures and empty responses both show the presenter's message as a long toast.
        ToastUtil.toastLong(""+msg);
    }

    @Override
    public void SendBirthdayNodata(String msg) {
        ToastUtil.toastLong(""+msg);
    }

    @Override
    public void GiftLisSuccess(GiftListBean tips) {
        if(tips!=null){
            // A missing gift list leaves the gift grid unchanged, and the callbacks below ignore
            // load failures in the same way.
            if(tips.list!=null){
                adapterGift.setDatas(tips.list);
            }
        }
    }

    @Override
    public void GiftLisFail(String msg) {

    }

    @Override
    public void GiftLisNodata(String msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_send_gift);
        setToolbarTitle("送祝福");
        rcPeople= getView(R.id.recycler_people);
        rcGifts= getView(R.id.recycler_gift);
        tv_date= getView(R.id.tv_date);
        tv_year= getView(R.id.tv_year);
        btn_send= getView(R.id.btn_send);
        congratulation = getView(R.id.congratulation);
        tv_year.setText(Calendar.getInstance().get(Calendar.YEAR)+"年");
        // Calendar.MONTH counts from 0, so 1 is added. In March it returns 2, and because the
        // integer addition happens before the string join, 2 + 1 = 3 gives "3月".
        tv_date.setText(Calendar.getInstance().get(Calendar.MONTH)+1+"月"+Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+"日");
        samepresenter=new SameBirthdayPresenter();
        samepresenter.onCreate(this);
        giftpresenter=new GiftListPresenter();
        giftpresenter.onCreate(this);
        sendgiftpresenter = new SendBirthdayGiftPresenter();
        sendgiftpresenter.onCreate(this);
        // Both grids use three columns, and each has its own layout manager because one manager
        // cannot be shared between two RecyclerViews.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcPeople.setLayoutManager(gridLayoutManager);
        adapter=new ZZsrPeopleAdapter(this);
        rcPeople.setAdapter(adapter);
        GridLayoutManager gridLayoutManagerGift = new GridLayoutManager(this, 3);
        rcGifts.setLayoutManager(gridLayoutManagerGift);
        adapterGift=new ZZsrGiftsAdapter(this);
        rcGifts.setAdapter(adapterGift);

        // The member list and the gift list are requested together, and each fills its grid when
        // its own callback arrives.
        samepresenter.getSamenumber("/gwapi/pbservice/api/pb/v1/app/org/member/identical/list");
        // Only page 1 with limit 20 is requested, and no further gift pages are loaded, so the
        // grid holds only that one response.
        giftpresenter.getGiftList("/gwapi/pbservice/api/pb/v1/app/gift/search","1","20");
        btn_send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SendGiftApply sendGiftApply = new SendGiftApply();
                List<BirthdaySameMumberBean.ResultBean> receivers = new ArrayList<>();
                // Members are chosen through each item's checked flag. Null or empty data gives an
                // empty receiver list, which the check below rejects.
                ArrayList<BirthdaySameMumberBean.ResultBean> datas = adapter.getDatas();
                if (datas != null && adapter.getDatas().size() > 0) {
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        if (adapter.getDatas().get(i).checked) {
                            receivers.add(adapter.getDatas().get(i));
                        }
                    }
                }
                if (adapterGift.getDatas() != null && adapterGift.getDatas().size() > 0) {
                    // If several gifts are checked, the loop overwrites giftId each time, so the
                    // last checked gift in list order is the one sent.
                    for (int i = 0; i < adapterGift.getDatas().size(); i++) {
                        if (adapterGift.getDatas().get(i).checked) {
                            sendGiftApply.giftId = adapterGift.getDatas().get(i).id;
                        }
                    }
                }
                sendGiftApply.receivers = receivers;
                // The message is trimmed, so one made only of spaces counts as empty.
                sendGiftApply.congratulation = congratulation.getText().toString().trim();
                // Checks run in this order: at least one receiver, then a chosen gift, then a
                // non-empty message. The first check that fails shows its toast, and nothing is
                // sent.
                if (sendGiftApply.receivers != null
                        && sendGiftApply.receivers.size() > 0
                        ) {
                    if(sendGiftApply.giftId==null){
                        ToastUtil.toastLong("请选择礼物");
                        return;
                    }
                    if(!TextUtils.isEmpty(sendGiftApply.congratulation)){
                        // The request goes out only after all three checks pass. The response then
                        // arrives in SendBirthdaySuccess, SendBirthdayFail or SendBirthdayNodata.
                        sendgiftpresenter.getSearch("/gwapi/pbservice/api/pb/v1/app/year/send",sendGiftApply);
                    }else{
                        ToastUtil.toastLong("请填写祝福语");
                    }
                } else {
                    ToastUtil.toastLong( "请选择人员");
                }
            }
        });
    }
}
