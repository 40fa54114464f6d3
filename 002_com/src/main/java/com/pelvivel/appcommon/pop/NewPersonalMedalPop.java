/*
 * Centered popup announcing a medal. It shows the holder's rank as highlighted HTML, the time the
 * medal was earned, and a title and icon picked from a medal key. All three values come in through
 * the constructor and are read once in onCreate; OK only dismisses the popup.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.common.R;
import com.lxj.xpopup.core.CenterPopupView;

public class NewPersonalMedalPop extends CenterPopupView {
    private String whichplace;
    private String Xzmiaoshu;
    private String Huoqdetime;
    public NewPersonalMedalPop(Context context, String whichplace,String Xzmiaoshu,String Huoqdetime) {
        super(context);
        this.whichplace = whichplace;
        this.Xzmiaoshu = Xzmiaoshu;
        this.Huoqdetime = Huoqdetime;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_new_personal_medal;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView btn_ok = findViewById(R.id.btn_ok);
        TextView tv_whichplace = findViewById(R.id.tv_whichplace);
        TextView tv_xz_miaoshu= findViewById(R.id.tv_xz_miaoshu);
        TextView tv_huoqdetime= findViewById(R.id.tv_huoqdetime);
        ImageView iv_xycq = findViewById(R.id.iv_xycq);

        // whichplace is concatenated into HTML markup, which is then parsed so that the value
        // appears in red (#E50D02) inside the fixed sentence.
        tv_whichplace.setText(Html.fromHtml("您是第<font color='#E50D02'>   "+whichplace+"   </font>位获得者"));
        tv_huoqdetime.setText(Huoqdetime+"获得");
        // Xzmiaoshu is checked against five fixed keys, and at most one can match; for example
        // "xunxujianjin" sets 循序渐进 with icon_xxjj_len. An unknown key leaves the layout's default
        // text and icon, and a null key throws here.
        if (Xzmiaoshu.equals("xiaoyoucaiqi")){
            tv_xz_miaoshu.setText("小有才气");
            iv_xycq.setImageResource(R.drawable.icon_xycq_len);
        }
        if (Xzmiaoshu.equals("xunxujianjin")){
            tv_xz_miaoshu.setText("循序渐进");
            iv_xycq.setImageResource(R.drawable.icon_xxjj_len);
        }
        if (Xzmiaoshu.equals("haoxuebujuan")){
            tv_xz_miaoshu.setText("好学不倦");
            iv_xycq.setImageResource(R.drawable.icon_hxbj_len);
        }
        if (Xzmiaoshu.equals("xuefuwuche")){
            tv_xz_miaoshu.setText("学富五车");
            iv_xycq.setImageResource(R.drawable.icon_xfwc_len);
        }
        if (Xzmiaoshu.equals("bowenqiangshi")){
            tv_xz_miaoshu.setText("博闻强识");
            iv_xycq.setImageResource(R.drawable.icon_bxqs_len);
        }
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
