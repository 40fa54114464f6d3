/*
 * Paints TextView text with a horizontal gradient by placing a LinearGradient shader on the view's
 * Paint and invalidating so it redraws. Every gradient starts at x=0; the setters differ in how
 * they find its end, either text size times character count or the measured text bounds. The
 * shader stays on the Paint until clearTextColorGradient removes it.
 */
package com.pelvivel.appcommon.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.annotation.ColorRes;

public class TextViewUtil {
    //文字渐变设置
    public static void setGradientColor(TextView btn) {
        int[] colors = {Color.parseColor("#E82730"), Color.parseColor("#FF5421")};//分别为开始颜色，结束颜色
        //根据需要进行调整
        float[] position = {0, 1.0f};
        // Width is estimated as text size times character count, so 10 characters at 40px span 0
        // to 400px; wide or narrow glyphs shift where the end colour lands.
        LinearGradient lg = new LinearGradient(0, 0, btn.getPaint().getTextSize() * btn.getText().length(), 0,
                colors, position, Shader.TileMode.CLAMP);
        // The width is fixed when the shader is set, so later text changes keep the old span until
        // this runs again or the shader is cleared.
        btn.getPaint().setShader(lg);
        btn.invalidate();
    }

    public static void clearTextColorGradient(TextView btn) {
        btn.getPaint().setShader(null);
        btn.invalidate();
    }

    /**
     * textView的文字渐变设置
     * @param textView
     */

    public static void setTextColorGradient(TextView textView, @ColorRes int colorState,@ColorRes int colorEnd){

        if (textView == null){
            return;
        }
        Context context=textView.getContext();
        if(context==null){
            return;
        }
        // colorState and colorEnd are resource IDs resolved through the view's Resources, not
        // colour values.
        int startColor=context.getResources().getColor(colorState);
        int endColor=context.getResources().getColor(colorEnd);

        float width = textView.getPaint().getTextSize()*textView.getText().length();
        LinearGradient lg = new LinearGradient(0,0,width,0,startColor,endColor,Shader.TileMode.CLAMP);
        textView.getPaint().setShader(lg);
        textView.invalidate();
    }
    /**
     * textView的文字色值渐变设置
     * @param textView
     * @param colors getResources().getColor(colors[i])
     *  渐变的颜色 数组
     * @param positions
     *  将提供的颜色，混合为一个线性渐变 数组
     *  可根据需求决定是否为null
     */
    public static void setTextColorGradient(TextView textView, int[] colors, float [] positions){

        // Measures the actual text bounds for the gradient width. CLAMP keeps the end colour past
        // that width, and a null positions array spaces the colors evenly.
        if (textView == null || textView.getContext() == null){
            return;
        }
        String value=textView.getText().toString();
        Rect bounds = new Rect();
        //获取文字的宽
        textView.getPaint().getTextBounds(value, 0, value.length(), bounds);
        float v = (float) bounds.width();
        LinearGradient lg = new LinearGradient(0,0,
                v, 0,
                colors,
                positions, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(lg);
        textView.invalidate();
    }
}
