/*
 * Runs a form for one transitional-housing record with village, owner name, resident count,
 * residence state and completion date, used either to add a record or to edit one passed in.
 * onCreate reads the "type" extra and, in edit mode, fills the fields from a parcelable bean and
 * shows a delete button. It then starts two requests that load the village list and the state
 * categories, and each reply turns the text already shown into ids. Pickers opened by clicks
 * update those ids. Submit checks the five fields and sends the record. Delete asks for
 * confirmation and sends the record id. All requests store their tags in one shared array, which
 * is cancelled when the page is destroyed.
 */
package com.pelvolin.lighthouse.pelrirex.activity.statistics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.frame.app.AppUtils;
import com.pelvolin.lighthouse.common.util.CommonUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.StatisticsBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.TongjifenxiCategoryListBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.TongjifenxiListBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.TongjifenxiTijiaoApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.ZDialogRadioGroup;
import com.zcolin.gui.ZDialogWheelDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener, so onClick tells the village row, state row, date row
 * and submit text apart by view id.
 */
public class TongjiFenxiActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_tjfx1;
    private LinearLayout rl_tjfx2;
    private LinearLayout rl_tjfx3;
    private RelativeLayout rl_tjfx4;
    private RelativeLayout rl_tjfx5;

    private TextView tv_tjfx1;
    private EditText tv_tjfx2;
    private EditText tv_tjfx3;
    private TextView tv_tjfx4;
    private TextView tv_tjfx5;
    private TextView tv_tjfx6;

    /**
     * Slots are 0 for the village list, 1 for the state categories, 2 for submit and 3 for delete;
     * slots not yet used stay null when onDestroy cancels the array.
     */
    private String[] requestTag = new String[4];
    /**
     * Read from the "type" extra, where "edit" turns on prefilling and the delete button; any
     * other value leaves the form blank.
     */
    private String type;
    private StatisticsBean.DatalistBean statisticsbean;
    /**
     * The edited record's id, which is null in add mode; it is sent as the record id on submit,
     * and delete stops when it is empty.
     */
    private String id_2;
    /**
     * Hash carried over from the edited record; when it is empty, submit falls back to the current
     * user's hash.
     */
    private String idCardHash;
    /**
     * Replaced by the village reply and empty until it arrives, so the village picker opened
     * earlier has no entries.
     */
    private List<TongjifenxiListBean.DatalistBean> list = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Cancels the requests started under the four tags when the page closes.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 通过 app 链接打开本页面，并携带 query1 参数
     */
    public void startActivity(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("app://links.example/" + AppUtils.get().getPackageName() + ".hs.act.TongjiFenxiActivity"
                        + "?query1=" + query));
        startActivity(intent);
    }

    /**
     * 从启动本页面的 Intent 数据中读取 query1 参数，没有时返回 "-1"
     */
    public String getHIOS() {
        // "-1" is kept when there is no intent, action or data; when the data URI has no query1,
        // getQueryParameter returns null instead.
        String string = "-1";
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                Uri data = intent.getData();
                if (data != null) {
                    string = data.getQueryParameter("query1");
                }
            }
        }
        return string;
    }

    /**
     * Filled by the second request and used both to resolve the shown state text and to feed the
     * state picker.
     */
    private List<TongjifenxiCategoryListBean.DatalistBean> categoryList = new ArrayList<>();//房屋状态类型


    private String cunId = "";//所属村ID
    private String villageName = "无";//所属村名
    private String address;//地址
    private String statusId;//居住房屋状态 ID
    private String statusId_content = "无";//居住房屋状态内容


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongjifenxi);
        setToolbarTitle("过渡房信息");
        findview();
        onclick();
        // A missing extra matches neither branch, so the form behaves like add mode.
        type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, "add")) {

        } else if (TextUtils.equals(type, "edit")) {
            setToolbarRightBtnText("删除");

            // The id, hash, village id and address come only from this bean; the state code is not
            // read here and is resolved later by name.
            statisticsbean = getIntent().getParcelableExtra("statisticsbean");
            if (statisticsbean != null) {
                id_2 = statisticsbean.id;
                idCardHash = statisticsbean.idCardHash;
                // Both the literal text "null" and an empty value count as no village, so cunId
                // stays "" and the hint is shown.
                if (TextUtils.equals(statisticsbean.village, "null") || TextUtils.isEmpty(statisticsbean.village)) {
                    tv_tjfx1.setText(null);
                    tv_tjfx1.setHint("请选择");
                } else {
                    tv_tjfx1.setText(statisticsbean.village);
                    cunId = statisticsbean.villageId;
                }
                address = statisticsbean.address;
                // Appending "" converts the value to text. A null owner name or state is shown as
                // empty, so the empty checks on submit catch it.
                tv_tjfx2.setText(statisticsbean.name == null ? "" : statisticsbean.name + "");
                // The resident count is turned into text by appending "", whatever its declared
                // type.
                tv_tjfx3.setText(statisticsbean.realNumber + "");
                tv_tjfx4.setText(statisticsbean.state_dict == null ? "" : statisticsbean.state_dict + "");
                String s = statisticsbean.completionTime;
                // Shown as stored; the date picker later writes values as year-MM-dd.
                tv_tjfx5.setText(s);
            }
        }
        // Runs after the edit fields are filled, because both replies match their entries against
        // the text now shown.
        donetwork();
    }

    private void donetwork() {
        //所属村（社区）
        String teamid = PELRIREXModel.getInstance().getRoleBean().teamId;
        requestTag[0] = PELRIREXApiMgr.tongjifenxi_getdata1(teamid, new ZResponse<TongjifenxiListBean>(TongjifenxiListBean.class) {
            @Override
            public void onSuccess(Response okResponse, TongjifenxiListBean reply) {
                // Copies id, name and address of the entry whose name equals the shown village
                // text. When several entries match, the last one wins.
                list = reply.data;
                // When no entry matches, cunId and address keep the edit bean's values or their
                // defaults.
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(tv_tjfx1.getText().toString().trim(), list.get(i).villageName)) {
                        cunId = list.get(i).id;
                        villageName = list.get(i).villageName;
                        address = list.get(i).address;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onFinished() {
            }
        });

        //房屋状态类型
        requestTag[1] = PELRIREXApiMgr.tongjifenxi_getdata2(new ZResponse<TongjifenxiCategoryListBean>(TongjifenxiCategoryListBean.class) {
            @Override
            public void onSuccess(Response okResponse, TongjifenxiCategoryListBean reply) {
                categoryList = reply.datalist;
                // This name match is the only way an edit that never opens the state picker gets a
                // statusId; without a match the code stays null and is submitted as null.
                for (int i = 0; i < categoryList.size(); i++) {
                    if (TextUtils.equals(tv_tjfx4.getText().toString().trim(), categoryList.get(i).name)) {
                        statusId = categoryList.get(i).code;
                        statusId_content = categoryList.get(i).name;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Only these four views react to clicks; the owner name and count rows are edited directly in
     * their EditTexts.
     */
    private void onclick() {
        rl_tjfx1.setOnClickListener(this);
        rl_tjfx4.setOnClickListener(this);
        rl_tjfx5.setOnClickListener(this);
        tv_tjfx6.setOnClickListener(this);
    }

    private void findview() {
        rl_tjfx1 = getView(R.id.rl_tjfx1);
        rl_tjfx2 = getView(R.id.rl_tjfx2);
        rl_tjfx3 = getView(R.id.rl_tjfx3);
        rl_tjfx4 = getView(R.id.rl_tjfx4);
        rl_tjfx5 = getView(R.id.rl_tjfx5);

        tv_tjfx1 = getView(R.id.tv_tjfx1);
        tv_tjfx2 = getView(R.id.tv_tjfx2);
        tv_tjfx3 = getView(R.id.tv_tjfx3);
        tv_tjfx4 = getView(R.id.tv_tjfx4);
        tv_tjfx5 = getView(R.id.tv_tjfx5);
        tv_tjfx6 = getView(R.id.tv_tjfx6);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        ZConfirm.instance(mActivity).setMessage("确定删除这条记录?")
                .setOKBtnText("确定").setCancelBtnText("取消").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                // Without a record id no delete request is sent, and only the failure toast is
                // shown.
                if (TextUtils.isEmpty(id_2)) {
                    ToastUtil.toastLong("删除失败请重试！");
                    return true;
                }
                // This response type is built with the activity and a "请求中..." message, unlike the
                // submit request.
                requestTag[3] = PELRIREXApiMgr.tongjifenxi_getdata4(id_2, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, mActivity, "请求中...") {
                    @Override
                    public void onSuccess(okhttp3.Response okResponse, BaseReplyBeanMaster2 reply) {
                        ToastUtil.toastLong("成功");
                        // Posts Statistics_DEL on the default EventBus before closing the page.
                        EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Statistics_DEL));
                        finish();
                    }
                });
                return true;
            }
        }).show();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_tjfx1) {//所属村（社区）
            List<String> arryList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Names are trimmed for display, but the lookup in submit compares them with the
                // untrimmed entries, so a name with surrounding spaces would not update cunId.
                arryList.add(list.get(i).villageName.toString().trim());
            }
            final String[] arrt = (String[]) arryList.toArray(new String[arryList.size()]);
            new ZDialogMenu(mActivity).setTitle("请选择").setDatas(arrt).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                @Override
                public boolean submit(Integer paramT1) {
                    // paramT1 is the picked index into arrt, which lines up with list because both
                    // were built in the same order.
                    villageName = arrt[paramT1];
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(villageName, list.get(i).villageName)) {
                            cunId = list.get(i).id;
                            villageName = list.get(i).villageName;
                            address = list.get(i).address;
                        }
                    }
                    tv_tjfx1.setText(villageName);
                    return true;
                }
            }).show();
        } else if (v.getId() == R.id.rl_tjfx4) {//入住状态
            List<String>TJList = new ArrayList<>();
            for (int j = 0; j < categoryList.size(); j++) {
                TJList.add(categoryList.get(j).name.toString().trim());
            }
            final String[] arrt = (String[]) TJList.toArray(new String[TJList.size()]);
            // Preselects the current state text, which starts as "无"; arrt[0] is used only when
            // that text is empty.
            new ZDialogRadioGroup(mActivity).setTitle("请选择").setDatas(arrt, TextUtils.isEmpty(statusId_content) ? arrt[0] : statusId_content)
                    .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                        @Override
                        public boolean submit(Integer paramT1) {
                            // The picked name is turned back into its code by a name lookup, where
                            // the last matching category wins.
                            statusId_content = arrt[paramT1];
                            for (int i = 0; i < categoryList.size(); i++) {
                                if (TextUtils.equals(statusId_content, categoryList.get(i).name)) {
                                    statusId = categoryList.get(i).code;
                                    statusId_content = categoryList.get(i).name;
                                }
                            }
                            tv_tjfx4.setText(statusId_content);
                            return true;
                        }
                    }).show();
        } else if (v.getId() == R.id.rl_tjfx5) {//安置房建时间

            // Hides the soft keyboard before the date wheel opens.
            CommonUtil.backKeyborad(mActivity, v);
            new ZDialogWheelDate(mActivity).setTitle("选择时间").setDataSubmitListener(new ZDialogWheelDate.OnDateSubmitListener() {
                @Override
                public void onClick(int _year, int _month, int _dayOfMonth) {
                    // getFormat pads month and day to two digits, so month 3 and day 5 give
                    // "-03-05".
                    tv_tjfx5.setText(_year + "-" + getFormat(_month) + "-" + getFormat(_dayOfMonth));
                }
            }).show();
        } else if (v.getId() == R.id.tv_tjfx6) {//提交
            // Checks run in display order, and only the first empty field is reported before
            // returning.
            if (TextUtils.isEmpty(tv_tjfx1.getText().toString())) {
                ToastUtil.toastLong("缺少所属村（社区），请检查");
                return;
            }
            if (TextUtils.isEmpty(tv_tjfx2.getText().toString())) {
                ToastUtil.toastLong("缺少户主名，请检查");
                return;
            }
            if (TextUtils.isEmpty(tv_tjfx3.getText().toString())) {
                ToastUtil.toastLong("缺少居住人数，请检查");
                return;
            }
            if (TextUtils.isEmpty(tv_tjfx4.getText().toString())) {
                ToastUtil.toastLong("缺少居住状态，请检查");
                return;
            }
            if (TextUtils.isEmpty(tv_tjfx5.getText().toString())) {
                ToastUtil.toastLong("缺少安置房建时间，请检查");
                return;
            }
            TongjifenxiTijiaoApply addApply = new TongjifenxiTijiaoApply();
            // Null in add mode, non-null when editing the record loaded in onCreate.
            addApply.id = id_2;
            addApply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
            if (TextUtils.isEmpty(idCardHash)) {
                addApply.idCardHash = UserMgr.getIdCardHash();
            } else {
                addApply.idCardHash = idCardHash;
            }
            // Still "" when no village was picked or matched.
            addApply.villageId = cunId;
            addApply.address = address;
            addApply.name = tv_tjfx2.getText().toString();
            addApply.realNumber = tv_tjfx3.getText().toString();
            // May be null when the state text never matched a category code.
            addApply.state = statusId;
            // Turns the picked date into a full timestamp at midnight, for example "…-03-05
            // 00:00:00".
            addApply.completionTime = tv_tjfx5.getText().toString() + " 00:00:00";
            requestTag[2] = PELRIREXApiMgr.tongjifenxi_getdata3(addApply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
                @Override
                public void onSuccess(okhttp3.Response okResponse, BaseReplyBeanMaster2 reply) {
                    ToastUtil.toastLong("成功");
                    // Uses the same event constant as a delete before closing the page.
                    EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Statistics_DEL));
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    // Shows the server's error message after the base handling has run.
                    ToastUtil.toastShort(errorMsg);
                }

                @Override
                public void onFinished() {
                }
            });


        }
    }

    public String getDate() {
        // Formats the current time with the same pattern that submit produces for completionTime.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    private String getFormat(int num) {
        // Pads to at least two digits, so 7 gives "07" and 12 stays "12".
        return String.format("%02d", num);
    }


}
