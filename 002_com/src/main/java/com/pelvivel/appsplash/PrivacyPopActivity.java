/*
 * Shows a consent screen whose text holds two red, clickable links, each opening an agreement page
 * in WebViewActivity. Cancel finishes all activities. Accept runs Appinit and then requests the
 * app init config. OnFinitSuccess stores the config and then branches on key_token, which is read
 * in setup. When key_token is unset (-1), it opens IndexAct and records 0. Otherwise it saves auth
 * values and flags and may open the login screen. The presenter created on accept is released in
 * onDestroy.
 */
package com.pelvivel.appsplash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.Appinit;
import com.pelvivel.appcommon.web.activity.WebViewActivity;
import com.pelvivel.biz2.bean.CityCatalogueBean;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.presenter.FinitPresenter;
import com.pelvivel.biz2.view.FinitView;
import com.pelvivel.biz2.view.local.CityCatalogueView;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.galdarix.cellarette.baselibrary.btnonclick.view.BounceView;
import com.galdarix.cellarette.baselibrary.zothers.SpannableStringUtils;

public class PrivacyPopActivity extends SlbBase implements FinitView, CityCatalogueView {
    private Button btnOk, btnClose;
    private TextView tvContent;
    /**
     * -1 is the default when "key_token" was never stored. OnFinitSuccess treats that as the unset
     * case and writes 0.
     */
    private int key_token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacypop;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnClose = (Button) findViewById(R.id.btn_cancle);
        btnOk = (Button) findViewById(R.id.btn_ok);
        BounceView.addAnimTo(btnOk);
        BounceView.addAnimTo(btnClose);
        // Read once, before any init response arrives, so OnFinitSuccess acts on the value from
        // when this screen opened.
        key_token = SPUtils.getInstance().getInt("key_token", -1);
        tvContent.setText(SpannableStringUtils.getInstance(this)
                .getBuilder("欢迎使用“远山学堂”网络平台（以下简称“平台”），我们非常重视您的隐私保护和个人信息保护。" +
                        "在您使用本平台前，请认真阅读")
                .append("《用户协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(BaseApp.get(), R.color.red));//设置颜色
                        ds.setUnderlineText(false);//去掉下划线
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(PrivacyPopActivity.this , WebViewActivity.class);
                        intent.putExtra("title", "用户协议");
                        intent.putExtra("url", "https://oss.yuanshan.example/public/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
                        intent.putExtra("isneedlogin", false);
                        startActivity(intent);
                    }
                }).append("及").append("《隐私权政策》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(PrivacyPopActivity.this, R.color.red));//设置颜色
                        ds.setUnderlineText(false);//去掉下划线
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(PrivacyPopActivity.this , WebViewActivity.class);
                        intent.putExtra("title", "隐私权政策");
                        intent.putExtra("url", "https://oss.yuanshan.example/public/%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96.html");
                        intent.putExtra("isneedlogin", false);
                        startActivity(intent);
                    }

                }).append("，您同意并接受全部条款后方可使用。").create());
        // Without LinkMovementMethod the ClickableSpans would not receive taps, and the links
        // would do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Initsdk();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAllActivities closes the whole activity stack, and finish() then closes
                // this screen too.
                ActivityUtils.finishAllActivities();
                finish();
            }
        });
    }


    /**
     * SDK setup through Appinit runs first, then the config request, whose answer drives
     * navigation.
     */
    public void Initsdk() {
        Appinit.Initsdk(PrivacyPopActivity.this);

        configNDK();

    }

    private FinitPresenter fconfigPresenter;

    /**
     * Attaches this activity as the presenter's view and requests the init path. The reply arrives
     * in OnFinitSuccess, OnFinitNodata or OnFinitFail.
     */
    private void configNDK() {
        fconfigPresenter = new FinitPresenter();
        fconfigPresenter.onCreate(this);
        fconfigPresenter.getinit("/api/mine/v1/app/init");
    }

    @Override
    protected void onDestroy() {
        // The presenter is null when accept was never tapped, because only configNDK creates it.
        if (fconfigPresenter != null) {
            fconfigPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void OnFinitSuccess(FinitBean bean) {
        // The config is saved before branching, so both paths leave it stored.
        MmkvUtils.getInstance().set_common_json2("config", bean);

        // Unset-token branch: sets the forced-login flag and key_token 0. It then starts the
        // activity whose action is the package name plus ".hs.act.slbapp.IndexAct" and closes this
        // screen.
        if (key_token == -1) {
            SPUtils.getInstance().put("是否强制登录", true);
            SPUtils.getInstance().put("key_token", 0);
            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct"));
            finish();
        } else {
            SPUtils.getInstance().put("accessSecret", bean.getAuthorization_sk());
            SPUtils.getInstance().put("accessKey", bean.getAuthorization_ak());
            SPUtils.getInstance().put("version", bean.getAuthorization_version());
            if (bean != null) {
                // zhihui is true only for the exact string "true"; null or any other value stores
                // false.
                if (TextUtils.equals(bean.getShortStyle_style(), "true")) {
                    SPUtils.getInstance().put("zhihui", true);
                } else {
                    SPUtils.getInstance().put("zhihui", false);
                }

                // Only when login is "true" does this screen open the login activity and close.
                // Otherwise it stays open.
                if (TextUtils.equals("true", bean.getLogin_login())) {
                    Intent loginIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SlbLoginActivity");
                    startActivity(loginIntent);
                    finish();
                }
            }
        }
    }

    @Override
    public void OnFinitNodata(String bean) {

    }

    @Override
    public void OnFinitFail(String msg) {
        // On failure the user sees a toast and the screen stays open.
        ToastUtils.showLong("服务器异常");
    }

    @Override
    public void onCityCatalogueSuccess(CityCatalogueBean cityResult) {
        Gson gson = new Gson();
        // Stores the city catalogue as JSON text under "CityCatalogueData".
        MmkvUtils.getInstance().set_common("CityCatalogueData", gson.toJson(cityResult).toString());
        MmkvUtils.getInstance().get_common("CityCatalogueData");
    }

    @Override
    public void onCityCatalogueFail(String msg) {

    }


}
