/*
 * Shows a swipeable guide of three remote images in AlphaViewString with its page dots hidden. The
 * item layout splash_activity_lay4 holds the regist button. Tapping it, like pressing back, opens
 * IndexAct and closes this screen.
 */
package com.pelvivel.appsplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.libbase.widgets.AlphaViewString;

import java.util.ArrayList;
import java.util.List;

public class SplshActivity extends SlbBase implements View.OnClickListener {
    private AlphaViewString alphaview;
    private List<String> list1 = new ArrayList<>();

    private String[] strings;
    /**
     * Image URLs handed to setData, shown in this order.
     */
    String[] fruits = {"https://uni-oss.xinghe.example/resource-workbanch/uploads/image/2023-08-07/3632288715801375273.png",
            "https://uni-oss.xinghe.example/resource-workbanch/uploads/image/2023-08-07/3632288821028061958.png",
            "https://uni-oss.xinghe.example/resource-workbanch/uploads/image/2023-08-07/3632288863977746975.png"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_act;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is looked up after super.onCreate and configured here rather than in setup.
        alphaview = findViewById(R.id.alphaview);
        //  使用setPointGravity()方法动态设置圆点的位置;
        alphaview.setPointGravity(Gravity.END);
        alphaview.setPointVisbile(View.GONE);  //隐藏圆点
        alphaview.setPoint(R.drawable.new_press_dian, R.drawable.new_normal_dian, 50, 50, 30, 40, 30, 1);
        // 设置含有button的item
        alphaview.setSplashItemOnClick(this, R.layout.splash_activity_lay4, R.id.regist);
        //设置轮播图片

        alphaview.setData(fruits);

    }


    @Override
    public void onClick(View v) {
        // Only regist is handled, and it reuses onBackPressed so both exits take the same path.
        if (v.getId() == R.id.regist) {
            onBackPressed();
        }


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. Then the activity whose action is the package name plus
        // ".hs.act.slbapp.IndexAct" is started and this screen is finished.
        super.onBackPressed();
        startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct"));
        finish();
    }
}
