/*
 * WebView whose constructors all chain to the three-argument one, which calls
 * MultiLanguages.updateAppLanguage after the superclass is built.
 */
package com.pelvivel.liblanguage.demo;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.pelvivel.liblanguage.MultiLanguages;

/***
 * @Description webView设置多语国际化
 */
public final class LanguagesWebView extends WebView {


    public LanguagesWebView(Context context) {
        // A view built in code gets null attrs and default style 0, yet still goes through the
        // language update.
        this(context, null);
    }

    public LanguagesWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguagesWebView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MultiLanguages.updateAppLanguage(context);
    }
}
