/*
 * First step of recommending a party member: the user enters a name, chooses a location and may
 * add a company. The name field carries a NameInputFilter, and the address view and the next-step
 * button get AddressClickListener and NextStepClickListener. submitFirstStep checks the fields in
 * order and starts FXBYSecondStepActivity with them as extras. The activity registers with
 * ActivityRegistrar on create and unregisters on destroy, and both back actions call finishAll.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.feature.modules.example.util.ActivityRegistrar;
import com.pelvolin.lighthouse.master.http.entity.bangyang.AddressBean;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FXBYFirstStepActivity extends BaseActivity {

    TextView        addressText;
    long            lastClickTime = 0;
    private EditText nameEdit, companyEdit;
    private TextView nextStepButton;
    private ArrayList<String> items = new ArrayList<>();
    private boolean[] flags = new boolean[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_first_step);
        setToolbarTitle("推荐人选");
        initViews();
        bindListeners();
        // Paired with unregister in onDestroy so that finishAll calls, such as those in
        // ExampleDetailActivity, also close this form.
        ActivityRegistrar.register(this);

    }


    private void bindListeners() {
        addressText.setOnClickListener(new AddressClickListener(this));
        nextStepButton.setOnClickListener(new NextStepClickListener(this));
    }


    private void initViews() {

        nameEdit = (EditText) getView(R.id.name);
        addressText = (TextView) getView(R.id.address);
        companyEdit = (EditText) getView(R.id.company);
        nextStepButton = (TextView) getView(R.id.next_step);
        // setFilters replaces any filters already on the field, including a length limit set in
        // the layout.
        nameEdit.setFilters(new InputFilter[]{createNameFilter()});
    }

    @Override
    protected void onToolbarBackClick() {
        super.onToolbarBackClick();
        ActivityRegistrar.finishAll();
    }

    public InputFilter createNameFilter() {

        return new NameInputFilter(this);
    }

    /**
     * 加载地址树
     */
    public void loadAddressTree() {

        // Not called within this class; the AddressBean reply is handled by AddressCallback.
        HttpHeaderUtil.get("http://s.portal.example/wsapi/recommendedlocation/treelist", new AddressCallback(this, AddressBean.class));
    }

    /**
     * 提交第一步选项
     */
    final void submitFirstStep() {
        // Checks run in order and stop at the first failure: empty name, then name format, then
        // empty address. The company is optional.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            ToastUtil.showToast("请填写推荐党员的姓名");
        } else {
            // checkNameFormat returns true for a rejected name and has already shown its toast, so
            // this line only returns.
            if (checkNameFormat(nameEdit.getText().toString())) return;
            if (TextUtils.isEmpty(addressText.getText())) {
                ToastUtil.showToast("请选择推荐党员所在地");
            } else {
                Intent intent = new Intent(mActivity, FXBYSecondStepActivity.class);
                intent.putExtra("Name", nameEdit.getText().toString());
                intent.putExtra("Address", addressText.getText().toString());
                // The location id comes from the address view's tag, so whatever fills the address
                // text must also set that tag. A non-String tag throws on this cast, and a missing
                // tag sends null.
                intent.putExtra("locationId", (String) addressText.getTag());
                // An empty company is sent as "" rather than left out.
                intent.putExtra("Company", TextUtils.isEmpty(companyEdit.getText()) ? "" : companyEdit.getText().toString());
                // Request code 1000; onActivityResult only passes the result on to super.
                startActivityForResult(intent, 1000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //姓名正则
    public String nameRegex = "[^\u4e00-\u9fa5]";
    //偏旁部首字符集
    public final String nameCharSet = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";

    public boolean checkNameFormat(CharSequence name) {
        Pattern pattern = Pattern.compile(nameRegex);
        Matcher matcher = pattern.matcher(name);
        // find() searches the whole name, e.g. "中文" passes while "中文A" or "中 文" fails on the
        // letter or the space.
        if (matcher.find()) {
            ToastUtil.showToast("姓名格式不正确");
            return true;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityRegistrar.finishAll();
    }

    @Override
    protected void onDestroy() {
        ActivityRegistrar.unregister(this);
        super.onDestroy();
    }
}
