/*
 * Writes error-level log lines only while the shared enabled flag is on, which starts off.
 */
package app.log;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = false;

    public static void logError(String tag,String msg){
        if(enabled) Log.e(tag,msg);
    }
}
