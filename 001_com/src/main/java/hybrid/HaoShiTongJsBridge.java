/*
 * Exposes methods to JavaScript in a WebView that launch other apps and in-app screens. Most calls
 * start an activity from the stored context. Some cast it to Activity or BaseActivity, so it must
 * be an activity. The methods that log into the external meeting app send credentials as intent
 * extras, through either the "ACTION_THIRD_LOGIN" action or an explicit component, and catch any
 * failure to start it.
 */
package hybrid;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchMainActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.DYJYNewUserReply;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;

import app.launch.UserSession;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;

import api.StudyApi;

public class HaoShiTongJsBridge {

    /**
     * Used to start activities and show dialogs; several methods cast it to Activity or
     * BaseActivity.
     */
    private Context context;

    public HaoShiTongJsBridge(Context context) {
        this.context = context;
    }

    /**
     * Returns true at once when the fixed package is installed. Otherwise it posts a dialog to the
     * UI thread, because JavaScript interface calls do not arrive on the main thread. It then
     * returns false without waiting for the user's choice.
     */
    private boolean ensureAppInstalled(){
        if(AppInstaller.isPackageInstalled(context, "com.drabefen.dydj")){
            return true;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setMessage("使用视频巡查功能需要安装\"灯塔云会议app\",是否立即安装？")
                        .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppInstaller.onInstallClicked(context);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        });
        return false;
    }

    @JavascriptInterface
    public void NewtuneUpHaoShiTong(String userName,String password,String roomId,boolean patrolMode,int loginType,boolean showFaceRect,boolean isOrg,int layoutMode) {
        // Stops here when the app is missing; the dialog is the only feedback.
        if(!ensureAppInstalled()) return;
        try{
            Intent intent = new Intent("ACTION_THIRD_LOGIN");
            intent.putExtra("THIRD_LOGIN_USERNAME",userName);
            intent.putExtra("THIRD_LOGIN_PASSWD", password);
            intent.putExtra("THIRD_LOGIN_PATROL_MODE",patrolMode);
            intent.putExtra("THIRD_LOGIN_ROOMID",roomId);
            intent.putExtra("THIRD_LOGIN_TYPE", loginType);
            intent.putExtra("THIRD_LOGIN_ISSHOWFACERECT",showFaceRect);
            intent.putExtra("THIRD_LOGIN_LAYOUTMODE",layoutMode);
            intent.putExtra("THIRD_LOGIN_ISORG",isOrg);
            // Server and port are fixed here rather than passed in from JavaScript.
            intent.putExtra("THIRD_LOGIN_SERVER","203.0.113.20");
            intent.putExtra("THIRD_LOGIN_PORT","8085");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void primessDYJY(){
        // Users without the permission only see a toast, and no request is sent.
        if(UserSession.hasDyjyPermission()){
            StudyApi.registerDyjyNewUser(new ZResponse<DYJYNewUserReply>(DYJYNewUserReply.class, (BaseActivity) context){
                @Override
                public void onSuccess(Response call, DYJYNewUserReply reply) {
                    if (reply != null) {
                        if ("true".equals(reply.success)) {

                        } else {
                        }
                    }
                }

                @Override
                public void onFinished() {
                    Intent i = new Intent(HaoShiTongJsBridge.this.context, DYJYMainActivity.class);
                    i.putExtra("Title", "党员教育");
                    context.startActivity(i);
                }
            });
        }else{
            ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。");
        }
    }

    /**
     * Forwards with patrol mode false and login type 2. Unlike NewtuneUpHaoShiTong, this path does
     * not check that the app is installed.
     */
    @JavascriptInterface
    public void tuneUpHaoShiTong(String userName,String password,String roomId) {
        tuneUpHaoShiTong(userName, password, roomId,false,2);
    }

    /**
     * Starts a named activity in another package directly. The bundle keys must match what that
     * activity reads, and any failure to start it is logged.
     */
    @JavascriptInterface
    public void tuneUpHaoShiTongSetting(String userName,String password,String ip,String port) {
        try {
            ComponentName componentName = new ComponentName("com.drabefen.fastmeetingcloud",
                    "com.drabefen.fastmeetingcloud.ui.StartTheMiddleTierActivity");

            Intent intent = new Intent();

            Bundle bundle = new Bundle();
            bundle.putString("userName", userName);
            bundle.putString("userPwd", password);
            bundle.putString("svrAddress", ip);
            bundle.putString("svrPort", port);

            intent.putExtras(bundle); // 传入intent.get*("key")所使用的key
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only credentials, room, patrol mode and login type; no server, port, layout, face or
     * org extras are added.
     */
    @JavascriptInterface
    public void tuneUpHaoShiTong(String userName,String password,String roomId,boolean filterVideo,int speakIdentity) {
        try{
            Intent intent = new Intent("ACTION_THIRD_LOGIN");
            intent.putExtra("THIRD_LOGIN_USERNAME",userName);
            intent.putExtra("THIRD_LOGIN_PASSWD", password);
            intent.putExtra("THIRD_LOGIN_ROOMID",roomId);
            intent.putExtra("THIRD_LOGIN_PATROL_MODE",filterVideo);
            intent.putExtra("THIRD_LOGIN_TYPE", speakIdentity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Downloads and installs an APK from the given URL; the context must be an Activity.
     */
    @JavascriptInterface
    public void downloadLZ(String urlStr) {
        AppInstaller.downloadApk((Activity) context, urlStr);
    }

    @JavascriptInterface
    public void startZCFG() {
        ActivityUtil.startActivity((BaseActivity) context, ZCFGKActivity.class);
    }

    /**
     * Opens the same screen as startZCFG.
     */
    @JavascriptInterface
    public void startZCFGInfo() {
        ActivityUtil.startActivity((BaseActivity) context, ZCFGKActivity.class);
    }

    @JavascriptInterface
    public void startBJEBranch() {
        ActivityUtil.startActivity((BaseActivity) context, BJEBranchMainActivity.class);
    }
}
