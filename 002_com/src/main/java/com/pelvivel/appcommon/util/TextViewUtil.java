/*
 * Paints TextView text with a horizontal linear gradient by setting a shader on the view's Paint
 * and invalidating, and removes it by clearing the shader. The gradient length is fixed at call
 * time from the current text, so it is not recalculated if the text later changes.
 */
package com.pelvivel.appcommon.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.TextView;

public class TextViewUtil {
    public static void setGradientColor(TextView tx) {
        int[] mColors={Color.parseColor("#E82730"),Color.parseColor("#FF5421")};
        float[] mPositions = {0.0f, 1.0f};
        // Width is estimated as text size times character count, e.g. size 40 px and five
        // characters give 200 px; CLAMP keeps the end color past that point.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, tx.getPaint().getTextSize() * tx.getText().length(),0, mColors, mPositions, Shader.TileMode.CLAMP);
        tx.getPaint().setShader(mLinearGradient);
        tx.invalidate();
    }

    /**
     * 渐变方式为水平
     *
     * @param textView
     */
    public static void setTextColorGradient(TextView textView, int startColorId, int endColorId) {
        if (textView == null || textView.getContext() == null) {
            return;
        }


        Context context = textView.getContext();
        int startColor = context.getResources().getColor(startColorId);
        int endColor = context.getResources().getColor(endColorId);

        // Same width estimate as setGradientColor, with the two colors resolved from resource ids.
        float width = textView.getPaint().getTextSize() * textView.getText().length();
        LinearGradient mLinearGradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);
        textView.invalidate();


    }


    /**
     * 渐变方式为水平
     *
     * @param textView
     */
    public static void setTextColorGradient(TextView textView, int[] colors, float[] positions) {
        if (textView == null || textView.getContext() == null) {
            return;
        }

        String text = textView.getText().toString();
        Rect bounds = new Rect();
        // Measures the actual pixel bounds of the text instead of estimating, so the gradient
        // spans the drawn glyphs.
        textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        float width = bounds.width();
        LinearGradient mLinearGradient = new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);
        textView.invalidate();

    }


    public static void clearTextColorGradient(TextView textView) {
        textView.getPaint().setShader(null);
        textView.invalidate();
    }



}
