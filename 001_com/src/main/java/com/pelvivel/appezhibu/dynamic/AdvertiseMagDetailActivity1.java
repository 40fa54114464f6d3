/*
 * Shows the details of one activity notice. setup creates the presenter, reads "id" and "title"
 * from the intent, and finishes with a toast when id is missing. It then requests the detail with
 * the stored user's uuid, binds the views, and posts a "tzggupdate" event, which
 * AdvertiseMagListFragment answers by refreshing its list. The success callback parses the
 * notice's extra JSON text into the labelled fields and shows or hides the optional rows. The
 * presenter is released in onDestroy.
 */
package com.pelvivel.appezhibu.dynamic;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagDetailListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbAdvertiseMagDetailPresenter;
import com.pelvivel.biz2.view.ezb.EzbAdvertiseMagDetailView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.pelvolin.frame.util.ToastUtil;
import event.EventActionInfo;

public class AdvertiseMagDetailActivity1 extends SlbBase implements EzbAdvertiseMagDetailView {

    private String id;
    private EzbAdvertiseMagDetailPresenter presenter;
    private TextView tvTitle;
    private TextView tvTimeDetail;
    private TextView base_tv_title;
    private String title;
    private ImageView iv_left;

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
     * Name buffers filled by the success callback and joined with commas; they live as long as the
     * activity and are only ever appended to.
     */
    List<String> UserList = new ArrayList<>();
    List<String> FlowUserList = new ArrayList<>();
    List<String> ClassInficationList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_advrtyuse_msg_detail1;
    }

    private void initRes() {
        base_tv_title = findViewById(R.id.base_tv_title);
        iv_left = findViewById(R.id.iv_left);

        tvTitle = findViewById(R.id.tv_title);
        tvTimeDetail = findViewById(R.id.tv_time_detail);

        tv_tzlx = findViewById(R.id.tv_tzlx);
        tv_hdzt = findViewById(R.id.tv_hdzt);
        tv_hdlb = findViewById(R.id.tv_hdlb);
        tv_hdsj = findViewById(R.id.tv_hdsj);
        tv_hddd = findViewById(R.id.tv_hddd);
        tv_ycjdy = findViewById(R.id.tv_ycjdy);
        tv_lddy = findViewById(R.id.tv_lddy);
        tv_lxdy = findViewById(R.id.tv_lxdy);

        ll_lddy = findViewById(R.id.ll_lddy);
        ll_lxdy = findViewById(R.id.ll_lxdy);
        base_tv_title.setText(title);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        presenter = new EzbAdvertiseMagDetailPresenter();
        presenter.onCreate(this);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        if (id == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        // With no user info stored in MMKV no request is sent, and the page shows only its title.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && presenter != null) {
            presenter.getEzbAdvertiseMagDetail("/gwapi/personal", id,fgrxxBean.getResult().getUuid());
        }

        // Views are bound here, after the request has been issued; the success callback writes to
        // these fields, so it must not run before this call.
        initRes();
        EventActionInfo event = new EventActionInfo("tzggupdate");
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }


    /**
     * The annotation is needed because stream() and Collectors.joining require API level 24.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void OnEzbAdvertiseMagDetailSuccess(FEzbAdvertiseMagDetailListBean.DataBean extraBeans) {
        // A null or empty title or send time both show as empty text.
        tvTitle.setText(extraBeans.getTitle() != null && !"".equals(extraBeans.getTitle()) ? extraBeans.getTitle() : "");
        tvTimeDetail.setText(extraBeans.getSendTime() != null && !"".equals(extraBeans.getSendTime()) ? extraBeans.getSendTime() : "");
        // Without extra JSON only the title and time are filled; every detail row keeps its layout
        // defaults.
        if (extraBeans.getExtra() != null) {
            JSONObject json = JSON.parseObject(extraBeans.getExtra());
            JSONObject jsonObject = new JSONObject(json);
            // String.valueOf turns a missing key or a JSON null into the text "null", which is why
            // the checks below compare against "null".
            String meetingName = String.valueOf(jsonObject.get("meetingName"));
            JSONArray meetingUnClassInficationList = jsonObject.getJSONArray("meetingUnClassInficationList");
            // When the classification array is missing or empty, tv_hdlb is not touched.
            if (meetingUnClassInficationList != null && meetingUnClassInficationList.size() > 0) {
                for (int i = 0; i < meetingUnClassInficationList.size(); i++) {
                    JSONObject item = meetingUnClassInficationList.getJSONObject(i);
                    String interName = String.valueOf(item.get("classificationName"));
                    ClassInficationList.add(interName);
                }
                // Names are joined with commas, for example ["A","B"] gives "A,B"; an entry
                // without a name contributes the text "null".
                String classificationNameList = ClassInficationList.stream().collect(Collectors.joining(","));
                tv_hdlb.setText(classificationNameList != null && !"".equals(classificationNameList) ? classificationNameList : "");
            }
            String startTime = String.valueOf(jsonObject.get("startTime"));
            String endTime = String.valueOf(jsonObject.get("endTime"));
            String meetingAddress = String.valueOf(jsonObject.get("meetingAddress"));
            // attendUserList is read as plain text rather than as an array and is shown as it is.
            String attendUserList = String.valueOf(jsonObject.get("attendUserList"));

            // The names from userList fill tv_ycjdy and follow the same join rule as the
            // classifications.
            JSONArray userList = jsonObject.getJSONArray("userList");
            if (userList != null && userList.size() > 0) {
                for (int i = 0; i < userList.size(); i++) {
                    JSONObject item = userList.getJSONObject(i);
                    String interName = String.valueOf(item.get("interName"));
                    UserList.add(interName);
                }
                String collect = UserList.stream().collect(Collectors.joining(","));
                tv_ycjdy.setText(collect != null && !"".equals(collect) ? collect : "");
            }
            tv_tzlx.setText("活动公告");
            // A missing name shows as empty text instead of "null".
            tv_hdzt.setText(!"".equals(meetingName) && !"null".equals(meetingName)? meetingName : "");
            // The time shows as "start--end", for example "08:00--10:00". A missing endTime leaves
            // nothing after the dashes.
            tv_hdsj.setText(!"".equals(startTime) && !"null".equals(startTime)? startTime + "--"+ ("null".equals(endTime) ? "" : endTime) : "");

            // A missing address leaves tv_hddd untouched rather than clearing it.
            if(!meetingAddress.equals("null")){
                tv_hddd.setText(!"".equals(meetingAddress)? meetingAddress : "");
            }

            JSONArray flowUserList = jsonObject.getJSONArray("flowUserList");
            // The flow-user row is visible only when flowUserList is a non-empty array; otherwise
            // it is hidden.
            if (flowUserList != null && flowUserList.size() > 0) {
                ll_lddy.setVisibility(View.VISIBLE);
                for (int i = 0; i < flowUserList.size(); i++) {
                    JSONObject item = flowUserList.getJSONObject(i);
                    String interName = String.valueOf(item.get("interName"));
                    FlowUserList.add(interName);
                }
                String collect = FlowUserList.stream().collect(Collectors.joining(","));
                tv_lddy.setText(collect != null && !"".equals(collect) ? collect : "");
            }else {
                ll_lddy.setVisibility(View.GONE);
            }

            // The row is hidden only when the key is missing or null; an empty string keeps the
            // row visible with empty text.
            if(attendUserList.equals("null")){
                ll_lxdy.setVisibility(View.GONE);
            }else {
                ll_lxdy.setVisibility(View.VISIBLE);
                tv_lxdy.setText(!"".equals(attendUserList)? attendUserList : "");
            }
        }

    }

    @Override
    public void OnEzbAdvertiseMagDetailFail(String s) {
        // Failure and no-data both just show the presenter's message as a toast.
        ToastUtils.showLong(s);
    }

    @Override
    public void OnEzbAdvertiseMagDetailNodata(String s) {
        ToastUtils.showLong(s);
    }
}
