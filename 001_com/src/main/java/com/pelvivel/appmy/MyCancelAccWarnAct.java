/*
 * Warns the user before account cancellation. It shows the bound phone number with its middle
 * digits masked, and an agreement line whose bracketed title is a clickable link. Tapping next
 * hands a route string to HiosHelperNew to open the verification screen. The profile is read from
 * MMKV once during setup, so the phone text does not refresh on resume.
 */
package com.pelvivel.appmy;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;

import span.SpanTextBuilder;
import com.just.agentweb.geek.hois3.HiosHelperNew;

@SwipeBack(true)
public class MyCancelAccWarnAct extends SlbBase {

    private TextView tv_warn;
    private TextView tv_next;
    private TextView tv_phone;
    /**
     * Three groups of three, four and four digits; only the first and last groups are captured.
     */
    private String FORMAT_PHONE_NUMBER_REGEX = "(\\d{3})\\d{4}(\\d{4})";
    /**
     * Puts four asterisks between the two kept groups, so 13812345678 becomes 138****5678.
     */
    private String REPLACEMENT = "$1****$2";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_warn;
    }

    private void findview() {
        tv_warn = findViewById(R.id.tv_warn);
        tv_next = findViewById(R.id.tv_next);
        tv_phone = findViewById(R.id.tv_phone);
    }

    private void donetwork() {
        //替换手机号
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && fgrxxBean.getResult() != null) {
            tv_phone.setText("将" + formMatPhoneNumber(fgrxxBean.getResult().getTelephone()) + "所绑定的账号注销");
        }

        tv_warn.setText(SpanTextBuilder.with(getApplicationContext())
                .append("点击【下一步】即代表你已经同意").append("《用户注销协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The link is drawn in gray333 with no underline.
                        ds.setColor(ContextCompat.getColor(MyCancelAccWarnAct.this, R.color.gray333));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View v) {
                        //添加页面跳转
                        HiosHelperNew.resolveAd(MyCancelAccWarnAct.this, MyCancelAccWarnAct.this, "http://www.baidu.com");
                    }
                }).build());

        // Without LinkMovementMethod the ClickableSpan would be drawn but would not respond to
        // taps.
        tv_warn.setMovementMethod(LinkMovementMethod.getInstance());

        tv_next.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //跳转到验证界面
                HiosHelperNew.resolveAd(MyCancelAccWarnAct.this, MyCancelAccWarnAct.this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyVerCenterAct{act}");
            }
        });
    }

    private String formMatPhoneNumber(String phoneNum) {
        // Strings shorter than two characters are returned as they are; for longer ones replaceAll
        // masks every run of eleven digits and leaves text without such a run unchanged.
        if (phoneNum.length() < 2) {
            return phoneNum;
        }
        return phoneNum.replaceAll(FORMAT_PHONE_NUMBER_REGEX, REPLACEMENT);
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    private void onclick() {

    }
}
