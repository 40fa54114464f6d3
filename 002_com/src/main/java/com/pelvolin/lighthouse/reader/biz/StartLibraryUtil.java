/*
 * Opens the listening web screen through an implicit intent whose action is the app's package name
 * plus a fixed activity path, passing the H5 address and an id as extras.
 */
package com.pelvolin.lighthouse.reader.biz;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.lighthouse.reader.http.HttpUrlReader;

public class StartLibraryUtil {
    public static void startDtLibraryInfo(Context mContext, String id) {
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ListeningWebActivity");
        intent.putExtra("url", HttpUrlReader.Dt_Lisenter_H5);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }
}
