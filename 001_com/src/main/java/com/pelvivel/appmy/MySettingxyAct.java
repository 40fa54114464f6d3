/*
 * Agreement screen: two rows each open the in-app web screen with the toolbar shown, one with the
 * caller's "url1" extra and the other with "url2". The URL is added only when a cached "config"
 * entry exists, although its value comes from the launching intent.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;

/**

隐私政策 协议 内容
 */
@SwipeBack(true)
public class MySettingxyAct extends SlbBase {

    private RelativeLayout rl4, rl5;
    private String url1,url2;

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        rl5 = (RelativeLayout) findViewById(R.id.rl5);
        url1 = getIntent().getStringExtra("url1");
        url2 = getIntent().getStringExtra("url2");
        // Read once in setup; the click handlers capture this value, so a config cached later is
        // not seen until the screen is recreated.
        FinitBean fconfigBean = MmkvUtils.getInstance().get_common_json("config",FinitBean.class);

        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit intent whose action is the package name plus a fixed suffix; without
                // a cached config it starts with no "url" extra.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                    if(fconfigBean != null){
                        intent.putExtra("url",url1);

                    }

                intent.putExtra("isShowtoolbar", true);
                startActivity(intent);
            }
        });
        rl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                    if(fconfigBean != null){
                        intent.putExtra("url",url2);

                    }

                intent.putExtra("isShowtoolbar", true);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysetting_xy;
    }

    /**
     * Adds nothing to the base class cleanup.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
