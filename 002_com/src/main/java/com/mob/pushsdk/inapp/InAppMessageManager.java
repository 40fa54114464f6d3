/*
 * Routes in-app messages to InAppDisplayManager through one shared instance that follows activity
 * lifecycle events. registerInAppTracker attaches a tracker at most once. Its onResumed remembers
 * the resumed activity and its class name, looks up cached messages for that page and shows them,
 * or falls back to cached notification messages. dispatchInAppMessage uses the same remembered
 * activity to show a message at once when nothing is displayed, and otherwise stores it in
 * PushCacheStore. The lifecycle callbacks and dispatchInAppMessage share currentActivityRef and
 * currentPageName, so dispatchInAppMessage finds an activity only after registerInAppTracker has
 * run and an activity has resumed. Every public method logs any Throwable instead of throwing it.
 */
package com.mob.pushsdk.inapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPushInAppMessage;
import com.mob.pushsdk.MobPushInAppMessageReceiver;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.base.log.PushErrorLogger;
import com.mob.pushsdk.base.task.TaskDispatcher;
import com.mob.pushsdk.inapp.impl.InAppDisplayManager;
import com.mob.pushsdk.inapp.impl.InAppMessageHelper;
import com.mob.pushsdk.utils.CallbackUtils;
import com.mob.pushsdk.utils.CollectionChecks;
import com.mob.pushsdk.pushcache.PushCacheStore;
import com.mob.tools.utils.ActivityTracker;
import com.mob.tools.utils.DH;
import com.mob.tools.utils.Hashon;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 应用内消息管理器
 */
public class InAppMessageManager {

    /**
     * Created eagerly and returned by getInstance; the tracker callbacks write the fields of this
     * object.
     */
    private static final InAppMessageManager instance = new InAppMessageManager();

    /**
     * Static flag so that repeated registerInAppTracker calls attach the lifecycle tracker only
     * once.
     */
    private static final AtomicBoolean trackerAttached = new AtomicBoolean(false);
    private final Hashon jsonParser = new Hashon();
    /**
     * Last resumed activity, held through a soft reference rather than strongly; onDestroyed
     * clears it only when that same activity is destroyed.
     */
    private SoftReference<Activity> currentActivityRef;
    /**
     * Changed only by a resume that finds nothing showing, so while a message is shown it keeps
     * the name recorded by that earlier resume.
     */
    private String currentPageName;

    public static InAppMessageManager getInstance() {
        return instance;
    }

    /**
     * 注册应用内消息跟踪器，接收应用内消息
     */
    public void registerInAppTracker() {
        // The registration is passed to TaskDispatcher as a task, and exceptions inside it are
        // logged, not rethrown.
        TaskDispatcher.execute(new TaskDispatcher.Task() {
            @Override
            public void run() {
                try {
                    // This tag is recorded on every call, even when the tracker is already
                    // attached.
                    InAppMessageHelper.recordTag("allPage");
                    // compareAndSet lets only the first caller attach the tracker, even when
                    // registration tasks race.
                    if (trackerAttached.compareAndSet(false, true)) {
                        ActivityTracker.Tracker tracker = new ActivityTracker.Tracker() {
                            @Override
                            public void onCreated(final Activity activity, Bundle savedInstanceState) {
                                // always NOP
                            }

                            @Override
                            public void onStarted(Activity activity) {
                                // always NOP
                            }

                            @Override
                            public void onResumed(final Activity activity) {
                                try {
                                    // Each resume replaces the remembered activity first, so
                                    // dispatchInAppMessage targets the latest resumed activity
                                    // even while a message is showing.
                                    currentActivityRef = new SoftReference<Activity>(activity);
                                    // A showing message is closed only when the resumed class
                                    // differs from the stored page name. With no stored name, as
                                    // on the first resume, nothing is closed. Example: page A is
                                    // showing and B resumes, so A's message is closed; resuming A
                                    // again leaves it open.
                                    if(InAppDisplayManager.getInstance().isShowing()) {
                                        if (!TextUtils.isEmpty(currentPageName)) {
                                            if (!currentPageName.equals(activity.getComponentName().getClassName())) {
                                                PushErrorLogger.getInstance().log("close od");
                                                InAppDisplayManager.getInstance().closeForPageChange();
                                            }
                                        }
                                    }
                                    // Checked again after the possible close. If something still
                                    // shows, this resume neither records the page nor looks up its
                                    // messages.
                                    if(InAppDisplayManager.getInstance().isShowing()){
                                        PushErrorLogger.getInstance().log("ia showing wait");
                                    } else {
                                        currentPageName = activity.getComponentName().getClassName();
                                        PushErrorLogger.getInstance().log("ia pn:" + currentPageName);
                                        // Copied into a final local so that the queued task uses
                                        // this resume's page even if currentPageName changes
                                        // before the task runs.
                                        final String pageName = currentPageName;
                                        //切换到新页面的时候判断是否有消息
                                        TaskDispatcher.execute(new TaskDispatcher.Task() {
                                            @Override
                                            public void run() {
                                                InAppMessageHelper.recordTag(pageName);
                                                //拿对当前页面的应用内消息，如果有直接调取起显示
                                                List<String> inAppMessage = PushCacheStore.getPageMessages(pageName);
                                                if (!CollectionChecks.isEmpty(inAppMessage)) {
                                                    PushErrorLogger.getInstance().log("ia ms:" + inAppMessage.size());
                                                    //去显示消息
                                                    InAppDisplayManager.getInstance().show(activity, inAppMessage);
                                                } else {
                                                    //如果没有消息，判断通知栏消息是否有缓存，如果有就显示通知消息
                                                    PushErrorLogger.getInstance().log("ia pg:" + pageName + " no msg");
                                                    PushErrorLogger.getInstance().log("ia check notify msg");
                                                    List<String> inAppNotifyMessage = PushCacheStore.getNotifyMessages();
                                                    if (!CollectionChecks.isEmpty(inAppNotifyMessage)) {
                                                        PushErrorLogger.getInstance().log("ia notify mgs:" + inAppNotifyMessage.size());
                                                        //记一个tag
                                                        InAppMessageHelper.recordTag("inAppNotify");
                                                        // The cache is read again here rather than reusing
                                                        // the list just checked, and the activity captured
                                                        // by onResumed is passed on for display.
                                                        showInAppNotification(activity, PushCacheStore.getNotifyMessages());
                                                        //去显示通知栏的消息
                                                    } else {
                                                        PushErrorLogger.getInstance().log("ia no notify msg");
                                                    }

                                                }
                                            }
                                        });
                                    }
                                } catch (Throwable t) {
                                    PushErrorLogger.getInstance().error(t);
                                }
                            }

                            @Override
                            public void onPaused(Activity activity) {
                                // always NOP
                            }

                            @Override
                            public void onStopped(Activity activity) {
                                // always NOP
                            }

                            @Override
                            public void onDestroyed(Activity activity) {
                                try {
                                    // Identity comparison, so destroying an older activity leaves
                                    // the reference to a newer resumed one intact.
                                    if(currentActivityRef != null && currentActivityRef.get() == activity) {
                                        currentActivityRef = null;
                                    }
                                    // Matching is by class name, so destroying any instance of the
                                    // stored page's class closes a showing message. Example: the
                                    // page is B and a message shows, so destroying a B closes it,
                                    // while destroying an A does nothing.
                                    if (!TextUtils.isEmpty(currentPageName)){
                                        if(currentPageName.equals(activity.getComponentName().getClassName())){
                                            if(InAppDisplayManager.getInstance().isShowing()){
                                                PushErrorLogger.getInstance().log("close rp destroy");
                                                InAppDisplayManager.getInstance().closeForDestroy();
                                            }
                                        }
                                    }
                                } catch (Throwable t){
                                    PushErrorLogger.getInstance().error(t);
                                }
                            }

                            @Override
                            public void onSaveInstanceState(Activity activity, Bundle outState) {
                                // always NOP
                            }
                        };
                        // Registered with the application context from MobSDK.
                        ActivityTracker.getInstance(MobSDK.getContext()).addTracker(tracker);
                    }
                } catch (Throwable t) {
                    PushErrorLogger.getInstance().error(t);
                }
            }
        });
    }

    /**
     * 注册应用内消息的展示或隐藏回调
     *
     * @param receiver 消息监听器
     */
    public void registerReceiver(MobPushInAppMessageReceiver receiver) {
        try {
            InAppDisplayManager.getInstance().setReceiver(receiver);
        } catch (Throwable t) {
            PushErrorLogger.getInstance().error(t);
        }
    }

    /**
     * 展示应用内消息
     *
     * @param message 应用消息
     */
    public void showInAppMessage(MobPushInAppMessage message) {
        try {
            // Show and hide both go through changeVisibility and differ only in the flag, which is
            // true here and false in hideInAppMessage.
            InAppDisplayManager.getInstance().changeVisibility(true, message);
        } catch (Throwable t) {
            PushErrorLogger.getInstance().error(t);
        }
    }

    /**
     * 隐藏应用内消息
     *
     * @param message 应用内消息
     */
    public void hideInAppMessage(MobPushInAppMessage message) {
        try {
            InAppDisplayManager.getInstance().changeVisibility(false, message);
        } catch (Throwable t) {
            PushErrorLogger.getInstance().error(t);
        }
    }

    /**
     * 解析消息
     *
     * @param in json map
     * @return MobPushInAppMessage
     */
    public MobPushInAppMessage parseInAppMessage(Map<String, Object> in) {
        try {
            // Returns null when CollectionChecks reports the map empty, and also when the
            // conversion throws.
            if (!CollectionChecks.isMapEmpty(in)) {
                return InAppMessageHelper.fromMap(in);
            }
        } catch (Throwable t) {
            PushErrorLogger.getInstance().error(t);
        }
        return null;
    }

    /**
     * Converts by serializing to JSON with Hashon and parsing the result back as an in-app
     * message, then sets style 5 and click type 3. If parsing yields null, the setter throws and
     * the catch returns null.
     */
    public MobPushInAppMessage convertNotifyToInApp(MobPushNotifyMessage notifyMessage) {
        try {
            String s = jsonParser.fromObject(notifyMessage);
            MobPushInAppMessage inAppMessage = jsonParser.fromJson(s, MobPushInAppMessage.class);
            inAppMessage.setStyle(5);
            inAppMessage.setClickType(3);
            return inAppMessage;
        } catch (Throwable t) {
            PushErrorLogger.getInstance().error(t);
        }
        return null;
    }

    /**
     * 显示应用内消息
     */
    public void dispatchInAppMessage(MobPushInAppMessage inAppMessage) {
        // Whether the message shows now or is deferred depends on the display state and on the
        // remembered activity at call time.
        try {
            if (CallbackUtils.isNull(inAppMessage)) {
                PushErrorLogger.getInstance().log("message null");
                return;
            }

            // Serialized before the branch because the immediate path and the cache both take the
            // JSON string.
            String s = jsonParser.fromObject(inAppMessage);

            boolean isInApp = InAppDisplayManager.getInstance().isShowing();
            // A page counts only when the reference exists and still holds an activity, so a
            // reference nulled in onDestroyed or a cleared soft reference makes this false.
            boolean isCurrentPage = CallbackUtils.isNotNull(currentActivityRef) && CallbackUtils.isNotNull(currentActivityRef.get());
            // Example: with nothing showing and an activity remembered, the message shows now;
            // with a message already showing, or no activity, it goes to the cache.
            if (!isInApp && isCurrentPage) {
                // 当前有页面且没有正在展示的消息，直接显示
                Activity currentActivity = currentActivityRef.get();
                PushErrorLogger.getInstance().log(inAppMessage.getMessageId() + " sw ia nty on:" + currentActivity.getComponentName().getClassName());
                List<String> list = new ArrayList<String>();
                list.add(s);
                this.showInAppNotification(currentActivity, list);
            } else {
                // 正在展示或没有当前页面，先缓存
                PushErrorLogger.getInstance().log("ia wait show,showing:" + isInApp + ",hasActivity:" + isCurrentPage);
                // Deferred rather than dropped; on a later resume whose page has no page-specific
                // messages, onResumed reads PushCacheStore.getNotifyMessages.
                PushCacheStore.cacheNotifyMessage(s);
            }
        } catch (Throwable t) {
            PushErrorLogger.getInstance().error(t);
        }
    }

    /**
     * Requests the package info and app name through DH, then in the responder passes the
     * messages, an icon id and the app name to InAppDisplayManager.
     */
    private void showInAppNotification(final Activity activity, final List<String> inAppNotifyMessage) {
        try {
            if (CollectionChecks.isEmpty(inAppNotifyMessage)) {
                PushErrorLogger.getInstance().log("inAppNotifyMessage null");
                return;
            }

            DH.requester(MobSDK.getContext()).getAInfoForPkg(
                    DH.SyncMtd.getPackageName(), 0)
                    .getAppName().request(new DH.DHResponder() {
                        @Override
                        public void onResponse(DH.DHResponse res) {
                            // Stays 0 if reading the icon throws, and the notification is still
                            // shown with that value.
                            int appIcon = 0;
                            try {
                                // A cached icon id below 1 is not used. A cached 0 selects the
                                // package's own icon, while a positive id is used as it is.
                                if (PushCacheStore.getNotifyIcon() < 1) {
                                    appIcon = res.getAInfoForPkg().icon;
                                } else {
                                    appIcon = PushCacheStore.getNotifyIcon();
                                }

                            } catch (Throwable t) {
                                PushErrorLogger.getInstance().debug(t);
                            }
                            // Uses the activity passed by the caller, not currentActivityRef read
                            // at response time.
                            InAppDisplayManager.getInstance().showNotification(activity, inAppNotifyMessage, appIcon, res.getAppName());
                        }
                    });
        } catch (Throwable t) {
            PushErrorLogger.getInstance().error(t);
        }
    }
}
