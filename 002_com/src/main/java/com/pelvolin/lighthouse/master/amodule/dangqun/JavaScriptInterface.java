/*
 * Exposes methods that page scripts in a WebView can call through @JavascriptInterface, and turns
 * those calls into Activity launches. Video-meeting logins go out as an ACTION_THIRD_LOGIN intent
 * with extras keyed by the THIRD_LOGIN_* constants; one method starts a named component in another
 * package; the rest open in-app screens. Every launch uses the context given to the constructor,
 * and several methods cast it to Activity or BaseActivity, so it must be such an activity. WebView
 * runs bridge methods on a background thread, which is why the install prompt is posted to the UI
 * thread.
 */
package com.pelvolin.lighthouse.master.amodule.dangqun;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchMainActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.DYJYNewUserReply;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;

import okhttp3.Response;

public class JavaScriptInterface {
    private Context context;
    public static final String ACTION_THIRD_LOGIN = "ACTION_THIRD_LOGIN";
    public static final String THIRD_LOGIN_USERNAME = "THIRD_LOGIN_USERNAME";
    public static final String THIRD_LOGIN_PASSWD = "THIRD_LOGIN_PASSWD";
    public static final String THIRD_LOGIN_ROOMID = "THIRD_LOGIN_ROOMID";
    public static final String THIRD_LOGIN_PATROL_MODE = "THIRD_LOGIN_PATROL_MODE";
    public static final String THIRD_LOGIN_TYPE = "THIRD_LOGIN_TYPE";
    public static final String THIRD_LOGIN_ISSHOWFACERECT = "THIRD_LOGIN_ISSHOWFACERECT";
    public static final String THIRD_LOGIN_LAYOUTMODE = "THIRD_LOGIN_LAYOUTMODE";
    public static final String THIRD_LOGIN_ISORG = "THIRD_LOGIN_ISORG";
    public static final String THIRD_LOGIN_SERVER = "THIRD_LOGIN_SERVER";
    public static final String THIRD_LOGIN_PORT = "THIRD_LOGIN_PORT";
    /**
     * Values sent under THIRD_LOGIN_TYPE. The three-argument overload sends LOGIN_TYPE_HST and the
     * no-argument overload sends LOGIN_TYPE_DT.
     */
    public static final int LOGIN_TYPE_HST = 2;
    public static final int LOGIN_TYPE_DT = 1;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from any context. If the start fails, for
     * example when no activity handles the action, the exception is printed and the script gets no
     * error back.
     */
    @JavascriptInterface
    public void tuneUpHaoShiTong(String strUser, String strPSD, String strRoom, boolean mode, int login_type) {
        try {
            Intent mIntent = new Intent(ACTION_THIRD_LOGIN);
            mIntent.putExtra(THIRD_LOGIN_USERNAME, strUser);
            mIntent.putExtra(THIRD_LOGIN_PASSWD, strPSD);
            mIntent.putExtra(THIRD_LOGIN_ROOMID, strRoom);
            mIntent.putExtra(THIRD_LOGIN_PATROL_MODE, mode);
            mIntent.putExtra(THIRD_LOGIN_TYPE, login_type);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a fixed user, password and room, with patrol mode off and LOGIN_TYPE_DT.
     */
    @JavascriptInterface
    public void tuneUpHaoShiTong() {
        try {
            Intent mIntent = new Intent(ACTION_THIRD_LOGIN);
            mIntent.putExtra(THIRD_LOGIN_USERNAME, "demo0000");
            mIntent.putExtra(THIRD_LOGIN_PASSWD, "PASSWORD_PLACEHOLDER");
            mIntent.putExtra(THIRD_LOGIN_ROOMID, "10210");
            mIntent.putExtra(THIRD_LOGIN_PATROL_MODE, false);
            mIntent.putExtra(THIRD_LOGIN_TYPE, LOGIN_TYPE_DT);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void downloadLZ(String str) {
        // The context must be an Activity; the cast is not inside a try block, so a
        // ClassCastException would reach the bridge.
        UpdateMgr.downLoadHSTApp((Activity) context, str);

    }

    @JavascriptInterface
    public void tuneUpHaoShiTong(String strUser, String strPSD, String strRoom) {
        // Delegates to the five-argument overload with patrol mode false and LOGIN_TYPE_HST.
        tuneUpHaoShiTong(strUser, strPSD, strRoom, false, LOGIN_TYPE_HST);
    }
    /**
     * Checks first that the companion package is installed; if not, it shows the install prompt
     * and returns without sending anything. Compared with the first overload it also sends the
     * face-rect, layout and org flags, plus a fixed server address and port.
     */
    @JavascriptInterface
    public void NewtuneUpHaoShiTong(String strUser, String strPSD, String strRoom, boolean mode,int logintype,boolean showface,boolean isOrg,int layOut) {
        if (!installDengTaYunHuiYiAPK()){
            return;
        }
        try {
            Intent mIntent = new Intent(ACTION_THIRD_LOGIN);
            mIntent.putExtra(THIRD_LOGIN_USERNAME, strUser);
            mIntent.putExtra(THIRD_LOGIN_PASSWD, strPSD);
            mIntent.putExtra(THIRD_LOGIN_PATROL_MODE, mode);
            mIntent.putExtra(THIRD_LOGIN_ROOMID, strRoom);
            mIntent.putExtra(THIRD_LOGIN_TYPE, logintype);
            mIntent.putExtra(THIRD_LOGIN_ISSHOWFACERECT, showface);
            mIntent.putExtra(THIRD_LOGIN_LAYOUTMODE, layOut);
            mIntent.putExtra(THIRD_LOGIN_ISORG, isOrg);
            mIntent.putExtra(THIRD_LOGIN_SERVER, "203.0.113.10");
            mIntent.putExtra(THIRD_LOGIN_PORT, "8085");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns at once rather than waiting for the dialog. A false result stops the caller even if
     * the user then chooses to install, so the script has to call again after installation. The
     * cancel button only dismisses the dialog.
     */
    private boolean installDengTaYunHuiYiAPK() {
        if (UpdateMgr.containsPackage(context,"com.drabefen.dydj")){
            return true;
        }else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(context).setMessage("使用视频巡查功能需要安装\"灯塔云会议app\",是否立即安装？")
                            .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UpdateMgr.installDengTaYunHuiYiAPK(context);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
            });
            return false;
        }
    }

    /**
     * Starts an explicit component in another package and passes the credentials and server as
     * Bundle strings. No NEW_TASK flag is set, so the launch works only from an Activity context;
     * the exception raised from any other context is caught and printed.
     */
    @JavascriptInterface
    public void tuneUpHaoShiTongSetting(String strUser, String strPSD, String address, String port) {
        try {
            ComponentName apk2Component1 = new ComponentName("com.drabefen.fastmeetingcloud",
                    "com.drabefen.fastmeetingcloud.ui.StartTheMiddleTierActivity");
            Intent mIntent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("userName", strUser);
            mBundle.putString("userPwd", strPSD);
            mBundle.putString("svrAddress", address);
            mBundle.putString("svrPort", port);
            mIntent.putExtras(mBundle);
            mIntent.setComponent(apk2Component1);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void phone(String phone) {
        PermissionHelper.requestReadPhoneStatePermission(context, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                context.startActivity(intent);
            }

            @Override
            public void onDenied(String permission) {

            }
        });

    }

    @JavascriptInterface
    public void primessDYJY() {
         // The screen is opened from onFinished, not from onSuccess, so opening it does not depend
         // on the reply's success field. Users without the permission get a toast and no request
         // is sent.
         if (UserMgr.isHasDYJYPermission()) {
            DYJYApiMgr.dealDYJYNewUser(new ZResponse<DYJYNewUserReply>(DYJYNewUserReply.class, ((BaseActivity) context)) {
                @Override
                public void onSuccess(Response call, DYJYNewUserReply resObj) {
                    if (resObj == null || !"true".equals(resObj.success)) {

                    }
                }

                @Override
                public void onFinished() {
                    Intent intent = new Intent(context, DYJYMainActivity.class);
                    intent.putExtra("Title", "党员教育");
                    context.startActivity(intent);
                }
            });
        } else {
            ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。");
        }

    }

    //  北京党员教育-分支
    @JavascriptInterface
    public void startBJEBranch() {
        // Casts the context to BaseActivity, so the bridge must be created with one.
        ActivityUtil.startActivity((BaseActivity) context, BJEBranchMainActivity.class);
    }

    //政策法规
    @JavascriptInterface
    public void startZCFG() {
        // Opens the same ZCFGKActivity as startZCFGInfo, with no extras, so the two script entry
        // points behave the same way.
        ActivityUtil.startActivity((BaseActivity) context, ZCFGKActivity.class);
    }


    //政策法规
    @JavascriptInterface
    public void startZCFGInfo() {
        ActivityUtil.startActivity((BaseActivity) context, ZCFGKActivity.class);
    }
}
