/*
 * Lets the user pick one of five content font sizes, stored as an int from 0 to 4 under the
 * "content_font_size" preference, with a default of 2. The option views are filled in reverse:
 * setting i labels and listens on sizeOptionViews[4 - i]. refreshSelection marks the view for the
 * stored setting. FontSizeClickListener receives the setting index for each view.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class FontSizeSettingActivity extends BaseActivity {
    TextView[] sizeOptionViews = new TextView[5];

    final void refreshSelection() {
        int selection = SPUtil.getInt("content_font_size", 2);
        for (int i = 0; i < sizeOptionViews.length; i++) {
            if (selection == i) {
                // This uses the same reversed index as onCreate: a stored 0 selects
                // sizeOptionViews[4] (tv_fontsize_5), and a stored 2 selects sizeOptionViews[2]. A
                // stored value outside 0 to 4 leaves every option unselected.
                sizeOptionViews[sizeOptionViews.length - 1 - i].setSelected(true);
            } else {
                sizeOptionViews[sizeOptionViews.length - 1 - i].setSelected(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fontsize_setting);
        setToolbarTitle("正文字号");

        sizeOptionViews[0] = (TextView) findView(R.id.tv_fontsize_1);
        sizeOptionViews[1] = (TextView) findView(R.id.tv_fontsize_2);
        sizeOptionViews[2] = (TextView) findView(R.id.tv_fontsize_3);
        sizeOptionViews[3] = (TextView) findView(R.id.tv_fontsize_4);
        sizeOptionViews[4] = (TextView) findView(R.id.tv_fontsize_5);

        for (int i = 0; i < sizeOptionViews.length; i++) {
            sizeOptionViews[sizeOptionViews.length - 1 - i].setText(fontSizeLabel(i));
            sizeOptionViews[sizeOptionViews.length - 1 - i].setOnClickListener(new FontSizeClickListener(this, i));
        }

        refreshSelection();

    }

    /**
     * 返回不同字号对应的文本
     */
    public static String fontSizeLabel(int sizeId) {
        String sizeText;
        switch (sizeId) {
            case 0:
                sizeText = "极小";
                break;

            case 1:
                sizeText = "小";
                break;

            case 2:
                sizeText = "标准";
                break;
            case 3:
                sizeText = "大";
                break;
            case 4:
                sizeText = "极大";
                break;
            // Any id outside 0 to 4 gets the same label as the standard size, 2.
            default:
                sizeText = "标准";
                break;
        }
        return sizeText;
    }
}
