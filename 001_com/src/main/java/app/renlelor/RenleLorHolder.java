/*
 * A singleton holding a list of selected RenleLorBean entries, created lazily under a lock from
 * the application context. Each add, remove or clear sends a local
 * ACTION_SELECTED_EXECUTOR_CHANGED broadcast so receivers can refresh. getRegions returns the live
 * list itself.
 */
package app.renlelor;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvolin.lighthouse.fpmembers.http.entity.RenleLorReply;

import java.util.ArrayList;
import java.util.List;

public class RenleLorHolder {
    private static final Object LOCK = new Object();
    private static RenleLorHolder instance;
    private List<RenleLorReply.RenleLorBean> regions;
    private Context context;
    private RenleLorHolder(Context context) {
        regions=new ArrayList<>();
        this.context=context;
    }

    public static RenleLorHolder getInstance(Context context) {
        synchronized (LOCK){
            if(instance==null){
                // The application context is stored so the singleton never holds an activity; the
                // first caller's context sets it for good.
                instance = new RenleLorHolder(context.getApplicationContext());
            }
            return instance;
        }
    }

    public void addRegion(RenleLorReply.RenleLorBean user){
        regions.add(user);
        //通知选择的用户变更
        Intent intent=new Intent("ACTION_SELECTED_EXECUTOR_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void clearRegions(){
        regions.clear();
        //通知选择的用户变更
        Intent intent=new Intent("ACTION_SELECTED_EXECUTOR_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void removeRegion(RenleLorReply.RenleLorBean user) {
        // remove matches by equals and drops only the first match, and the broadcast is sent even
        // when nothing was removed.
        regions.remove(user);
        //通知选择的用户变更
        Intent intent=new Intent("ACTION_SELECTED_EXECUTOR_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public List<RenleLorReply.RenleLorBean> getRegions() {
        return regions;
    }
}
