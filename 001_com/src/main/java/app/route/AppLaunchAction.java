/*
 * Route action that opens another installed app whose package name is the ServiceLaunchInfo value.
 * It first reports the module visit to analytics, then asks the package manager for that package's
 * launch intent. When no launchable app exists the intent is null and nothing opens. Any exception
 * is printed and swallowed, so a failure never reaches the caller.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.analytics.AnalyticsReporter;

public class AppLaunchAction extends RouteAction {

    private Object data;

    public AppLaunchAction(Object data) {
        this.data = data;
    }

    @Override
    public void execute(Context context) {
        if (data != null && data instanceof ServiceLaunchInfo) {
            try {
                // 调用第三方app
                {//打点
                    AnalyticsReporter.reportModuleVisit(context, ((ServiceLaunchInfo) data).getName(), ((ServiceLaunchInfo) data).getType());
                }

                ServiceLaunchInfo serviceLaunchInfo = (ServiceLaunchInfo) data;
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(serviceLaunchInfo.getValue());
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
