/*
 * Route action that opens the page in the ServiceLaunchInfo value, titled with its name, in the
 * toolbar web screen. One entry, matched by its exact name, goes to a separate screen when a user
 * session exists and to the login screen otherwise. Failures are printed and swallowed.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import com.pelvolin.lighthouse.common.activity.NewToolBarWebActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;

import app.launch.UserSession;

public class H5Action extends RouteAction {
    Object data;

    public H5Action(Object data) {
        this.data = data;
    }

    @Override
    public void execute(Context context) {
        if (data != null && data instanceof ServiceLaunchInfo) {
            try {
                ServiceLaunchInfo serviceLaunchInfo = (ServiceLaunchInfo) data;
                Intent intent;
                if ("帮助与反馈".equals(serviceLaunchInfo.getName())) {
                    if (UserSession.isLoggedIn()) {
                        intent = new Intent(context, DangQunActivity.class);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                    }
                } else {
                    intent = new Intent(context, NewToolBarWebActivity.class);
                }
                // The same four extras go to whichever screen was chosen, so the login screen also
                // receives the url and title.
                intent.putExtra("url", serviceLaunchInfo.getValue());
                intent.putExtra("isneedlogin", false);
                intent.putExtra("title", serviceLaunchInfo.getName());
                intent.putExtra("isshowclose", true);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
