/*
 * Last step of the recommendation form: it collects the recommender's optional name and required
 * mobile number, then previews or submits everything gathered in earlier steps. setIntentData must
 * run first, since it fills the fields that preview and submission read: images, video,
 * screenshot, location id, name, company, reason and file URLs. Preview opens PreviewActivity with
 * that data plus the two inputs. Submit validates, asks for confirmation, posts everything as
 * JSON, and on success opens ExampleDetailActivity and calls
 * BangYangActivityUtil.finishAllActivity. The request tag is kept so onDestroy can cancel a
 * pending upload.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.fragment;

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
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.util.SoftKeyboardUtil;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ExampleDetailActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.PreviewActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.BangYangActivityUtil;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyPushDataReplyBean;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class FXBYThirdStepFragment extends BaseFragment {
    private   ZConfirm                 zConfirm;
    /**
     * This one-element array stores the tag returned by ZHttp.postJson so it can be passed to
     * cancelRequest in onDestroy.
     */
    private   String[]                 requestTag = new String[1];//存放请求数据的tag

    private   TextView                 previousStep;
    private   TextView                 nextStep;
    private   TextView                 Preview_step;//预览
    private   EditText                 recommenderName;//推荐人姓名
    private   EditText                 recommenderPhone;//推荐人手机号

    private   ArrayList<FxbyBean>      images;
    /**
     * Replaced in setIntentData, where it becomes null if the Bundle has no "listImage" key.
     */
    private ArrayList<String> listImage=new ArrayList<>();
    private   FxbyBean                 video;
    private   FxbyBean                 videoScreenShot;
    private  String locationId;
    private  String name;
    private  String address;
    private  String company;
    private  String reason;
    private  String loctionurl;
    private  String surl;

    public  String DEFAULT_REGEX_LIMIT_CHINESE    = "[^\u4e00-\u9fa5]";

    //拒绝输入的汉字
    public final String CHINESE_RADICAL_DIGISTS   = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_fxbythree;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Reads the earlier steps' data by key; a key missing from the Bundle leaves the matching
     * field null, and preview and submit pass it on that way.
     */
    public void setIntentData(Bundle intent){
        images=intent.getParcelableArrayList("Images");//图片bean集合
        listImage=intent.getStringArrayList("listImage");//字符串集合
        video=intent.getParcelable("Video");//视频bean
        videoScreenShot=intent.getParcelable("ScreenShot");//视频截图bean
        locationId=intent.getString("locationId");//地址id
        name=intent.getString("Name");//名字
        address=intent.getString("Address");//地址名称
        company=intent.getString("Company");//公司
        reason=intent.getString("Reason");//推荐事由
        loctionurl=intent.getString("url");//文件的url
        surl=intent.getString("surl");//视频截图Url
    }

    private void initView() {
        recommenderName=(EditText)getView(R.id.name);
        recommenderPhone=(EditText)getView(R.id.phone);
        previousStep=(TextView) getView(R.id.previous_step);
        nextStep=(TextView)getView(R.id.next_step);
        Preview_step=(TextView) getView(R.id.Preview_step);
        // Only the recommender name is filtered while typing; the phone is checked on click.
        recommenderName.setFilters(new InputFilter[]{getInputFilter()});

    }

    public InputFilter getInputFilter(){
        //名字的输入
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is a deletion, and returning "" lets it go through.
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                for (int i = start; i < end; i++) {
                    // Each inserted character is tested on its own.
                    char c = source.charAt(i);
                    //过滤拼音
                    if (c != '。' && c != '，' && stringFilterChinese(String.valueOf(c))) {
                        // The whole inserted chunk is dropped, not just the offending character.
                        return "";
                    }
                    //阻止特殊字符输入
                    if (CHINESE_RADICAL_DIGISTS.contains(String.valueOf(c))) {
                        return "";
                    }
                }
                // null keeps the typed text as it is.
                return null;
            }

        };
        return filter;
    }

    //名字的输入
    public boolean stringFilterChinese(CharSequence str) {
        String regEx = DEFAULT_REGEX_LIMIT_CHINESE;
        // The pattern is compiled on every call, once per typed character from the filter.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // "王b" returns true and shows the toast; "王" returns false.
        if (m.find()) {
            ToastUtil.toastShort("姓名格式不正确");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancels the upload by its tag before teardown; if no submit has run, the array still
        // holds null.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();

    }

    private void initListener() {
        //上一步
        previousStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(mActivity);
                // Going back pops the fragment back stack.
                FXBYThirdStepFragment.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        //下一步
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交到服务器
               pushInfoToServer();


            }
        });
        //预览
        Preview_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rephone=recommenderPhone.getText().toString();
                String rename=recommenderName.getText().toString();
                // Preview checks only the phone; unlike submit, it does not run the recommender
                // name through stringFilterChinese.
                if (TextUtils.isEmpty(rephone)) {
                    ToastUtil.toastShort("请填写您的手机号码");

                } else if (!RegexUtil.isMobile(rephone)) {
                    ToastUtil.toastShort("手机号码格式不正确");

                } else {
                    // Preview gets the same data as submission plus the raw phone and name, so the
                    // user can review everything before sending.
                    Intent intent=new Intent(mActivity, PreviewActivity.class);
                    intent.putExtra("Video",video);
                    intent.putExtra("loctionurl",loctionurl);

                    intent.putParcelableArrayListExtra("Images",images);

                    intent.putStringArrayListExtra("listImage",listImage);

                    intent.putExtra("ScreenShot",videoScreenShot);
                    intent.putExtra("surl",surl);

                    intent.putExtra("Name",name);
                    intent.putExtra("locationId",locationId);
                    intent.putExtra("Address",address);
                    intent.putExtra("Company",company);

                    intent.putExtra("recommenderPhone",rephone);
                    intent.putExtra("rename",rename);

                    intent.putExtra("Reason",reason);
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * 以下为提交到服务
     *
     */
    private void pushInfoToServer() {
        // The name is optional: empty skips the check, but a non-empty name with any disallowed
        // character stops here.
        if (!(TextUtils.isEmpty(recommenderName.getText()))) {
            if (stringFilterChinese(recommenderName.getText().toString())){
                return;
            }
        }
         // The phone is required and must pass RegexUtil.isMobile before the confirmation dialog
         // is offered.
         if (TextUtils.isEmpty(recommenderPhone.getText())) {
            ToastUtil.toastShort("请填写您的手机号码");

        } else if (!RegexUtil.isMobile(recommenderPhone.getText().toString())) {
            ToastUtil.toastShort("手机号码格式不正确");

        } else {
            // A dialog is built only when none is showing, so repeated taps do not stack
            // confirmations; each accepted tap creates a new ZConfirm.
            if (zConfirm == null || !zConfirm.isShowing()) {
                zConfirm = ZConfirm.instance(mActivity)
                        .setMessage("信息提交后不可修改")
                        .setOKBtnText("确认提交")
                        .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                // The name is read when the user confirms, and an empty name is
                                // sent as "".
                                generateBangyang(TextUtils.isEmpty(recommenderName.getText())?"":recommenderName.getText().toString());
                                return true;
                            }
                        });
                zConfirm.show();
            }
        }
    }

    /**
     * 推荐上传
     *
     */
    private void generateBangyang(String referrerName) {
        // The submit button stays disabled from here until onFinished, blocking a second upload
        // while one is in flight.
        nextStep.setClickable(false);

        String url_test="http://api.bangyang.example/wsapi/foundclues/save";
        String url="";
        // The release build flag selects the production save URL; otherwise the test host is used.
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL){
            url= HttpUrlMaster.BANGYANG_SAVE;
        }else {
            url=url_test;
        }
        Map<String, Object> map = new HashMap<>();
        // Text fields are sent as "" when null or empty; locationId, video and screenshot go as
        // they are and may be null.
        map.put("recommendedName", TextUtils.isEmpty(name)?"": name);
        map.put("locationId", locationId);
        map.put("organization", TextUtils.isEmpty(company)?"":company);
        map.put("reason", TextUtils.isEmpty(reason)?"":reason);
        map.put("referrerName", !TextUtils.isEmpty(referrerName)?referrerName:"");
        map.put("referrerTelphone", recommenderPhone.getText().toString());


        // Missing images become an empty list, so the key is always present with a list value.
        map.put("images",images==null?new ArrayList<>():images);
        map.put("video",video);
        map.put("screenshot",videoScreenShot);

        // The returned tag is stored for onDestroy to cancel.
        requestTag[0] = ZHttp.postJson(url, map, new ZResponse<FxbyPushDataReplyBean>(FxbyPushDataReplyBean.class) {
            @Override
            public void onSuccess(Response response, FxbyPushDataReplyBean resObj) {
                // Without a reply or data, the user stays on this screen; onFinished still
                // re-enables the button.
                if (resObj==null||resObj.data==null){
                    return;
                }
                Intent intent=new Intent(mActivity,ExampleDetailActivity.class);
                intent.putExtra("Id",resObj.data.id);
                intent.putExtra("url",loctionurl);
                intent.putExtra("surl",surl);
                intent.putStringArrayListExtra("listImage",listImage);
                startActivity(intent);
                // Runs after startActivity, so the detail screen has already been requested when
                // finishAllActivity runs.
                BangYangActivityUtil.finishAllActivity();
            }

            @Override
            public void onError(int code, String error) {
                // Errors get only the base handling here, with no extra message.
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the button is always re-enabled.
                nextStep.setClickable(true);
            }
        });
    }

}
