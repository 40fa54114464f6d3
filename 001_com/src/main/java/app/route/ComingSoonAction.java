/*
 * Route action for unsupported service types: it shows a short toast saying the feature is coming
 * soon.
 */
package app.route;

import android.content.Context;
import android.widget.Toast;

public class ComingSoonAction extends RouteAction {
    @Override
    public void execute(Context context) {
        Toast.makeText(context, "功能模块即将上线，敬请期待", Toast.LENGTH_SHORT).show();
    }
}
