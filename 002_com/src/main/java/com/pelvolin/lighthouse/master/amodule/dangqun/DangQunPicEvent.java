/*
 * Event object that carries a WebView callback taking an array of Uris.
 */
package com.pelvolin.lighthouse.master.amodule.dangqun;

import android.net.Uri;
import android.webkit.ValueCallback;

public class DangQunPicEvent {
    /**
     * 用于传递点击html5的选择图片事件
     */

    public ValueCallback<Uri[]> uri;
}
