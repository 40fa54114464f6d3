/*
 * Final step of the recommendation flow. It collects the referrer's name and mobile number, then
 * either opens a preview or, after a confirm dialog, posts everything to the push endpoint. The
 * recommended person's details, location id, image lists, video and screenshot arrive as Intent
 * extras in onCreate and are only carried forward, never edited here. The name is filtered as it
 * is typed and checked again on submit, while the phone number is checked on both preview and
 * submit. A successful post opens ExampleDetailActivity and then calls ActivityStack.finishAll(),
 * which is why this screen pushes itself onto ActivityStack in init and removes itself in
 * onDestroy.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.FxbyPushDataReplyBean;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import address.ActivityStack;
import gd.ApiUrls;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 填写推荐人信息并提交
 */
public class FXBYThreeActivity extends BaseActivity {

    private ArrayList<FxbyBean> images;
    private FxbyBean video;
    private EditText name;
    private EditText phone;
    private FxbyBean screenshot;
    private String locationId;
    private String recommendName;
    private String address;
    private String organization;
    private String reason;
    /**
     * One-slot holder for the id returned by the submit request, so onDestroy can cancel a post
     * still in flight; a second submit overwrites the slot.
     */
    private String[] ids = new String[1];

    private TextView back;           //上一步
    private TextView next;           //下一步
    private TextView preview_button;  //预览
    /**
     * Read from the "url" extra; sent to the detail screen under "url" and to the preview under
     * "loctionurl".
     */
    private String url;

    /**
     * Kept so confirmSubmit can refuse to open a second confirm dialog while one is showing.
     */
    private b_2 dialog;

    /**
     * Replaced in onCreate by the "listImage" extra and handed unchanged to the preview and detail
     * screens.
     */
    private ArrayList<String> listImages = new ArrayList<>();

    /**
     * Must run before setOnClickListener, which dereferences the views bound here; it also
     * installs the typing filter on the name field.
     */
    private void init() {
        back = getView(R.id.previous_step);
        next = getView(R.id.next_step);

        preview_button = getView(R.id.Preview_step);
        name = getView(R.id.name);
        phone = getView(R.id.phone);

        ActivityStack.push(FXBYThreeActivity.this);

        name.setFilters(new InputFilter[]{createFilter()});
    }

    private void actionSubmitData(String linkName) {
        // Blocks repeat taps on the next button until onFinished re-enables it, whether the
        // request succeeded or failed.
        next.setClickable(false);
        String requestUrl = ApiUrls.FXBY_PUSH_DATA;
        Map<String, Object> params = new HashMap<>();
        // Null or empty text fields are sent as empty strings, while locationId, video and
        // screenshot are sent as they are, possibly null.
        params.put("recommendedName", TextUtils.isEmpty(recommendName) ? "" : recommendName);
        params.put("locationId", locationId);           //地址ID
        params.put("organization", TextUtils.isEmpty(organization) ? "" : organization);
        params.put("reason", TextUtils.isEmpty(reason) ? "" : reason);
        params.put("referrerName", TextUtils.isEmpty(linkName) ? "" : linkName);
        params.put("referrerTelphone", phone.getText().toString());      //电话
        // A missing image list is sent as an empty list rather than null.
        ArrayList<FxbyBean> imag = images == null ? new ArrayList<FxbyBean>() : images;
        params.put("images", imag);
        params.put("video", video);
        params.put("screenshot", screenshot);

        // Keeps the request id so onDestroy can cancel the post if the screen closes first.
        ids[0] = RequestHelper.postObjectUrlEncoded(
                requestUrl,
                params,
                new ZResponse<FxbyPushDataReplyBean>(FxbyPushDataReplyBean.class) {
                    @Override
                    public void onSuccess(Response response, FxbyPushDataReplyBean bean) {
                        // Nothing happens unless the reply carries data; without it the user stays
                        // here and onFinished re-enables the button.
                        if (bean != null && bean.data != null) {
                            ToastUtil.toastShort(TextUtils.isEmpty(bean.message) ? "推荐成功" : bean.message);

                            Intent intent = new Intent(mActivity, ExampleDetailActivity.class);
                            intent.putExtra("Id", bean.data.id);
                            intent.putExtra("url", url);
                            intent.putStringArrayListExtra("listImage", listImages);
                            startActivity(intent);
                            // Runs after startActivity, so the detail screen is already launched
                            // when the stacked flow screens are closed.
                            ActivityStack.finishAll();  //关闭进入以下的所有界面
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        next.setClickable(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Adds nothing of its own; the ZResponse base handling is all that runs on
                        // error.
                        super.onError(code, msg);
                    }
                }
        );
    }

    private void setOnClickListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSubmit();
            }
        });

        preview_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview validates only the phone number, not the name, so the name is passed as
                // typed, even when empty.
                String phone1 = phone.getText().toString();
                String rename = name.getText().toString();
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtil.toastShort("请填写您的手机号码");
                    return;
                } else if (!RegexUtil.isMobile(phone1)) {
                    ToastUtil.toastShort("手机号码格式不正确");
                    return;
                }
                Intent intent = new Intent(FXBYThreeActivity.this, PreviewActivity.class);

                intent.putExtra("Video", video);
                intent.putExtra("loctionurl", url);
                intent.putParcelableArrayListExtra("Images", images);
                intent.putStringArrayListExtra("listImage", listImages);
                intent.putExtra("ScreenShot", screenshot);
                intent.putExtra("Name", recommendName);
                intent.putExtra("locationId", locationId);
                intent.putExtra("Address", address);
                intent.putExtra("Company", organization);
                intent.putExtra("recommenderPhone", phone1);
                intent.putExtra("rename",rename);
                intent.putExtra("Reason", reason);
                startActivity(intent);
            }
        });
    }


    /**
     * Checks run in this order: the name (optional, but if present it must pass hasInvalidName),
     * then the phone (required, and it must pass RegexUtil.isMobile), then the dialog guard. Each
     * failure returns after at most one toast.
     */
    private void confirmSubmit() {
        if (!TextUtils.isEmpty(name.getText())) {
            if (hasInvalidName(name.getText().toString())) {
                return;
            }
        }
        if (TextUtils.isEmpty(phone.getText())) {
            ToastUtil.toastShort("请填写您的手机号码");
            return;
        } else if (!RegexUtil.isMobile(phone.getText().toString())) {
            ToastUtil.toastShort("手机号码格式不正确");
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // The dialog's submit callback reads the name field at the moment the user confirms and
        // sends "" when it is empty.
        dialog = b_2.f(mActivity)
                .i("信息提交后不可修改")
                .j("确认提交")
                .e(new c_2.c_3() {
                    @Override
                    public boolean submit() {
                        // 上报数据
                        actionSubmitData(TextUtils.isEmpty(name.getText()) ? "" : name.getText().toString());
                        return true;
                    }
                });

        dialog.show();
    }


    //禁止数字和英文
    public String pattern = "[^\u4E00-\u9FA5]";

    /**
     * Compiles the pattern on every call, and find() stops at the first character outside the
     * range. For example, "张三" gives false, while "张3" matches '3' and gives true. The toast is a
     * side effect, so calls from the input filter also toast while the user types.
     */
    public boolean hasInvalidName(CharSequence name) { // 含有非汉字字符时提示并返回 true
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(name);
        if (m.find()) {
            ToastUtil.toastShort("姓名格式不正确");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Characters the input filter rejects one by one through indexOf, even when they pass
     * hasInvalidName.
     */
    public final String forbiddenCharacters = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";

    /**
     * Android passes the inserted text as source[start, end); returning "" drops the whole
     * insertion and returning null keeps it unchanged.
     */
    public InputFilter createFilter() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive with an empty source, so returning "" lets them go through,
                // since nothing was being inserted.
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                for (; start < end; start++) {
                    // This test looks at the whole source, not the current character, and is
                    // skipped when the source contains 。 or ，. For example, typing "a" finds a
                    // character outside the range, so the insertion is dropped with a toast.
                    if (!source.toString().contains("。") && !source.toString().contains("，")
                            && hasInvalidName(source)) {
                        return "";
                    }
                    // One forbidden character anywhere in the inserted text rejects all of it.
                    if (forbiddenCharacters.indexOf(source.charAt(start)) >= 0) {
                        return "";
                    }
                }
                return null;
            }
        };
        return filter;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fxbythree);

        setToolbarTitle("推荐人选");

        // init binds the views, extras are read next, and setOnClickListener comes last because it
        // dereferences the bound views.
        init();
        // Each getter returns null when the previous step did not supply that extra.
        images = getIntent().getParcelableArrayListExtra("Images"); // 得到图片信息
        listImages = getIntent().getStringArrayListExtra("listImage"); // 得到图片信息
        video = getIntent().getParcelableExtra("Video"); // 视频信息
        screenshot = getIntent().getParcelableExtra("ScreenShot");// 视频截图信息

        locationId = getIntent().getStringExtra("locationId");  //上个界面传来的地址id
        recommendName = getIntent().getStringExtra("Name");     //被推荐的人姓名
        address = getIntent().getStringExtra("Address");        //地址名称
        organization = getIntent().getStringExtra("Company");         //工作单位
        reason = getIntent().getStringExtra("Reason");          //事迹
        url = getIntent().getStringExtra("url");

        setOnClickListener();
    }

    @Override
    protected void onDestroy() {
        // Cancels the stored submit request, if one was made, before the screen goes away.
        RequestHelper.cancelRequests(ids);
        ActivityStack.remove(this);
        super.onDestroy();
    }

    /**
     * Back, the toolbar's left button and the previous-step button all just finish this screen,
     * and nothing typed here is kept.
     */
    private void exitPage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        exitPage();
    }
}
