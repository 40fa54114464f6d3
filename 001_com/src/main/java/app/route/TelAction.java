/*
 * Route action for phone services. When the ServiceLaunchInfo value is non-empty, it shows a
 * confirmation dialog titled with the service name that asks whether to call that number. Only
 * after the user confirms does it report the visit to analytics and open the dialer with the
 * number filled in. An empty value shows nothing.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics.AnalyticsReporter;

public class TelAction extends RouteAction {

    private Object data;

    public TelAction(Object data) {
        this.data = data;
    }

    @Override
    public void execute(Context context) {
        if (data != null && data instanceof ServiceLaunchInfo) {
            if (!TextUtils.isEmpty(((ServiceLaunchInfo) data).getValue())) {
                com.zcolin.gui.ZConfirm.instance(context)
                        .setTitle(((ServiceLaunchInfo) data).getName())
                        .setMessage("是否立即致电" + ((ServiceLaunchInfo) data).getValue() + "?")
                        .setOKBtnText("立即拨打")
                        .addSubmitListener(new com.zcolin.gui.ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                try {
                                    {//上报
                                        AnalyticsReporter.reportModuleVisit(context, ((ServiceLaunchInfo) data).getName(), ((ServiceLaunchInfo) data).getType());
                                    }
                                    ServiceLaunchInfo serviceLaunchInfo = (ServiceLaunchInfo) data;
                                    // ACTION_DIAL only fills in the dialer and does not place the
                                    // call, so no call permission is needed. Exceptions here are
                                    // printed and swallowed.
                                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                                    phoneIntent.setData(Uri.parse("tel:" + serviceLaunchInfo.getValue()));
                                    context.startActivity(phoneIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Returns true whether or not the dialer opened.
                                return true;
                            }
                        }).show();
            }
        }
    }

}
