/*
 * Bitmap helpers: takeScreenShot copies a view's rendered drawing cache into a new bitmap, and
 * blur runs the RenderScript intrinsic blur from src into a bitmap made from it. Together they can
 * produce a blurred snapshot of a view.
 */
package com.pelvivel.libutils.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class BitmapUtils {
    public static Bitmap takeScreenShot(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        // The copy must be made before the cache is disabled, because disabling it discards the
        // cached bitmap.
        Bitmap mBitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return mBitmap;
    }

    /**
     * Element.U8_4 expects four 8-bit channels, so src should be ARGB_8888. Each call creates and
     * then destroys every RenderScript object.
     */
    public static Bitmap blur(Context context, Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, src);
        Allocation output = Allocation.createFromBitmap(rs, out);
        // 25 is the largest radius the intrinsic blur accepts
        blurScript.setRadius(25.0F);
        blurScript.setInput(input);
        blurScript.forEach(output);
        // copyTo must run before output is destroyed, otherwise the blurred pixels never reach
        // out.
        output.copyTo(out);
        input.destroy();
        output.destroy();
        blurScript.destroy();
        rs.destroy();
        return out;
    }
}
