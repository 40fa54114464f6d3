/*
 * Opens the listening web screen through an intent whose action is built from the app's package
 * name. The intent carries the digital library URL and the item id.
 */
package app.content;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;

import url.ApiUrls;

public class ListeningLauncher {

    public static void openListeningWeb(Context context, String id){
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ListeningWebActivity");
        intent.putExtra("url", ApiUrls.digitalLibraryUrl);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
