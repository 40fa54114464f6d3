package com.pelvolin.lighthouse.master.amodule.bangyang.fragment;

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
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.SoftKeyboardUtil;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.AddressUtil;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.bangyang.AddressBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.ProvinceBean;
import com.pelvolin.qhdj.BuildConfigyewu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FXBYFirstStepFragment extends BaseFragment{

    /**
     * Minimum gap in milliseconds between accepted address clicks; a click is handled only when
     * strictly more than this has passed since the last accepted one.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first click always passes, because current epoch milliseconds are far
     * above 1000.
     */
    private long lastClickTime = 0;

    private EditText name;
    private TextView address;
    private EditText company;
    private TextView nextStep;

    public  String DEFAULT_REGEX_LIMIT_CHINESE    = "[^\u4e00-\u9fa5]";

    //拒绝输入的汉字
    public final String CHINESE_RADICAL_DIGISTS   = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";

    public FXBYFirstStepFragment() {
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        name = (EditText) getView(R.id.name);
        address = (TextView) getView(R.id.address);
        company = (EditText) getView(R.id.company);
        nextStep = (TextView) getView(R.id.next_step);
        // Only the name field is filtered; company input is not restricted.
        name.setFilters(new InputFilter[]{getInputFilter()});
    }

    public InputFilter getInputFilter(){
        //名字的输入
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is a deletion; returning "" replaces the removed range with
                // nothing, so deletions still go through.
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                for (int i = start; i < end; i++) {
                    // Each inserted character is tested on its own.
                    char c = source.charAt(i);
                    //过滤拼音
                    if (c != '。' && c != '，' && stringFilterChinese(String.valueOf(c))) {
                        // Returning "" drops the whole inserted chunk, not only the bad character:
                        // pasting "张a" inserts nothing at all.
                        return "";
                    }
                    //阻止特殊字符输入
                    if (CHINESE_RADICAL_DIGISTS.contains(String.valueOf(c))) {
                        return "";
                    }
                }
                // null tells the EditText to keep the source unchanged.
                return null;
            }
        };
        return filter;
    }

    //名字的输入
    public boolean stringFilterChinese(CharSequence str) {
        String regEx = DEFAULT_REGEX_LIMIT_CHINESE;
        // The pattern is compiled anew on every call, which means once per typed character when
        // called from the filter.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // find() succeeds on the first disallowed character anywhere: "李a" returns true and shows
        // the format toast, while "李" returns false.
        if (m.find()) {
            ToastUtil.toastShort("姓名格式不正确");
            return true;
        }
        return false;
    }

    //监听
    private void initListener() {
        //地址的监听
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                //重复点击的时间间隔
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    // Only accepted clicks move the window, so a burst of taps cannot keep pushing
                    // it forward.
                    lastClickTime = currentTime;
                    //进入选择地址页面
                    getServerAddressData();
                }
            }
        });
        //下一步
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入第二个fragment 推荐事由及照片
                checkInputData();
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
    }

    private void checkInputData() {
        if (TextUtils.isEmpty(name.getText())) {
            ToastUtil.toastShort("请填写推荐党员的姓名");
        } else {

            // Unlike the input filter, this whole-name check has no exemption for '。' or '，', so a
            // name containing them stops here with the format toast.
            if (stringFilterChinese(name.getText().toString())){
                return;
            }

            if (TextUtils.isEmpty(address.getText())) {
                ToastUtil.toastShort("请选择推荐党员所在地");

            } else {
                // The keyboard is hidden before the form moves on to the next step.
                SoftKeyboardUtil.hideSoftKeyboard(mActivity);
                //跳转到第二步
                Bundle intent=new Bundle();
                intent.putString("Bundle","Second");
                intent.putString("Name",name.getText().toString());
                intent.putString("Address",address.getText().toString());
                // The location id comes from the address view's tag; the cast requires that tag to
                // be a String or null, otherwise it throws ClassCastException.
                intent.putString("locationId",(String)address.getTag());
                // An empty organization is sent as "", never as null.
                intent.putString("Company",TextUtils.isEmpty(company.getText())?"":company.getText().toString());
                // Subscribers read the values by these keys; "Bundle" set to "Second" marks the
                // step being requested.
                EventBus.getDefault().post(intent);


            }
        }


    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_fxby_first_step;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 获取地址信息
     */
    public void getServerAddressData() {
        String url = "";
        String url_test = "http://api.bangyang.example/wsapi/recommendedlocation/treelist";
        // The release build flag picks the production tree-list URL; otherwise the test host is
        // used.
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            url = HttpUrlMaster.BANGYANG_TREELIST;
        } else {
            url = url_test;
        }
        HttpHeaderUtil.get(url, new ZResponse<AddressBean>(AddressBean.class) {
            @Override
            public void onSuccess(Response response, AddressBean resObj) {
                // A null reply or a null list ends here silently, so no picker opens.
                if (resObj == null || resObj.getDatalist() == null) {
                    return;
                }
                ArrayList<ProvinceBean> mProvinceBeanArrayList = new ArrayList<ProvinceBean>();
                mProvinceBeanArrayList.addAll(resObj.getDatalist());
                // The picker gets its own ArrayList copy of the provinces and is bound to the
                // address view through gettv_address before show().
                AddressUtil addressUtil = new AddressUtil(mActivity, mProvinceBeanArrayList);
                addressUtil.gettv_address(address);
                addressUtil.show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Prefixing "" turns a null error into the text "null" instead of failing.
                ToastUtil.toastShort("" + error);
            }
        });
    }


}
