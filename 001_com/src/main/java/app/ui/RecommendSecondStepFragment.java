/*
 * Final step of the recommendation form. It collects the recommender's optional name and required
 * phone and combines them with values from earlier steps, which restoreArguments copies out of a
 * Bundle into fields. Preview opens a preview screen with every value. Next step validates the
 * input, asks for confirmation, and then submitClue posts the clue. On success it opens the detail
 * screen and calls ActivityStack.finishAll. The request handle is kept so that onDestroy can
 * cancel a pending save.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ExampleDetailActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.PreviewActivity;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyPushDataReplyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import address.ActivityStack;

import api.ApiUrls;
import app.http.RequestHelper;
import app.util.ActivityHelper;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class RecommendSecondStepFragment extends BaseFragment {

    private EditText nameInput;
    private EditText phoneInput;
    private TextView previousStepView;
    private TextView nextStepView;
    private TextView previewStepView;
    private com.zcolin.gui.ZConfirm dialog;

    /**
     * These fields are filled only by restoreArguments. Until it runs they are null and imageList
     * is empty, so it must run before preview or submit.
     */
    private String locationId;
    private String name;
    private String address;
    private String company;
    private ArrayList<FxbyBean> images;
    private FxbyBean video;
    private FxbyBean screenshot;
    private String reason;
    private String url;
    private String surl;
    private ArrayList<String> imageList = new ArrayList<>();

    /**
     * Holds the handle returned by the latest save; onDestroy passes this array to
     * RequestHelper.cancelRequests.
     */
    private String[] requestHandle = new String[1];

    public String nameRegex = "[^\u4e00-\u9fa5]";
    public final String illegalChars = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";

    /**
     * The parameter name is the recommender's name typed here, while this.name is the recommended
     * person from step one. The button stays disabled until onFinished, so repeated taps cannot
     * post twice.
     */
    private void submitClue(String name) {
        nextStepView.setClickable(false);
        String saveUrl = BuildConfigyewu.SERVER_IS_RELEASE_URL ? ApiUrls.FOUND_CLUES_SAVE : "http://api.appserver.example/wsapi/foundclues/save";
        Map<String, Object> values = new HashMap<>();
        values.put("recommendedName", TextUtils.isEmpty(this.name) ? "" : this.name);
        // locationId, video and screenshot are sent as they are and may be null. A null image list
        // becomes an empty list instead.
        values.put("locationId", locationId);
        values.put("organization", TextUtils.isEmpty(company) ? "" : company);
        values.put("reason", TextUtils.isEmpty(reason) ? "" : reason);
        values.put("referrerName", TextUtils.isEmpty(name) ? "" : name);
        // The phone is read again at send time. confirmSubmit checked it before the dialog opened.
        values.put("referrerTelphone", phoneInput.getText().toString());
        values.put("images", images == null ? new ArrayList<>() : images);
        values.put("video", video);
        values.put("screenshot", screenshot);

        requestHandle[0] = RequestHelper.postObjectUrlEncoded(saveUrl, values, new ZResponse<FxbyPushDataReplyBean>(FxbyPushDataReplyBean.class) {
            @Override
            public void onSuccess(Response call, FxbyPushDataReplyBean fxbyPushDataReplyBean) {
                // Navigation happens only when the reply carries data. Otherwise the only visible
                // effect is the button turning clickable again in onFinished.
                if (fxbyPushDataReplyBean != null && fxbyPushDataReplyBean.data != null) {
                    Intent intent = new Intent(mActivity, ExampleDetailActivity.class);
                    // The detail screen gets the new server id plus the url, surl and image list
                    // carried over from earlier steps.
                    intent.putExtra("Id", fxbyPushDataReplyBean.data.id);
                    intent.putExtra("url", url);
                    intent.putExtra("surl", surl);
                    intent.putStringArrayListExtra("listImage", imageList);

                    startActivity(intent);
                    //关闭所有页面
                    ActivityStack.finishAll();

                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                nextStepView.setClickable(true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    private void confirmSubmit() {

        // The name is optional, but if present it must pass the character check.
        // containsInvalidName toasts on its own, so this branch returns silently. The phone is
        // required and must satisfy RegexUtil.isMobile.
        if (!TextUtils.isEmpty(nameInput.getText()) && containsInvalidName(nameInput.getText().toString())){
            return;
        }else if (TextUtils.isEmpty(phoneInput.getText())) {
            ToastUtil.toastShort("请填写您的手机号码");
        } else if (!RegexUtil.isMobile(phoneInput.getText().toString())) {
            ToastUtil.toastShort("手机号码格式不正确");
        } else {
            // A new dialog is built only when none is showing, so repeated taps do not stack
            // dialogs.
            if (dialog == null || !dialog.isShowing()) {
                dialog = com.zcolin.gui.ZConfirm.instance(mActivity)
                        .setMessage("信息提交后不可修改")
                        .setOKBtnText("确认提交")
                        .addSubmitListener(new com.zcolin.gui.ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                // The name field is read at confirm time, not when the dialog
                                // opened.
                                submitClue(TextUtils.isEmpty(nameInput.getText()) ? "" : nameInput.getText().toString());
                                return true;
                            }
                        });
                dialog.show();

            }
        }
    }

    private void initListener() {
        previousStepView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityHelper.hideSoftInput(mActivity);
                getActivity().getSupportFragmentManager().Z0();
            }
        });
        nextStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSubmit();
            }
        });

        previewStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview checks only the phone. The recommender name is passed as typed under
                // "rename", and url travels under the "loctionurl" key.
                String phone = phoneInput.getText().toString();
                String rename = nameInput.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastShort("请填写您的手机号码");
                } else if (!RegexUtil.isMobile(phone)) {
                    ToastUtil.toastShort("手机号码格式不正确");
                } else {
                    Intent intent = new Intent(mActivity, PreviewActivity.class);

                    intent.putExtra("Video", video);
                    intent.putExtra("loctionurl", url);
                    intent.putParcelableArrayListExtra("Images", images);
                    intent.putStringArrayListExtra("listImage", imageList);
                    intent.putExtra("ScreenShot", screenshot);
                    intent.putExtra("surl", surl);

                    intent.putExtra("Name", name);
                    intent.putExtra("locationId", locationId);
                    intent.putExtra("Address", address);
                    intent.putExtra("Company", company);
                    intent.putExtra("recommenderPhone", phone);
                    intent.putExtra("rename", rename);
                    intent.putExtra("Reason", reason);

                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        nameInput = getView(R.id.name);
        phoneInput = getView(R.id.phone);
        previousStepView = getView(R.id.previous_step);
        nextStepView = getView(R.id.next_step);
        previewStepView = getView(R.id.Preview_step);
        nameInput.setFilters(new InputFilter[]{createNameFilter()});
    }

    public void restoreArguments(Bundle bundle) {
        // The keys must match the ones the sender used. A missing list key yields null here,
        // including for imageList.
        images = bundle.getParcelableArrayList("Images");
        imageList = bundle.getStringArrayList("listImage");
        video = bundle.getParcelable("Video");
        screenshot = bundle.getParcelable("ScreenShot");
        locationId = bundle.getString("locationId");
        name = bundle.getString("Name");
        address = bundle.getString("Address");
        company = bundle.getString("Company");
        reason = bundle.getString("Reason");
        url = bundle.getString("url");
        surl = bundle.getString("surl");
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
        initListener();

    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_fxbythree;
    }

    @Override
    public void onDestroy() {
        // Cancels any request whose handle is stored in requestHandle before the fragment is torn
        // down.
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    /**
     * Same rule as in the first step: true, with a toast, on any character outside U+4E00 to
     * U+9FA5.
     */
    public boolean containsInvalidName(CharSequence name){

        Pattern p = Pattern.compile(nameRegex);
        Matcher m = p.matcher(name);
        if (m.find()){
            ToastUtil.toastShort("姓名格式不正确");
            return true;
        }
        return false;
    }

    public InputFilter createNameFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                //拒绝非汉字（句号、逗号除外）和偏旁部首
                for (int i = start; i < end; i++) {
                    // Each inserted character is tested on its own.
                    char c = source.charAt(i);
                    // The punctuation test runs first, so 。 and ， are kept without calling
                    // containsInvalidName and without showing its toast.
                    if (c != '。' && c != '，' && containsInvalidName(String.valueOf(c))) {
                        return "";
                    } else if ("[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]".contains(String.valueOf(c))) {
                        return "";
                    }
                }
                // Null accepts the inserted text unchanged.
                return null;
            }
        };
    }
}
