/*
 * Warning screen shown before account cancellation. It shows the bound phone with its middle
 * digits masked and an agreement sentence with a tappable link. The next button routes to the
 * verification center through HiosHelperNew.
 */
package com.pelvivel.appmy;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.zothers.SpannableStringUtils;
import com.just.agentweb.geek.hois3.HiosHelperNew;

/**
 * 确认注销账户
 */
@SwipeBack(true)
public class MyCancelAccWarnAct extends SlbBase {

    /**
     * Matches 11 digits and captures the first 3 and the last 4, so the middle 4 can be masked.
     */
    private String FORMAT_PHONE_NUMBER_REGEX = "(\\d{3})\\d{4}(\\d{4})";//手机号3-4-4的正则表达式
    /**
     * Keeps the two captured groups around four asterisks, for example 13812345678 becomes
     * 138****5678.
     */
    private String REPLACEMENT = "$1****$2"; //手机号3-4-4的替换规则
    private TextView tv_warn;
    private TextView tv_next;
    private TextView tv_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_warn;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        // Reads the stored user info; if there is none, tv_phone keeps its layout text.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && fgrxxBean.getResult() != null) {
            tv_phone.setText("将" + formMatPhoneNumber(fgrxxBean.getResult().getTelephone()) + "所绑定的账号注销");
        }

        // Only the appended title span can be clicked; the leading sentence is plain text.
        tv_warn.setText(SpannableStringUtils.getInstance(getApplicationContext())
                .getBuilder("点击【下一步】即代表你已经同意")
                .append("《用户注销协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        //用户协议
                        HiosHelperNew.resolveAd(MyCancelAccWarnAct.this, MyCancelAccWarnAct.this, "http://www.baidu.com");

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {//设置文字颜色
                        ds.setColor(ContextCompat.getColor(MyCancelAccWarnAct.this, R.color.gray333));
                        ds.setUnderlineText(false);
                    }
                }).create());
        // Without LinkMovementMethod, the ClickableSpan would get no taps.
        tv_warn.setMovementMethod(LinkMovementMethod.getInstance());

        tv_next.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                HiosHelperNew.resolveAd(MyCancelAccWarnAct.this, MyCancelAccWarnAct.this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyVerCenterAct{act}");
            }
        });

    }

    private void onclick() {

    }

    private void findview() {
        tv_warn = findViewById(R.id.tv_warn);
        tv_next = findViewById(R.id.tv_next);
        tv_phone = findViewById(R.id.tv_phone);
    }

    /**
     * Calls length() on the input, so it expects a non-null string. Strings with no run of 11
     * digits come back unchanged.
     */
    private String formMatPhoneNumber(String str_input) {
        if (str_input.length() < 2)
            return str_input;

        return str_input.replaceAll(FORMAT_PHONE_NUMBER_REGEX, REPLACEMENT);
    }

}
