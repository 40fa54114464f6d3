/*
 * Collects the first step of a recommendation form: a name limited to Chinese characters, a
 * location picked from a server-loaded tree, and an optional company, then passes them on to
 * FXBYSecondStepActivity. The name is checked twice through stringFilterChinese: by an InputFilter
 * while typing and again by checkInputData on submit. Tapping the location view fetches the tree
 * and opens an AddressUtil picker bound to that view, whose text and tag checkInputData later
 * reads. The activity registers itself with BangYangActivityUtil on creation and unregisters on
 * destroy, and both back paths finish the whole registered flow.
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

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.AddressUtil;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.BangYangActivityUtil;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.bangyang.AddressBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyReplyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyVideoReplyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.ProvinceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class FXBYFirstStepActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_first_step);
        setToolbarTitle("推荐人选");
        initView();
        initListener();
        BangYangActivityUtil.addActivityToList(this);
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        BangYangActivityUtil.finishAllActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BangYangActivityUtil.finishAllActivity();
    }

    @Override
    protected void onDestroy() {
        BangYangActivityUtil.removeActivityFromList(this);
        super.onDestroy();
    }

    private TextView address;
    private TextView nextStep;
    private EditText name;
    private EditText company;

    private void initView() {
        name = (EditText) getView(R.id.name);
        address = (TextView) getView(R.id.address);
        company = (EditText) getView(R.id.company);
        nextStep = (TextView) getView(R.id.next_step);
        // Only the name gets this filter; the company field accepts any text.
        name.setFilters(new InputFilter[]{getInputFilter()});
    }

    /**
     * 设置名字EditText输入限制
     */
    public InputFilter getInputFilter() {
        // Under the InputFilter contract, returning an empty string discards the inserted text and
        // returning null keeps it unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // A deletion arrives with an empty source, and returning "" still lets the
                // replaced range be removed.
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                // The Chinese-only check judges the whole inserted text, whether it is a single key
                // or a paste; the radical check looks at each character i.
                for (int i = start; i < end; i++) {
                    // 含非汉字字符（句号、逗号除外）时拒绝输入
                    if (stringFilterChinese(source)
                            && !source.toString().contains("\u3002")
                            && !source.toString().contains("\uff0c")) {
                        // Because both punctuation tests look at the whole text, any text
                        // containing either mark skips this rejection, whatever else it holds, and
                        // is then checked only for radicals.
                        return "";
                    }

                    // Each character is looked up in the constant, so one radical anywhere in the
                    // text rejects it.
                    if (CHINESE_RADICAL_DIGISTS.indexOf(source.charAt(i)) >= 0) {
                        return "";
                    }

                }
                return null;
            }
        };
        return filter;


    }

    /**
     * Matches any single character outside the CJK Unified Ideographs range U+4E00 to U+9FA5, so
     * one find() hit means the text is not all Chinese.
     */
    public String DEFAULT_REGEX_LIMIT_CHINESE = "[^\u4e00-\u9fa5]";

    // 字符串中含有非汉字字符时提示并返回true
    public boolean stringFilterChinese(CharSequence str) {
        String regEx = DEFAULT_REGEX_LIMIT_CHINESE;

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        // An empty string has no match and returns false; the toast fires for every caller,
        // including each rejected keystroke in the input filter.
        if (m.find()) {
            ToastUtil.toastShort("姓名格式不正确");
            return true;
        }

        return false;
    }

    /**
     * Read with indexOf rather than compiled as a pattern, so each character of the literal, the
     * square brackets included, counts as a rejected character.
     */
    public final String CHINESE_RADICAL_DIGISTS = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";

    private void initListener() {
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止重复点击
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // The comparison is strict: with the last accepted tap at t, a tap at t+800 or
                // exactly t+1000 is ignored and one at t+1200 is accepted; the first tap always
                // passes because lastClickTime starts at 0.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    getServerAddressData();
                }
            }
        });
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInputData();
            }
        });
    }

    private void checkInputData() {
        if (TextUtils.isEmpty(name.getText())) {
            ToastUtil.toastShort("请填写推荐党员的姓名");
        } else {

            // stringFilterChinese shows its own toast, so the early return needs no message here.
            if (stringFilterChinese(name.getText().toString())) {

                return;
            }
            if (TextUtils.isEmpty(address.getText())) {
                ToastUtil.toastShort("请选择推荐党员所在地");
            } else {
                Intent intent = new Intent(mActivity, FXBYSecondStepActivity.class);
                intent.putExtra("Name", name.getText().toString());
                intent.putExtra("Address", address.getText().toString());
                // The cast throws ClassCastException if the tag holds something other than a
                // String; an unset tag passes null.
                intent.putExtra("locationId", (String) address.getTag());
                // An empty company is sent as "" so the extra is always present.
                intent.putExtra("Company", TextUtils.isEmpty(company.getText()) ? "" : company.getText().toString());
                // Request code 1000 is sent, but onActivityResult only delegates to the
                // superclass.
                startActivityForResult(intent, 1000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public void getServerAddressData() {

        HttpHeaderUtil.get(HttpUrlMaster.BANGYANG_TREELIST, new ZResponse<AddressBean>(AddressBean.class) {
            @Override
            public void onSuccess(Response response, final AddressBean resObj) {
                // A null response or null list shows no picker and no message.
                if (resObj != null && resObj.getDatalist() != null) {
                    ArrayList<ProvinceBean> mProvinceBeanArrayList = new ArrayList<ProvinceBean>();
                    // The data list is copied into a new ArrayList, the type the AddressUtil
                    // constructor takes.
                    mProvinceBeanArrayList.addAll(resObj.getDatalist());
                    AddressUtil addressUtil = new AddressUtil(mActivity, mProvinceBeanArrayList);
                    addressUtil.gettv_address(address);
                    addressUtil.show();

                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Concatenating with "" turns a null error into the text "null" instead of passing
                // null to the toast.
                ToastUtil.toastShort("" + error);
            }
        });
    }


    private FxbyVideoReplyBean fxbyVideo;
    private FxbyReplyBean fxbyImages;
    private ArrayList<String> listImage = new ArrayList<>();
    private FxbyVideoReplyBean fxbyVideoScreenShot;
    private boolean[] uploadTag = new boolean[3];


}
