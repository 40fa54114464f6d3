/*
 * Shows a form for adding or editing one transition-housing record, with a village, owner name,
 * resident count, residence state and completion date, and sends it to the server or deletes it.
 * onCreate binds the views, reads the "type" extra and, in edit mode, fills the fields from a
 * parcelled record before starting two lookups that load the village and state choice lists. The
 * pick dialogs and the lookup callbacks write the selected ids and codes into fields that the
 * submit branch of onClick later copies into the request body. Every network call stores its
 * handle in the requests array, so onDestroy can cancel any that are still pending.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.StatisticsBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.TongjifenxiCategoryListBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.TongjifenxiListBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.TongjifenxiTijiaoApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.b_2;
import com.zcolin.gui.f_2;
import com.zcolin.gui.g_2;
import com.zcolin.gui.h_2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.http.RequestHelper;
import app.launch.UserSession;
import app.util.ViewUtils2;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import eventbus.EventBus;
import pelrirex.api.PelrirexApiRequests;

/**
 * 过渡房统计分析录入页面
 */
public class TongjiFenxiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable rows that wrap each input; only the village, state and date rows get click
     * listeners, while the owner and resident rows hold plain EditTexts.
     */
    private RelativeLayout rl_tjfx_village;
    private LinearLayout rl_tjfx_owner;
    private LinearLayout rl_tjfx_residents;
    private RelativeLayout rl_tjfx_status;
    private RelativeLayout rl_tjfx_date;

    private TextView tv_tjfx_village;
    private EditText ed_tjfx_owner;
    private EditText ed_tjfx_residents;
    private TextView tv_tjfx_status;
    private TextView tv_tjfx_date;
    private TextView tv_tjfx_submit;

    /**
     * One slot per request handle: 0 village list, 1 state list, 2 submit, 3 delete; onDestroy
     * cancels them all together.
     */
    private String[] requests = new String[4];

    /**
     * Holds "add" or "edit" from the launching intent; any other value leaves the form empty and
     * shows no delete button.
     */
    private String actionType;
    private StatisticsBean.DatalistBean statistics;
    private String recordId;
    /**
     * Defaults used until a village is picked or loaded: an empty id and a placeholder name, which
     * never equals a real selection unless the server returns that same name.
     */
    private String villageId = "";
    private String villageName = "无";
    private String address;
    /**
     * Replaced wholesale by the lookup callbacks; it starts empty so the pick dialogs can open
     * before the lookups return.
     */
    private List<TongjifenxiListBean.DatalistBean> villageList = new ArrayList<>();
    private List<TongjifenxiCategoryListBean.DatalistBean> categoryList = new ArrayList<>();

    /**
     * The state code actually sent on submit; it stays null until the state lookup matches the
     * shown text or the user picks a state.
     */
    private String categoryCode;
    private String categoryName = "无";

    /**
     * Set only from an edited record; when empty, submit falls back to the session's hash.
     */
    private String idCardHash;

    /**
     * Starts both lookups at once; they are independent and may finish in either order.
     */
    private void donetwork() {
        //获取社区（村）列表
        String villageCode = PELRIREXModel.getInstance().getRoleBean().teamId;
        requests[0] = PelrirexApiRequests.queryStatisticsData1(villageCode,
                new ZResponse<TongjifenxiListBean>(TongjifenxiListBean.class) {
                    @Override
                    public void onSuccess(Response call, TongjifenxiListBean data) {
                        // The village list comes from the data field, while the state list below
                        // comes from datalist.
                        villageList = data.data;
                        //选中的数据
                        for (int i = 0; i < villageList.size(); i++) {
                            // Compares the shown village text with the current villageName; when
                            // they match, the loop copies the id, name and address from the
                            // entries, so the last entry visited wins.
                            if (TextUtils.equals(tv_tjfx_village.getText().toString().trim(), villageName)) {
                                villageId = villageList.get(i).id;
                                villageName = villageList.get(i).villageName;
                                address = villageList.get(i).address;
                            }
                        }
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        super.onError(errCode, msg);

                    }
                });
        //获取居民状态字典列表
        requests[1] = PelrirexApiRequests.queryStatisticsData2(
                new ZResponse<TongjifenxiCategoryListBean>(TongjifenxiCategoryListBean.class) {
                    @Override
                    public void onSuccess(Response call, TongjifenxiCategoryListBean data) {
                        // Needed in edit mode, where only the state's display text arrives with
                        // the record: matching it against the dictionary recovers categoryCode,
                        // for example a shown name equal to entry 2's name yields entry 2's code.
                        categoryList = data.datalist;
                        //选中的数据
                        for (int i = 0; i < categoryList.size(); i++) {
                            if (TextUtils.equals(tv_tjfx_status.getText().toString().trim(), categoryList.get(i).name)) {
                                categoryCode = categoryList.get(i).code;
                                categoryName = categoryList.get(i).name;
                            }
                        }

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        super.onError(errCode, msg);

                    }

                });
    }

    /**
     * Note that the owner and resident EditTexts are bound from ids named tv_tjfx2 and tv_tjfx3.
     */
    private void findview() {
        rl_tjfx_village = (RelativeLayout) getView(R.id.rl_tjfx1);
        rl_tjfx_owner = (LinearLayout) getView(R.id.rl_tjfx2);
        rl_tjfx_residents = (LinearLayout) getView(R.id.rl_tjfx3);
        rl_tjfx_status = (RelativeLayout) getView(R.id.rl_tjfx4);
        rl_tjfx_date = (RelativeLayout) getView(R.id.rl_tjfx5);

        tv_tjfx_village = (TextView) getView(R.id.tv_tjfx1);
        ed_tjfx_owner = (EditText) getView(R.id.tv_tjfx2);
        ed_tjfx_residents = (EditText) getView(R.id.tv_tjfx3);
        tv_tjfx_status = (TextView) getView(R.id.tv_tjfx4);
        tv_tjfx_date = (TextView) getView(R.id.tv_tjfx5);
        tv_tjfx_submit = (TextView) getView(R.id.tv_tjfx6);
    }

    /**
     * The activity itself dispatches all four clicks by view id in onClick.
     */
    private void onclick() {
        rl_tjfx_village.setOnClickListener(this);
        rl_tjfx_status.setOnClickListener(this);
        rl_tjfx_date.setOnClickListener(this);
        tv_tjfx_submit.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongjifenxi);
        setToolbarTitle("过渡房信息");
        findview();
        onclick();
        // Must run after findview, because the edit branch writes into the bound views.
        actionType = getIntent().getStringExtra("type");
        if (TextUtils.equals(actionType, "add")) {

        } else if (TextUtils.equals(actionType, "edit")) {
            setToolbarRightBtnText("删除");
            // Only edit mode sets recordId, so an added record is submitted with a null id.
            statistics = getIntent().getParcelableExtra("statisticsbean");
            if (statistics != null) {
                recordId = statistics.id;
                idCardHash = statistics.idCardHash;
                // The server may send the literal text "null" for a missing village, so both it
                // and an empty value clear the field and show the hint, which also makes submit
                // reject it.
                if (TextUtils.equals(statistics.village, "null") || TextUtils.isEmpty(statistics.village)) {
                    tv_tjfx_village.setText(null);
                    tv_tjfx_village.setHint("请选择");

                } else {
                    tv_tjfx_village.setText(statistics.village);
                    villageId = statistics.villageId;
                }
                address = statistics.address;
                // Appending "" converts the value to text. A null owner name or state is shown as
                // empty, so the empty checks on submit catch it.
                ed_tjfx_owner.setText(statistics.name == null ? "" : statistics.name + "");
                // The resident count is shown as text by appending "", so submit sends back
                // whatever the user leaves in this field.
                ed_tjfx_residents.setText(statistics.realNumber + "");
                tv_tjfx_status.setText(statistics.state_dict == null ? "" : statistics.state_dict + "");
                tv_tjfx_date.setText(statistics.completionTime);
            }

        }
        // Runs after the edit fields are filled, so the lookup callbacks can match against the
        // shown village and state text.
        donetwork();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending calls before teardown so no callback writes into views of a destroyed
        // activity.
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    /**
     * Pads to at least two digits: 3 becomes "03", 12 stays "12".
     */
    private String formatTwoDigits(int value) {
        return String.format("%02d", value);
    }

    @Override
    public void onClick(View v) {
        // Village row: the dialog lists the trimmed names of the loaded villages.
        if (v.getId() == R.id.rl_tjfx1) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < villageList.size(); i++) {
                String s = villageList.get(i).villageName.toString().trim();
                list.add(s);
            }
            final String[] items = list.toArray(new String[list.size()]);

            new f_2(mActivity)
                    .j("请选择")
                    .g(items)
                    .d(new com.zcolin.gui.c_2.b_2<Integer>() {
                        @Override
                        public boolean submit(Integer position) {
                            // items and villageList share order, so the position maps straight to
                            // a name; the loop below then copies that entry's id and address.
                            villageName = (items[position]);
                            //遍历选中的数据
                            for (int i = 0; i < villageList.size(); i++) {
                                // The picked name is trimmed, but the stored one is not, so a
                                // stored name with surrounding spaces does not match and the
                                // earlier villageId stays.
                                if (TextUtils.equals(villageName, villageList.get(i).villageName)) {
                                    villageId = villageList.get(i).id;
                                    villageName = villageList.get(i).villageName;
                                    address = villageList.get(i).address;
                                }
                            }
                            tv_tjfx_village.setText(villageName);
                            return true;
                        }
                    }).show();
        } else if (v.getId() == R.id.rl_tjfx4) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < categoryList.size(); i++) {
                String s = categoryList.get(i).name.toString().trim();
                list.add(s);
            }
            final String[] items = list.toArray(new String[list.size()]);

            // The state dialog is opened with the current categoryName as its preselection, which
            // starts as the placeholder, or items[0] when that name is empty.
            new g_2(mActivity)
                    .f("请选择")
                    .e(items, TextUtils.isEmpty(categoryName) ? items[0] : categoryName)
                    .d(new com.zcolin.gui.c_2.b_2<Integer>() {
                        @Override
                        public boolean submit(Integer position) {
                            // Same mapping as for villages, but here the loop recovers the code
                            // that submit sends as the state.
                            categoryName = (items[position]);
                            //遍历选中的数据
                            for (int i = 0; i < categoryList.size(); i++) {
                                if (TextUtils.equals(categoryName, categoryList.get(i).name)) {
                                    categoryCode = categoryList.get(i).code;
                                    categoryName = categoryList.get(i).name;
                                }
                            }
                            tv_tjfx_status.setText(categoryName);

                            return true;
                        }
                    }).show();
        } else if (v.getId() == R.id.rl_tjfx5) {
            // Hides the keyboard first so it does not stay open over the date picker after typing
            // in the owner or resident field.
            ViewUtils2.hideKeyboard(mActivity, v);
            new h_2(mActivity)
                    .s("选择时间")
                    .m(new h_2.b_2() {
                        @Override
                        public void a(int year, int month, int day) {
                            // Builds year-month-day text, such as month 3 and day 7 giving
                            // "-03-07" after the year; submit later appends a midnight time.
                            tv_tjfx_date.setText(year + "-" + formatTwoDigits(month) + "-" + formatTwoDigits(day));
                        }
                    }).show();
        } else if (v.getId() == R.id.tv_tjfx6) {
            // Checks the five fields in screen order and stops at the first empty one, so only one
            // message shows at a time.
            if (TextUtils.isEmpty(tv_tjfx_village.getText().toString())) {
                ToastUtil.toastLong("缺少所属村（社区），请检查");
                return;
            }
            if (TextUtils.isEmpty(ed_tjfx_owner.getText().toString())) {
                ToastUtil.toastLong("缺少户主名，请检查");
                return;
            }
            if (TextUtils.isEmpty(ed_tjfx_residents.getText().toString())) {
                ToastUtil.toastLong("缺少居住人数，请检查");
                return;
            }
            if (TextUtils.isEmpty(tv_tjfx_status.getText().toString())) {
                ToastUtil.toastLong("缺少居住状态，请检查");
                return;
            }
            if (TextUtils.isEmpty(tv_tjfx_date.getText().toString())) {
                ToastUtil.toastLong("缺少安置房建时间，请检查");
                return;
            }
            // Maps the form into the request body; the ids and codes come from the selection
            // fields, not from the shown text.
            TongjifenxiTijiaoApply application = new TongjifenxiTijiaoApply();
            application.id = recordId;
            application.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
            // Keeps the edited record's own hash so an edit stays tied to the original owner, and
            // uses the current user's hash for new records.
            if (TextUtils.isEmpty(idCardHash)) {
                application.idCardHash = UserSession.getIdCardHash();
            } else {
                application.idCardHash = idCardHash;
            }
            application.villageId = villageId;
            application.address = address;
            application.name = ed_tjfx_owner.getText().toString();
            application.realNumber = ed_tjfx_residents.getText().toString();
            application.state = categoryCode;
            // The date field holds only a day, so a fixed time is appended to form a full
            // timestamp.
            application.completionTime = tv_tjfx_date.getText().toString() + " 00:00:00";
            requests[2] = PelrirexApiRequests.submitStatisticsData3(application,
                    new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
                        @Override
                        public void onSuccess(Response call, BaseReplyBeanMaster2 reply) {
                            ToastUtil.toastLong("成功");
                            // Posts the same Statistics_DEL event as a delete does, so one event
                            // type signals both kinds of change.
                            EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Statistics_DEL));
                            TongjiFenxiActivity.this.finish();
                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onError(int errCode, String msg) {
                            super.onError(errCode, msg);
                            ToastUtil.toastShort(msg);
                        }
                    });
        }
    }


    @Override
    protected void onToolBarRightBtnClick() {
        // Confirmation dialog behind the delete button, which only edit mode shows.
        b_2.f(mActivity)
                .i("确定删除这条记录?")
                .j("确定").h("取消")
                .e(new com.zcolin.gui.c_2.c_3() {
                    @Override
                    public boolean submit() {
                        // An edit screen opened without a parcelled record has no id, so no delete
                        // request is sent.
                        if (TextUtils.isEmpty(recordId)) {
                            ToastUtil.toastLong("删除失败请重试！");
                            return true;
                        }
                        // Unlike the other calls, this response is built with the activity and a
                        // progress text, and it handles only success.
                        requests[3] = PelrirexApiRequests.deleteStatistics(recordId, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, mActivity, "请求中...") {
                            @Override
                            public void onSuccess(Response call, BaseReplyBeanMaster2 data) {
                                ToastUtil.toastLong("成功");
                                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Statistics_DEL));
                                TongjiFenxiActivity.this.finish();

                            }
                        });

                        // Returns true both when the request is sent and when the id is missing.
                        return true;
                    }
                }).show();
    }
}
