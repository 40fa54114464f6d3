/*
 * Shows a consent dialog that back presses and outside taps cannot close, whose message has a red
 * tappable range that opens the privacy page in a web activity. Agreeing writes
 * first_install=false to preferences, dismisses the dialog and calls onNaitiveClick. Declining
 * calls onPositiveClick and leaves the dialog open, so closing it is up to the listener. Views are
 * set up in onCreate, and show() then narrows the window to three quarters of the screen width.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;

public class UserAgreementDialog extends AppCompatDialog {
    /**
     * Kept to start the web activity and to measure the screen in show().
     */
    private Context context;
    private TextView tvOk;
    private TextView tvNo;
    private OnClickListener clickListener;

    public UserAgreementDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public UserAgreementDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * The cancelable argument has no lasting effect, because onCreate calls setCancelable(false).
     */
    protected UserAgreementDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        findView();
        setListener();
    }


    /**
     * Builds the styled message and looks up both buttons; setListener relies on tvNo and tvOk
     * being set here first.
     */
    private void findView() {
        TextView tvContent = findViewById(R.id.tv_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String message = "请您务必审慎阅读、充分理解《用户隐私政策》相关条款，如您同意，请点击<同意并继续>并接受我们的服务。\n" +
                "为提供更好的服务，我们在需要时会向您获取相机、位置、网络、存储、日历、设备识别码等权限和信息，您有权拒绝或撤回授权；同时我们也会接入第三方服务商提供的SDK，如以统计和推送为目的接入的友盟SDK（更多详细信息请参阅隐私政策：关于个人设备用户信息的收集和使用说明及与第三方SDK类服务商数据共享、相关信息收集和使用说明）。\n" +
                "在您同意并接受后，将可以正常使用\"灯塔-党建在线\"为您提供的全部功能。";
        ssb.append(message);
        // Tapping the range starts the web activity with url and title extras, so context must be
        // one that can start activities.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, AppsCommonToolBarWebActivity.class);
                intent.putExtra("url", "https://app.example/r/cms/site/html/yszc.html?4");
                intent.putExtra("title", "用户隐私政策");
                context.startActivity(intent);

            }
        };


        // 《用户隐私政策》 within the message
        ssb.setSpan(clickableSpan, 13, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets count characters of message: 13 to 21 covers the eight characters from the
        // opening to the closing bracket, so any edit before them must shift both numbers in both
        // setSpan calls.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#E60000"));
        ssb.setSpan(span, 13, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvContent.setText(ssb);

        tvNo = findViewById(R.id.tv_no);
        tvOk = findViewById(R.id.tv_yes);


    }

    private void setListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before dismissing and calling back, so the listener already
                // sees it as false.
                SPUtil.putBoolean("first_install", false);
                dismiss();
                if (clickListener != null) {
                    clickListener.onNaitiveClick();
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPositiveClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Divides before multiplying: a 1080 px wide screen gives 1080 / 4 * 3 = 810. The width is
        // set after super.show(), which runs onCreate on the first show, so it is applied on top
        // of the window's layout.
        int width = ScreenUtil.getScreenWidth(context) / 4 * 3;
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface OnClickListener {
        void onNaitiveClick();

        void onPositiveClick();
    }
}
