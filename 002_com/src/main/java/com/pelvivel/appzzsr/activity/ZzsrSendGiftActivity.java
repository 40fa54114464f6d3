/*
 * Builds a send form from today's date, a three-column grid of members from the identical-member
 * list endpoint, a three-column grid of gifts and a message box. Three presenters are attached to
 * this activity in onCreate before their requests are sent. Their replies fill the two adapters,
 * whose items carry a checked flag. Tapping send turns those flags and the message into a
 * SendGiftApply, checks it and submits it. Success opens the result screen; an empty or failed
 * submit shows its message as a toast.
 */
package com.pelvivel.appzzsr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.util.ToastUtil;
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

/**
 * 送祝福
 */
public class ZzsrSendGiftActivity extends BaseActivity implements SameBirthdayView, GiftListView, SendBirthdayGiftView {


    private TextView tv_year, tv_date, btn_send;
    private RecyclerView rcPeople, rcGifts;
    private SameBirthdayPresenter samepresenter;
    private GiftListPresenter giftpresenter;
    /**
     * Submits the form; its replies arrive through the SendBirthday callbacks below.
     */
    private SendBirthdayGiftPresenter sendgiftpresenter;
    /**
     * Member grid. The checked flag on each row decides whether that member is a receiver.
     */
    private ZZsrPeopleAdapter adapter;
    /**
     * Gift grid. A checked row supplies the gift id that is sent.
     */
    private ZZsrGiftsAdapter adapterGift;
    private EditText congratulation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_send_gift);
        setToolbarTitle("送祝福");
        rcPeople = getView(R.id.recycler_people);//人数
        rcGifts = getView(R.id.recycler_gift);//礼物
        tv_date = getView(R.id.tv_date);//日期
        tv_year = getView(R.id.tv_year);//年
        btn_send = getView(R.id.btn_send);//按钮提交
        congratulation = getView(R.id.congratulation);//祝福语
        //设置 年、月、日
        tv_year.setText(Calendar.getInstance().get(Calendar.YEAR) + "年");
        // Calendar.MONTH counts from 0, and the int addition runs before the string joins, so in
        // March 2 + 1 gives 3 and the text reads 3月 followed by the day.
        tv_date.setText(Calendar.getInstance().get(Calendar.MONTH) + 1 + "月" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日");
        //请求相同生日人
        samepresenter = new SameBirthdayPresenter();
        // Each presenter gets this activity as its view through onCreate before any request below
        // is made.
        samepresenter.onCreate(this);
        //请求礼物
        giftpresenter = new GiftListPresenter();
        giftpresenter.onCreate(this);
        //提交
        sendgiftpresenter = new SendBirthdayGiftPresenter();
        sendgiftpresenter.onCreate(this);
        //相同生日人员
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcPeople.setLayoutManager(layoutManager);
        adapter = new ZZsrPeopleAdapter(this);
        rcPeople.setAdapter(adapter);
        //礼物
        GridLayoutManager layoutManagers = new GridLayoutManager(this, 3);
        rcGifts.setLayoutManager(layoutManagers);
        adapterGift = new ZZsrGiftsAdapter(this);
        // Both grids start empty and fill only from the replies to the requests below. The gift
        // request is sent once with "1" and "20", and no later page is asked for.
        rcGifts.setAdapter(adapterGift);

        // 请求相同生日人员
        samepresenter.getSamenumber("/gwapi/pbservice/api/pb/v1/app/org/member/identical/list");
        //礼物
        giftpresenter.getGiftList("/gwapi/pbservice/api/pb/v1/app/gift/search", "1", "20");
        //提交
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendGiftApply bean = new SendGiftApply();
                // Receivers start as an empty list, so a missing or empty member list leads to the
                // member toast below.
                List<BirthdaySameMumberBean.ResultBean> result = new ArrayList<>();
                if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        // Every checked member is added, in grid order.
                        if (adapter.getDatas().get(i).checked) {
                            result.add(adapter.getDatas().get(i));
                        }
                    }
                }
                if (adapterGift.getDatas() != null && adapterGift.getDatas().size() > 0) {
                    for (int i = 0; i < adapterGift.getDatas().size(); i++) {
                        // If several gifts are checked, each assignment overwrites the previous
                        // one, so the last checked gift in list order is sent.
                        if (adapterGift.getDatas().get(i).checked) {
                            bean.giftId = adapterGift.getDatas().get(i).id;
                        }
                    }
                }
                bean.receivers = result;
                // The message is trimmed, so one made only of spaces counts as empty in the check
                // below.
                bean.congratulation = congratulation.getText().toString().trim();
                // Checks run in this order: members, then gift, then message. The first one
                // missing shows its toast and nothing is sent; for example, with members picked
                // but no gift and no message, only "请选择礼物" appears.
                if (bean.receivers != null && bean.receivers.size() > 0) {
                    if (bean.giftId == null) {
                        ToastUtil.toastLong("请选择礼物");
                        return;
                    }
                    if (TextUtils.isEmpty(bean.congratulation)) {
                        ToastUtil.toastLong("请填写祝福语");
                        return;
                    }
                    sendgiftpresenter.getSearch("/gwapi/pbservice/api/pb/v1/app/year/send", bean);
                } else {
                    ToastUtil.toastLong("请选择人员");
                }
            }
        });
    }

    @Override
    public void SameBirthdaySuccess(BirthdaySameMumberBean bean) {
        if (bean != null && bean.result != null) {
            // Replaces the member grid with the reply. A null bean or result leaves the grid as it
            // was.
            adapter.setDatas(bean.result);

        }
    }

    /**
     * An empty or failed member lookup leaves the grid empty and shows no message.
     */
    @Override
    public void SameBirthdayNodata(String bean) {

    }

    @Override
    public void SameBirthdayFail(String msg) {

    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void GiftLisSuccess(GiftListBean bean) {
        // Fills the gift grid from the reply; a null bean or list leaves it empty.
        if (bean != null && bean.list != null) {
            adapterGift.setDatas(bean.list);
        }

    }

    @Override
    public void GiftLisNodata(String bean) {

    }

    @Override
    public void GiftLisFail(String msg) {

    }

    @Override
    public void SendBirthdaySuccess(BirthdayTipBean bean) {
        // Opens the result screen without finishing this one, so the form stays below it.
        startActivity(new Intent(this, ZzsrSendGiftResultActivity.class));
    }

    @Override
    public void SendBirthdayNodata(String bean) {
        // The "" + concatenation shows a null message as the text "null" instead of throwing.
        ToastUtil.toastLong(""+bean);
    }

    @Override
    public void SendBirthdayFail(String msg) {
        ToastUtil.toastLong(""+msg);
    }
}
