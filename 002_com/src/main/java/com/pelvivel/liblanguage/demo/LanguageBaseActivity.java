/*
 * Base activity that wraps its context with MultiLanguages.attach before attachment, so every
 * subclass resolves resources through that context.
 */
package com.pelvivel.liblanguage.demo;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.liblanguage.MultiLanguages;

/**
 * @Description 继承这个类实现面页面自动适配多语言
 */
public abstract class LanguageBaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }
}
