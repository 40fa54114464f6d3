/*
 * Confirms or refuses a login started by scanning a code. Setup reads the scanned value from the
 * "code" extra, and both buttons send that value through UserScanPresenter. Results come back
 * through the FsCommonView callbacks: success closes the screen, while no-data and failure only
 * show the message.
 */
package com.pelvivel.appmy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.biz2.presenter.user.UserScanPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;

@SwipeBack(true)
public class MyScanResultAct extends SlbBase implements FsCommonView {
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_center;
    private TextView tv_login;
    private TextView tv_cancel;
    private UserScanPresenter userScanPresenter;
    /**
     * Read from the launching intent in setup; getStringExtra gives null when the extra is absent,
     * and both buttons send the value unchanged.
     */
    private String code;//扫二维码获取

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_scan_result;
    }

    private void findview() {
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_center = findViewById(R.id.tv_center);
        tv_login = findViewById(R.id.tv_login);
        tv_cancel = findViewById(R.id.tv_cancel);

        // Created here so it exists before onclick attaches handlers that call it; onCreate is
        // given this activity as its view.
        userScanPresenter = new UserScanPresenter();
        userScanPresenter.onCreate(this);

        tv_right.setVisibility(View.GONE);
    }

    private void onclick() {

        tv_left.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onBackPressed();
            }
        });

        tv_login.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                userScanPresenter.userScanLogin("", code);
            }
        });
        tv_cancel.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                userScanPresenter.userScanCancelLogin("", code);
            }
        });
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        // Order matters: findview must run before onclick, because the listeners are attached to
        // the views it looks up.
        super.setup(savedInstanceState);
        code = getIntent().getStringExtra("code");
        findview();
        onclick();
        donetwork();

    }

    private void donetwork() {
        tv_center.setText(getApplication().getResources().getString(R.string.appmy23));
    }

    @Override
    public void OnCommonSuccess(String content) {
        // Only success ends the flow; the other two callbacks leave the screen open for another
        // try.
        ToastUtils.showLong("操作成功");
        finish();
    }

    @Override
    public void OnCommonNodata(String content) {
        ToastUtils.showLong(content);
    }

    @Override
    public void OnlCommonFail(String content) {
        ToastUtils.showLong(content);
    }

    @Override
    protected void onDestroy() {
        // Null check covers destruction before setup created the presenter.
        if (userScanPresenter != null) {
            userScanPresenter.onDestory();
        }
        super.onDestroy();
    }
}
