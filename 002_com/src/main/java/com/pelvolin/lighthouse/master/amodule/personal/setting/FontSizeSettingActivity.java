/*
 * Lets the user pick one of five body-text sizes, stored as an int from 0 to 4 under
 * "content_font_size" in SPUtil, with 2 as the default. onCreate labels the five views and wires
 * their clicks. Each click writes the value, refreshes the highlight through showFontSize and sets
 * RESULT_OK so the caller can reload. The views are used in reverse order: view k shows and stores
 * 4 minus k.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 正文字号设置界面
 */
public class FontSizeSettingActivity extends BaseActivity {
    //临时保存，避免多次调用findviewbyid
    private TextView[] arrTvFontSize = new TextView[5];

    /**
     * Maps a stored size from 0 to 4 to its label. Any other value, such as 7 or -1, falls back to
     * the same label as 2.
     */
    public static String getFontSizeText(int index) {
        switch (index) {
            case 0:
                return ("极小");
            case 1:
                return ("小");
            case 2:
                return ("标准");
            case 3:
                return ("大");
            case 4:
                return ("极大");
        }
        return "标准";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fontsize_setting);
        setToolbarTitle("正文字号");

        arrTvFontSize[0] = getView(R.id.tv_fontsize_1);
        arrTvFontSize[1] = getView(R.id.tv_fontsize_2);
        arrTvFontSize[2] = getView(R.id.tv_fontsize_3);
        arrTvFontSize[3] = getView(R.id.tv_fontsize_4);
        arrTvFontSize[4] = getView(R.id.tv_fontsize_5);

        for (int i = 0; i < arrTvFontSize.length; i++) {
            final int index = i;
            // Label i goes to view length-1-i, so with five views, view 0 shows label 4 and view 4
            // shows label 0.
            arrTvFontSize[arrTvFontSize.length - 1 - i].setText(getFontSizeText(i));

            arrTvFontSize[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the mirrored index so it matches the label set above: clicking view
                    // 0, which shows label 4, saves 4.
                    SPUtil.putInt("content_font_size", arrTvFontSize.length - 1 - index);
                    showFontSize();
                    setResult(Activity.RESULT_OK);
                }
            });
        }
        showFontSize();
    }

    private void showFontSize() {
        // The default of 2 matches the one SettingActivity uses. A stored 4 highlights view 0, the
        // same view that shows label 4.
        int selected = SPUtil.getInt("content_font_size", 2);
        for (int i = 0; i < arrTvFontSize.length; i++) {
            if (selected == i) {
                arrTvFontSize[arrTvFontSize.length - 1 - i].setSelected(true);
            } else {
                arrTvFontSize[arrTvFontSize.length - 1 - i].setSelected(false);
            }
        }
    }
}
