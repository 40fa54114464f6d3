/*
 * Shows a centered popup for an earned medal: the holder's rank, the time it was earned, and a
 * title and icon chosen from a fixed medal key. The OK button only dismisses it.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvivel.common.R;
import com.lxj.xpopup.core.CenterPopupView;

public class NewPersonalMedalPop extends CenterPopupView {
    private String whichplace;
    /**
     * Medal key, compared against the five fixed strings in onCreate.
     */
    private String Xzmiaoshu;
    private String Huoqdetime;

    public NewPersonalMedalPop(@NonNull Context context, String whichplace, String xzmiaoshu, String huoqdetime) {
        super(context);
        this.whichplace = whichplace;
        this.Xzmiaoshu = xzmiaoshu;
        this.Huoqdetime = huoqdetime;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_new_personal_medal;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView btnOk = findViewById(R.id.btn_ok);
        TextView tvWhichplace = findViewById(R.id.tv_whichplace);
        TextView tvXzMiaoshu = findViewById(R.id.tv_xz_miaoshu);
        TextView tvHuoqdetime = findViewById(R.id.tv_huoqdetime);
        ImageView ivXycq = findViewById(R.id.iv_xycq);
        // Html.fromHtml draws the rank in red inside a sentence meaning "you are recipient number
        // N", with three spaces of padding on each side.
        tvWhichplace.setText(Html.fromHtml("您是第<font color='#E51806'>   "+whichplace+"   </font>位获得者"));
        // The suffix meaning "obtained" is appended directly to the time string, with no
        // separator.
        tvHuoqdetime.setText(Huoqdetime+"获得");
        // Each key is tested with its own if, and the keys are distinct, so at most one branch
        // matches. For example, "xiaoyoucaiqi" sets 小有才气 and icon_xycq_len. An unmatched key
        // leaves the text and icon as the layout defines them. Xzmiaoshu must be non-null because
        // equals is called on it.
        if (Xzmiaoshu.equals("xiaoyoucaiqi")){
            tvXzMiaoshu.setText("小有才气");
            ivXycq.setImageResource(R.drawable.icon_xycq_len);
        }
        if (Xzmiaoshu.equals("xunxujianjin")){
            tvXzMiaoshu.setText("循序渐进");
            ivXycq.setImageResource(R.drawable.icon_xxjj_len);
        }
        if (Xzmiaoshu.equals("haoxuebujuan")){
            tvXzMiaoshu.setText("好学不倦");
            ivXycq.setImageResource(R.drawable.icon_hxbj_len);
        }
        if (Xzmiaoshu.equals("xuefuwuche")){
            tvXzMiaoshu.setText("学富五车");
            ivXycq.setImageResource(R.drawable.icon_xfwc_len);
        }
        if (Xzmiaoshu.equals("bowenqiangshi")){
            tvXzMiaoshu.setText("博闻强识");
            ivXycq.setImageResource(R.drawable.icon_bxqs_len);
        }
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
