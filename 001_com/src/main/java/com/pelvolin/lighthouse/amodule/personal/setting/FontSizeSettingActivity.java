/*
 * Lets the user pick the body text size from five levels. The choice is stored as an int from 0 to
 * 4 under "content_font_size", with 2 as the default. The five views are laid out in reverse order
 * of level, so array slot j both shows and stores level 4 - j. Each tap saves the level, redraws
 * the selection and marks the result OK for the opener.
 */
package com.pelvolin.lighthouse.amodule.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class FontSizeSettingActivity extends BaseActivity {
    private TextView[] sizeViews = new TextView[5];

    /**
     * Maps levels 0 to 4 to their labels; any value outside that range gets the same label as the
     * default level 2.
     */
    public static String fontSizeLabel(int value) {
        String ret = null;
        switch (value) {
            case 0:
                ret = "极小";
                break;
            case 1:
                ret = "小";
                break;
            case 2:
                ret = "标准";
                break;
            case 3:
                ret = "大";
                break;
            case 4:
                ret = "极大";
                break;
            default:
                ret = "标准";
                break;
        }
        return ret;
    }

    private void refreshSelection() {
        int selectedFontSize = SPUtil.getInt("content_font_size", 2);
        for (int i = 0; i < sizeViews.length; i++) {
            if (selectedFontSize == i) {
                // Uses the same reversal as onCreate, so a stored level of 1 selects slot 3, the
                // fourth view.
                sizeViews[sizeViews.length - 1 - i].setSelected(true);
            } else {
                sizeViews[sizeViews.length - 1 - i].setSelected(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fontsize_setting);
        setTitle("正文字号");
        sizeViews[0] = (TextView) findView(R.id.tv_fontsize_1);
        sizeViews[1] = (TextView) findView(R.id.tv_fontsize_2);
        sizeViews[2] = (TextView) findView(R.id.tv_fontsize_3);
        sizeViews[3] = (TextView) findView(R.id.tv_fontsize_4);
        sizeViews[4] = (TextView) findView(R.id.tv_fontsize_5);

        for (int i = 0; i < sizeViews.length; i++) {
            sizeViews[sizeViews.length - 1 - i].setText(fontSizeLabel(i));
            final int index = i;
            sizeViews[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping slot 0, the first view, stores level 4, which matches the label set
                    // above for that slot.
                    SPUtil.putInt("content_font_size", sizeViews.length - 1 - index);
                    refreshSelection();
                    setResult(RESULT_OK);
                }
            });
        }
        refreshSelection();
    }
}
