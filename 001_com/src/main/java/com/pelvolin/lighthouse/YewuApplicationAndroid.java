/*
 * Sets up the application at start-up, after the framework's own setup: it changes the default
 * font, configures WebView, and initialises the music player's configuration with this application
 * as context.
 */
package com.pelvolin.lighthouse;

import android.app.Application;

import com.pelvolin.appmusicplayer.utils.MusicConfig;
import com.pelvivel.appcommon.util.Appinit;
import com.pelvivel.appcommon.util.ChangeDefaultFontUtils;

public class YewuApplicationAndroid extends Application {
    private static final String logTag = YewuApplicationAndroid.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        //统一修改默认字体
        ChangeDefaultFontUtils.INSTANCE.changeDefaultFont(this);

        Appinit.configWebView();

        MusicConfig.Companion.init(this);
    }
}
