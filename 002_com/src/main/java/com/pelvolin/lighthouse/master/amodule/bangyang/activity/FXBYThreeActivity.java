/*
 * Collects the recommender's name and mobile number as the last page of the recommendation flow,
 * carrying the earlier pages' data that onCreate reads from Intent extras. The name is optional
 * but limited to Chinese characters, both by an input filter while typing and by a second regex
 * check at submit. The phone is required and must pass RegexUtil.isMobile. The preview button
 * forwards everything to PreviewActivity, while the submit button asks for confirmation and then
 * posts the data as JSON. On a successful save it opens the detail page and calls
 * finishAllActivity, and onDestroy cancels any request still pending.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.BangYangActivityUtil;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyPushDataReplyBean;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * 帮扶榜样页面的第三个页面
 */
public class FXBYThreeActivity extends BaseActivity {
    private EditText recommenderName;
    private EditText recommenderPhone;
    private TextView previousStep;
    private TextView nextStep;
    private ZConfirm zConfirm;
    private String locationId;
    private String name;
    private String address;
    private String company;
    private String reason;
    private String loctionurl;
    /**
     * Holds the tag returned by ZHttp.postJson for the save request so onDestroy can cancel it;
     * there is one slot, so a later submit replaces the earlier tag.
     */
    private String[] requestTag = new String[1];
    private ArrayList<FxbyBean> images;
    /**
     * Replaced by the "listImage" extra in onCreate, so it is null when the caller did not send
     * that key; it is only handed on to later pages.
     */
    private ArrayList<String> listImage = new ArrayList<>();
    private FxbyBean video;
    private FxbyBean videoScreenShot;
    private TextView Preview_step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxbythree);
        setToolbarTitle("推荐人选");
        // initView runs before the extras are read. It only binds views, installs the name filter
        // and registers this activity with BangYangActivityUtil, so none of it needs them.
        initView();
        // Each extra below is null when its key is absent. generateBangyang turns null strings
        // into "" and a null image list into an empty list, but it sends locationId, video and the
        // screenshot as they are.
        images = getIntent().getParcelableArrayListExtra("Images");
        listImage = getIntent().getStringArrayListExtra("listImage");
        video = getIntent().getParcelableExtra("Video");
        videoScreenShot = getIntent().getParcelableExtra("ScreenShot");
        locationId = getIntent().getStringExtra("locationId");
        name = getIntent().getStringExtra("Name");
        address = getIntent().getStringExtra("Address");
        company = getIntent().getStringExtra("Company");
        reason = getIntent().getStringExtra("Reason");
        loctionurl = getIntent().getStringExtra("url");
        initListener();
    }


    private void initView() {
        recommenderName = (EditText) getView(R.id.name);
        recommenderPhone = (EditText) getView(R.id.phone);
        previousStep = (TextView) getView(R.id.previous_step);
        nextStep = (TextView) getView(R.id.next_step);
        Preview_step = (TextView) getView(R.id.Preview_step);
        // Pairs with removeActivityFromList in onDestroy, and puts this page in the list on which
        // finishAllActivity is called after a successful save.
        BangYangActivityUtil.addActivityToList(this);
        recommenderName.setFilters(new InputFilter[]{getInputFilter()});
    }

    // 限制输入内容为中文
    public InputFilter getInputFilter() {
        // Called for each edit with the inserted chunk source[start, end). Returning "" drops the
        // chunk and returning null keeps it unchanged. For example, typing "张三" has no character
        // outside the range, so it gets null and is kept; typing "a" fails the regex, shows the
        // toast and is dropped.
        InputFilter filterStr = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is a deletion, and returning "" keeps it empty, so deleting
                // characters is never blocked.
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                for (int i = start; i < end; i++) {
                    // Chunks containing 。 or ， skip the Chinese-only check, so such punctuation
                    // passes here. pushInfoToServer's own stringFilterChinese call rejects it at
                    // submit, because both marks lie outside the allowed range.
                    if (!source.toString().contains("。") && !source.toString().contains("，")) {
                        // The check runs on the whole chunk, so one bad character rejects an
                        // entire pasted string; its result is the same on every loop pass.
                        if (stringFilterChinese(source)) {
                            return "";
                        }
                    }
                    // The chunk is dropped when any of its characters occurs in
                    // CHINESE_RADICAL_DIGISTS.
                    if (CHINESE_RADICAL_DIGISTS.indexOf(source.charAt(i)) >= 0) {
                        return "";
                    }
                }
                return null;
            }
        };
        return filterStr;
    }

    public boolean stringFilterChinese(CharSequence str) {
        String regEx = DEFAULT_REGEX_LIMIT_CHINESE;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        if (m.find()) {
            ToastUtil.toastShort("姓名格式不正确");
            return true;
        }
        return false;
    }
    public String DEFAULT_REGEX_LIMIT_CHINESE = "[^\u4e00-\u9fa5]";
    /**
     * Searched with indexOf as a plain string and never compiled as a regex, so every character of
     * the literal counts as a match.
     */
    public final String CHINESE_RADICAL_DIGISTS = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";


    @Override
    protected void onDestroy() {
        // Cancels by the tag stored in generateBangyang; if no submit happened, the slot is still
        // null.
        ZHttp.cancelRequest(requestTag);
        BangYangActivityUtil.removeActivityFromList(this);
        super.onDestroy();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        finishActivityShow();
    }

    @Override
    public void onBackPressed() {
        finishActivityShow();
    }

    private void initListener() {
        // 点击上一步按钮，关闭当前页面
        previousStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivityShow();
            }
        });
        // 点击提交按钮
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushInfoToServer();
            }
        });
        Preview_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview validates only the phone, with the same two checks as pushInfoToServer;
                // the name is forwarded as typed, possibly empty.
                String recommenderPhoneString = recommenderPhone.getText().toString();
                String recommenderNameString = recommenderName.getText().toString();
                if (TextUtils.isEmpty(recommenderPhoneString)) {
                    ToastUtil.toastShort("请填写您的手机号码");
                    return;
                }
                if (!RegexUtil.isMobile(recommenderPhoneString)) {
                    ToastUtil.toastShort("手机号码格式不正确");
                    return;
                }
                Intent intent = new Intent(FXBYThreeActivity.this, PreviewActivity.class);
                intent.putExtra("Video", video);
                // The location url is forwarded under the key "loctionurl", while it was received
                // under "url".
                intent.putExtra("loctionurl", loctionurl);
                intent.putParcelableArrayListExtra("Images", images);
                intent.putStringArrayListExtra("listImage",listImage);
                intent.putExtra("ScreenShot", videoScreenShot);
                intent.putExtra("Name", name);
                intent.putExtra("locationId", locationId);
                intent.putExtra("Address", address);
                intent.putExtra("Company", company);
                intent.putExtra("recommenderPhone", recommenderPhoneString);
                intent.putExtra("rename", recommenderNameString);
                intent.putExtra("Reason", reason);
                startActivity(intent);

            }
        });
    }


    /**
     * 关闭当前页面
     */
    private void finishActivityShow() {
        finish();
    }


    //第三个页面-推荐人选
    private void pushInfoToServer() {
        // The name is optional: an empty field skips the check, while a non-empty one must lie
        // entirely in range, and stringFilterChinese has already shown its toast before this
        // return.
        if (!TextUtils.isEmpty(recommenderName.getText()) && stringFilterChinese(recommenderName.getText().toString())) {
            return;
        }

        if (TextUtils.isEmpty(recommenderPhone.getText())) {
            ToastUtil.toastShort("请填写您的手机号码");
            return;
        }
        if (!RegexUtil.isMobile(recommenderPhone.getText().toString())) {
            ToastUtil.toastShort("手机号码格式不正确");
            return;
        }
        // A new dialog is built only when none exists or the previous one is closed, so a second
        // tap while it is open does not stack another dialog.
        if (zConfirm == null || !zConfirm.isShowing()) {
            zConfirm = ZConfirm.instance(mActivity)
                    .setMessage("信息提交后不可修改")
                    .setOKBtnText("确认提交")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            // An empty name field is sent as "".
                            generateBangyang(TextUtils.isEmpty(recommenderName.getText()) ? "" : recommenderName.getText().toString());
                            return true;
                        }
                    });
            zConfirm.show();
        }
    }

    /**
     * 生成数据
     */
    private void generateBangyang(String recommendName) {
        // Stays disabled until onFinished re-enables it, so taps during the request cannot start a
        // second save.
        nextStep.setClickable(false);
        String url = HttpUrlMaster.BANGYANG_SAVE;
        Map<String, Object> params = new HashMap<>();
        params.put("recommendedName", TextUtils.isEmpty(name) ? "" : name);
        params.put("locationId", locationId);
        params.put("organization", TextUtils.isEmpty(company) ? "" : company);
        params.put("reason", TextUtils.isEmpty(reason) ? "" : reason);
        params.put("referrerName", TextUtils.isEmpty(recommendName) ? "" : recommendName);
        params.put("referrerTelphone", recommenderPhone.getText().toString());
        // A null image list becomes an empty list, so the images key always gets a list.
        params.put("images", images == null ? new ArrayList() : images);
        params.put("video", video);
        params.put("screenshot", videoScreenShot);
        requestTag[0] = ZHttp.postJson(url, params, new ZResponse<FxbyPushDataReplyBean>(FxbyPushDataReplyBean.class) {

            @Override
            public void onSuccess(Response response, FxbyPushDataReplyBean resObj) {
                // A response without data shows nothing and leaves the user on this page. Only
                // with data does it toast the server message, falling back to "推荐成功", open
                // ExampleDetailActivity with the new id and call finishAllActivity.
                if (resObj != null && resObj.data != null) {
                    ToastUtil.toastShort(TextUtils.isEmpty(resObj.message) ? "推荐成功" : resObj.message);
                    Intent intent = new Intent(mActivity, ExampleDetailActivity.class);
                    intent.putExtra("Id", resObj.data.id);
                    intent.putExtra("url", loctionurl);
                    intent.putStringArrayListExtra("listImage",listImage);
                    startActivity(intent);
                    BangYangActivityUtil.finishAllActivity();
                }
            }

            @Override
            public void onError(int errCode, String e) {
                super.onError(errCode, e);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Re-enables the submit button that generateBangyang disabled before posting.
                nextStep.setClickable(true);
            }
        });
    }


}
