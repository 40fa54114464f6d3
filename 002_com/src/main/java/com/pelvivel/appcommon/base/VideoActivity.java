/*
 * Abstract SlbBase activity whose onNewIntent override only delegates to the superclass.
 */
package com.pelvivel.appcommon.base;

import android.content.Intent;

import com.pelvivel.appcommon.SlbBase;

public abstract class VideoActivity extends SlbBase {

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
    }

}
