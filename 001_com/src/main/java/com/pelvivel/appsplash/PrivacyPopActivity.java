/*
 * Shows the privacy consent dialog and, once the user agrees, initialises the SDKs and fetches
 * startup configuration before sending the user on. setup builds the consent text with two
 * clickable links and wires the buttons. Tapping agree runs Initsdk, which initialises the SDKs
 * only on the first tap and then calls configNDK; configNDK recreates both presenters, works out
 * whether to show the political-birthday greeting and sends the init and city catalogue requests.
 * OnFinitSuccess caches the config and picks the next screen from key_token and the server flags,
 * while the city catalogue callback only stores its JSON. Failures leave the user on this screen,
 * where agree can be tapped again.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.Appinit;
import com.pelvivel.appcommon.web.activity.WebViewActivity;
import com.pelvivel.appzzsr.activity.ZZSRSplashActivity;
import com.pelvivel.biz2.bean.CityCatalogueBean;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.FinitPresenter;
import com.pelvivel.biz2.presenter.local.CityCataloguePresenter;
import com.pelvivel.biz2.view.FinitView;
import com.pelvivel.biz2.view.local.CityCatalogueView;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import span.SpanTextBuilder;
import app.util.DateUtils;
import widget.ButtonStyler;

/**
 * 该activity作用：启动一些sdk
 */

public class PrivacyPopActivity extends SlbBase implements FinitView, CityCatalogueView {

    private TextView tvContent;
    private Button btnClose;
    private Button btnOk;
    /**
     * Read in setup with -1 as the default, so -1 means no token has been stored yet and marks a
     * first launch. OnFinitSuccess writes 0 on that path.
     */
    private int key_token;
    private FinitPresenter fconfigPresenter;
    private CityCataloguePresenter cityCataloguePresenter;
    /**
     * Set by configNDK before the requests go out, then read in OnFinitSuccess to decide whether
     * to add the greeting screen.
     */
    private Boolean showZZSRSplash = false;

    private void configNDK() {
        // Presenters from an earlier tap are destroyed before new ones are made, so a repeated
        // agree tap does not leave old presenters attached.
        if (fconfigPresenter != null) {
            fconfigPresenter.onDestory();
        }
        if (cityCataloguePresenter != null) {
            cityCataloguePresenter.onDestory();
        }
        cityCataloguePresenter = new CityCataloguePresenter();
        fconfigPresenter = new FinitPresenter();
        cityCataloguePresenter.onCreate(this);
        // The greeting check needs cached user info; with none, showZZSRSplash keeps its previous
        // value.
        FgrxxBean data = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (data != null && !"".equals(data)) {
            //判断缓存数据中日期与当前日期是否相同
            long currentTime = System.currentTimeMillis();
            // Only month and day are compared, so the greeting matches the anniversary of joining
            // in any year.
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
            String systemDateString = formatter.format(new Date(currentTime));
            String mJoinPartyDate = data.getResult().getJoinPartyDate();
            // An empty or missing join date leaves the flag unchanged.
            if (mJoinPartyDate == null || "".equals(mJoinPartyDate)) {
            } else {
                Date loginTime = TimeUtils.string2Date(mJoinPartyDate, "yyyy-MM-dd");
                if (DateUtils.isSameDate(systemDateString, formatter.format(loginTime))) {
                    showZZSRSplash = true;
                } else {
                    showZZSRSplash = false;
                }
            }
        }
        // Each presenter is attached to this activity with onCreate before its request is sent.
        fconfigPresenter.onCreate(this);
        fconfigPresenter.getinit("/api/workbench/init");
        cityCataloguePresenter.getCityCatalogue("/api/index/v1/app/city/json");
    }


    public void Initsdk() {
        // fconfigPresenter is null only before the first configNDK run, so the SDKs are
        // initialised once even if agree is tapped again.
        if (fconfigPresenter == null) {
            Appinit.Initsdk(this);
        }
        configNDK();
    }


    @Override
    public void OnFinitSuccess(FinitBean result) {
        // The config is cached before any branch, so both the first-launch path and the returning
        // path store it.
        MmkvUtils.getInstance().set_common_json2("config", result);

        // First launch: force login from now on, and store token 0 so a later visit here takes the
        // branch below. Then open the home screen by action name and close this dialog.
        if (key_token == -1) {
            SPUtils.getInstance().put("是否强制登录", true);
            SPUtils.getInstance().put("key_token", 0);
            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct"));
            if (showZZSRSplash) startActivity(new Intent(this, ZZSRSplashActivity.class));
            finish();
            return;
        }

        //缓存接口签名参数
        SPUtils.getInstance().put("accessSecret", result.getAuthorization_sk());
        SPUtils.getInstance().put("accessKey", result.getAuthorization_ak());
        SPUtils.getInstance().put("version", result.getAuthorization_version());

        // TextUtils.equals treats null as unequal to "true", so a missing flag stores false.
        if (TextUtils.equals(result.getShort_style_style(), "true")) {
            SPUtils.getInstance().put("zhihui", true);
        } else {
            SPUtils.getInstance().put("zhihui", false);
        }

        // When the server requires login, the login screen opens and this dialog closes; any other
        // value leaves it open.
        if (TextUtils.equals("true", result.getLogin_login())) {
            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SlbLoginActivity"));
            finish();
        }
        // On the member's political birthday the greeting shows over the next screen.
        if (showZZSRSplash) startActivity(new Intent(this, ZZSRSplashActivity.class));

    }

    @Override
    public void onCityCatalogueSuccess(@NonNull CityCatalogueBean cityCatalogueBean) {
        //存入Prefs----城市名录
        Gson gson = new Gson();
        // The whole catalogue bean is serialised with Gson and stored as one string under
        // CityCatalogueData.
        String prefs_data = gson.toJson(cityCatalogueBean).toString();
        MmkvUtils.getInstance().set_common(    "CityCatalogueData", prefs_data);
        //获取Prefs数据
        MmkvUtils.getInstance().get_common("CityCatalogueData");
    }

    @Override
    public void onCityCatalogueFail(@NonNull String error) {

    }

    @Override
    public void OnFinitNodata(String error) {

    }

    @Override
    public void OnFinitFail(String error) {

        // Only init failures notify the user; the no-data and city catalogue failure callbacks do
        // nothing.
        ToastUtils.showLong("服务器异常");
    }

    @Override
    protected void onDestroy() {
        // Presenters are released when the activity is destroyed, matching the release done in
        // configNDK before they are recreated.
        if (fconfigPresenter != null) {
            fconfigPresenter.onDestory();
        }

        if (cityCataloguePresenter != null) {
            cityCataloguePresenter.onDestory();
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
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        tvContent = findViewById(R.id.tv_content);
        btnClose = findViewById(R.id.btn_cancle);
        btnOk = findViewById(R.id.btn_ok);
        ButtonStyler.apply(btnOk);
        ButtonStyler.apply(btnClose);
        // Read before the buttons are wired, so key_token is set before any init callback can
        // arrive.
        key_token = SPUtils.getInstance().getInt("key_token", -1);
        tvContent.setText(SpanTextBuilder.with(this)
                        .append("欢迎使用“示例应用”网络平台（以下简称“平台”），我们非常重视您的隐私保护和个人信息保护。在您使用本平台前，请认真阅读")
                        .append("《用户协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Both links open WebViewActivity with a title, a page URL and isneedlogin
                        // false, so the terms can be read before agreeing.
                        Intent intent = new Intent(PrivacyPopActivity.this,
                                WebViewActivity.class);
                        intent.putExtra("title", "用户协议");
                        intent.putExtra("url", "https://oss.example/resource-workbanch/uploads/file/2025-06-16/yhxy.html");
                        intent.putExtra("isneedlogin", false);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(BaseApp.get(), R.color.red));
                        ds.setUnderlineText(false); //去除超链接的下划线
                    }
                })
                        .append("及")
                        .append("《隐私权政策》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(PrivacyPopActivity.this, WebViewActivity.class);
                                intent.putExtra("title", "隐私权政策");
                                intent.putExtra("url", "https://oss.example/resource-workbanch/uploads/file/2025-06-16/ysxy.html");
                                intent.putExtra("isneedlogin", false);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(PrivacyPopActivity.this, R.color.red));
                                ds.setUnderlineText(false); //去除超链接的下划线
                            }
                        }).append("，您同意并接受全部条款后方可使用。")
                        .create());
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        btnOk.setOnClickListener((v) -> {
            Initsdk();
        });
        btnClose.setOnClickListener((v) -> {
            // Declining closes every open activity of the app, which ends the launch.
            ActivityUtils.finishAllActivities();
            finish();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacypop;
    }

}
