/*
 * Shows the detail of one activity notice. setup creates the presenter and reads the notice id and
 * page title from the intent. It then asks the presenter for the detail, using the stored user's
 * uuid, binds the views and posts a "tzggupdate" event, which AdvertiseMagListFragment answers by
 * refreshing its list. The presenter reports back through the three EzbAdvertiseMagDetailView
 * methods. On success the title and send time come from the bean, and the other rows come from the
 * JSON text in its extra field.
 */
package com.pelvivel.appezhibu.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagDetailListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbAdvertiseMagDetailPresenter;
import com.pelvivel.biz2.view.ezb.EzbAdvertiseMagDetailView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libutils.data.MmkvUtils;

import event.EventActionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class AdvertiseMagDetailActivity1 extends SlbBase implements EzbAdvertiseMagDetailView {
    private TextView base_tv_title;
    private ImageView iv_left;
    private TextView tvTitle;
    private TextView tvTimeDetail;
    private EzbAdvertiseMagDetailPresenter presenter;
    private String id_2;
    private String title;
    private TextView tv_tzlx;
    private TextView tv_hdzt;
    private TextView tv_hdlb;
    private TextView tv_hdsj;
    private TextView tv_hddd;
    private TextView tv_ycjdy;
    private TextView tv_lddy;
    private TextView tv_lxdy;
    private LinearLayout ll_lddy;
    private LinearLayout ll_lxdy;

    /**
     * These lists are only ever appended to, never cleared. Each one is joined with commas to form
     * the text of its row.
     */
    List<String> UserList = new ArrayList<>();
    List<String> FlowUserList = new ArrayList<>();
    List<String> ClassInficationList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advrtyuse_msg_detail1;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Created before the id check, so onDestroy still has a presenter to call onDestory on
        // when the activity finishes early.
        presenter = new EzbAdvertiseMagDetailPresenter();
        presenter.onCreate(this);
        id_2 = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // Without an id there is nothing to load, so the page shows a toast and closes.
        if (id_2 == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        // If no user info is stored under "userInfo", no request is made and the page shows only
        // its title and the layout defaults.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            if (presenter != null)
                presenter.getEzbAdvertiseMagDetail("/grzq", id_2, fgrxxBean.getResult().getUuid());
        }

        initRes();
        // Posted on every open, whether or not the detail request was made.
        EventActionInfo eventActionInfo = new EventActionInfo("tzggupdate");
        EventBus.getDefault().post(eventActionInfo);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.onDestory();
        super.onDestroy();
    }

    private void initRes() {
        base_tv_title = (TextView) findViewById(R.id.base_tv_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTimeDetail = (TextView) findViewById(R.id.tv_time_detail);
        tv_tzlx = (TextView) findViewById(R.id.tv_tzlx);
        tv_hdzt = (TextView) findViewById(R.id.tv_hdzt);
        tv_hdlb = (TextView) findViewById(R.id.tv_hdlb);
        tv_hdsj = (TextView) findViewById(R.id.tv_hdsj);
        tv_hddd = (TextView) findViewById(R.id.tv_hddd);
        tv_ycjdy = (TextView) findViewById(R.id.tv_ycjdy);
        tv_lddy = (TextView) findViewById(R.id.tv_lddy);
        tv_lxdy = (TextView) findViewById(R.id.tv_lxdy);
        ll_lddy = (LinearLayout) findViewById(R.id.ll_lddy);
        ll_lxdy = (LinearLayout) findViewById(R.id.ll_lxdy);

        base_tv_title.setText(title);
        //返回键
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void OnEzbAdvertiseMagDetailSuccess(FEzbAdvertiseMagDetailListBean.DataBean bean) {

        // A null title and an empty title both become empty text. The send time follows the same
        // pattern.
        tvTitle.setText((bean.getTitle() == null || "".equals(bean.getTitle())) ? "" : bean.getTitle());
        tvTimeDetail.setText((bean.getSendTime() == null || "".equals(bean.getSendTime())) ? "" : bean.getSendTime());
        // extra holds the notice fields as JSON object text. When it is null, only the title and
        // send time are filled.
        if (bean.getExtra() != null) {
            // String.valueOf turns a missing key into the text "null", so for fields read that way
            // the null and empty checks below never catch a missing key. Only the explicit "null"
            // comparisons do.
            JSONObject resObj = new JSONObject(JSON.parseObject(bean.getExtra()));
            String meetingName = resObj.getString("meetingName");
            JSONArray jsonArray = resObj.getJSONArray("meetingUnClassInficationList");
            // Each classification adds its classificationName, so entries A and B give the text
            // A,B. A missing or empty array leaves the row at its layout default.
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ClassInficationList.add(String.valueOf(object.get("classificationName")));
                }
                String result = ClassInficationList.stream().collect(Collectors.joining(","));
                tv_hdlb.setText((result == null || "".equals(result)) ? "" : result);
            }
            String startTime = resObj.getString("startTime");
            String endTime = resObj.getString("endTime");
            String meetingAddress = String.valueOf(resObj.get("meetingAddress"));
            String AttendUserList = String.valueOf(resObj.get("attendUserList"));

            // Names come from the interName of each entry and are joined the same way for the row
            // that tv_ycjdy fills.
            JSONArray jsonArray1 = resObj.getJSONArray("userList");
            if (jsonArray1 != null && jsonArray1.size() > 0) {
                for (int i = 0; i < jsonArray1.size(); i++) {
                    JSONObject object = jsonArray1.getJSONObject(i);
                    UserList.add(String.valueOf(object.get("interName")));
                }
                String result = UserList.stream().collect(Collectors.joining(","));
                tv_ycjdy.setText((result == null || "".equals(result)) ? "" : result);
            }
            tv_tzlx.setText("活动公告");
            tv_hdzt.setText((meetingName == null || "".equals(meetingName)) ? "" : meetingName);
            // The range is shown only when startTime is present. Start 09:00 with end 11:00 gives
            // 09:00--11:00, and a missing end gives 09:00--.
            tv_hdsj.setText((startTime == null || "".equals(startTime)) ? "" : startTime + "--" + (endTime == null ? "" : endTime));
            // A missing address leaves the row's text untouched instead of showing the text null.
            if (!meetingAddress.equals("null"))
                tv_hddd.setText((meetingAddress == null || "".equals(meetingAddress)) ? "" : meetingAddress);

            // The flow-user row is shown only when this array has entries, and hidden otherwise.
            JSONArray jsonArray2 = resObj.getJSONArray("flowUserList");
            if (jsonArray2 != null && jsonArray2.size() > 0) {
                ll_lddy.setVisibility(View.VISIBLE);
                for (int i = 0; i < jsonArray2.size(); i++) {
                    JSONObject object = jsonArray2.getJSONObject(i);
                    FlowUserList.add(String.valueOf(object.get("interName")));
                }
                String result2 = FlowUserList.stream().collect(Collectors.joining(","));
                tv_lddy.setText((result2 == null || "".equals(result2)) ? "" : result2);
            } else {
                ll_lddy.setVisibility(View.GONE);
            }

            // attendUserList is shown as the raw text of whatever value it holds. The row is
            // hidden only when the key is missing or its value is null.
            if (AttendUserList.equals("null")) {
                ll_lxdy.setVisibility(View.GONE);
            } else {
                ll_lxdy.setVisibility(View.VISIBLE);
                tv_lxdy.setText((AttendUserList == null || "".equals(AttendUserList)) ? "" : AttendUserList);
            }
        }
    }

    @Override
    public void OnEzbAdvertiseMagDetailNodata(String bean) {
        // The presenter's message is shown as a long toast, and the page stays open.
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnEzbAdvertiseMagDetailFail(String msg) {
        ToastUtils.showLong(msg);
    }
}
