/*
 * Lets the user pick one of five body text sizes, stored in SPUtil as an index from 0 to 4 under
 * content_font_size. The option views are labelled in reverse of that index, each tap stores the
 * mirrored index and redraws the selection from storage, and setResult(RESULT_OK) lets the
 * settings screen refresh its label.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import com.pelvolin.frame.util.SPUtil;

/**
 * description: 字体大小设置
 */
public class FontSizeSettingActivity extends BaseActivity {

    /**
     * Option views in layout order; position p in this array stands for stored index 4 - p.
     */
    private TextView[] fontSizeViews = new TextView[5];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fontsize_setting);
        setToolbarTitle("正文字号");
        //字号选项
        fontSizeViews[0] = (TextView) getView(R.IdRes2.tv_fontsize_1);
        fontSizeViews[1] = (TextView) getView(R.IdRes2.tv_fontsize_2);
        fontSizeViews[2] = (TextView) getView(R.IdRes2.tv_fontsize_3);
        fontSizeViews[3] = (TextView) getView(R.IdRes2.tv_fontsize_4);
        fontSizeViews[4] = (TextView) getView(R.IdRes2.tv_fontsize_5);

        for (int i = 0; i < fontSizeViews.length; i++) {
            // Labels are written in reverse: for i = 0 the view at position 4 gets 极小, and for i =
            // 4 the view at position 0 gets 极大.
            fontSizeViews[fontSizeViews.length - 1 - i].setText(getFontSizeLabel(i));
            final int position = i;
            fontSizeViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the index mirrored from the tapped position, matching the reversed
                    // labels: tapping position 1, labelled 大, stores 3.
                    SPUtil.putInt("content_font_size", fontSizeViews.length - 1 - position);
                    updateSelection();
                    setResult(RESULT_OK);
                }
            });
        }
        updateSelection();
    }

    /**
     * Reads the stored index, 2 when none is saved, and selects only the view at position 4 -
     * index, clearing all others.
     */
    private void updateSelection() {
        int fontSize = SPUtil.getInt("content_font_size", 2);
        for (int i = 0; i < fontSizeViews.length; i++) {
            if (fontSize == i) {
                fontSizeViews[fontSizeViews.length - 1 - i].setSelected(true);
            } else {
                fontSizeViews[fontSizeViews.length - 1 - i].setSelected(false);
            }
        }
    }

    /**
     * Maps a stored index to its label; any value outside 0 to 4 falls back to 标准, the same label
     * as the default index 2.
     */
    public static String getFontSizeLabel(int fontSize) {
        String fontSizeString;
        switch (fontSize) {
            case 0:
                fontSizeString = "极小";
                break;
            case 1:
                fontSizeString = "小";
                break;
            case 2:
                fontSizeString = "标准";
                break;
            case 3:
                fontSizeString = "大";
                break;
            case 4:
                fontSizeString = "极大";
                break;
            default:
                fontSizeString = "标准";
                break;
        }
        return fontSizeString;
    }
}
