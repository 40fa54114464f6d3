/*
 * Connects the push framework's plugin interface to the OPPO push library, PushOppo. Building an
 * instance registers it with OppoPluginManager. initPush loads the app credentials through
 * registerAppInfo, then in that callback registers with the OPPO service and reports how long it
 * took. Version, stop, restart and support calls forward to PushOppo and log any throwable instead
 * of throwing it, while the alias and tag methods do nothing.
 */
package com.mob.pushsdk.plugins.oppo.push;

import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.common.log.PushErrorLogger;
import com.mob.pushsdk.common.log.PushLogger;
import com.mob.pushsdk.utils.CallbackUtils;
import com.mob.pushsdk.oppo.PushOppo;
import com.mob.pushsdk.plugins.PushPluginBase;
import com.mob.pushsdk.plugins.oppo.OppoPluginManager;

public class OppoPushPlugin extends PushPluginBase {


    public OppoPushPlugin() {
        PushLogger.getInstance().info("MobPush-OPPO plugins initing");
        OppoPluginManager.getInstance().setPlugin(this);
    }

    @Override
    public String getSdkVersion() {
        // Starts from the base-class version so a caller still gets a value if PushOppo.getVersion
        // throws.
        String sdkVersion = super.getSdkVersion();
        try {
            sdkVersion = PushOppo.getVersion();
        } catch (Throwable t) {
            PushErrorLogger.getInstance().printError(t);
        }
        return sdkVersion;
    }

    @Override
    public void initPush() {
        // Captured before registration so both the success and the failure report carry the
        // elapsed milliseconds.
        final long start = System.currentTimeMillis();
        try {
            registerAppInfo("com.mob.push.oppo.appkey", "com.mob.push.oppo.appsecret", new MobPushCallback() {
                @Override
                public void onCallback(Object o) {
                    // The callback result is cast to Boolean; handleRegisterResult then registers
                    // with OPPO on every callback without reading the flag.
                    handleRegisterResult((Boolean) o);
                }

                public void handleRegisterResult(Boolean b) {
                    PushErrorLogger.getInstance().info("MOB OPPO appId:" + appId);
                    PushOppo.register(appId, appKey, new RegisterCallback());
                    reportResult(5, 1, getPlatformName(), System.currentTimeMillis() - start);
                }
            });
        } catch (Throwable t) {
            // Uses the same report code 5 as the success path, but with status 2 and the exception
            // message appended to the platform name, e.g. "OPPO:" followed by the message.
            reportResult(5, 2, getPlatformName() + ":" + t.getMessage(), System.currentTimeMillis() - start);
            PushLogger.getInstance().error(t.getMessage());
        }
    }

    @Override
    public void setAlias(String alias) {

    }

    @Override
    public void unsetAlias(String alias) {

    }

    @Override
    public void setTags(String... tags) {

    }

    @Override
    public void unsetTag(String tag) {

    }

    @Override
    public void unsetTags(String... tags) {

    }

    @Override
    public void stopPush() {
        try {
            PushOppo.stopPush();
        } catch (Throwable t) {
            PushErrorLogger.getInstance().printError(t);
        }
    }

    @Override
    public void restartPush() {
        try {
            PushOppo.restartPush();
        } catch (Throwable t) {
            PushErrorLogger.getInstance().printError(t);
        }
    }

    @Override
    public String getPlatformName() {
        return "OPPO";
    }

    /**
     *  Oppo 手机系统对push sdk的支持情况
     */
    @Override
    public void isPushSupported(MobPushCallback<Boolean> callback) {
        // An invalid callback ends the call silently with no result delivered.
        if (CallbackUtils.isInvalid(callback)) {
            return;
        }
        try {
            callback.onCallback(PushOppo.isSupportPush());
        } catch (Throwable t) {
            PushErrorLogger.getInstance().logError(t);
            // If the support query throws, the caller is told support is available.
            callback.onCallback(true);
        }
    }
}
