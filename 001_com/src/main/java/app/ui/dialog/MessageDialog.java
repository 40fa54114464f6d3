/*
 * A message dialog preset to the app's own alert layout.
 */
package app.ui.dialog;

import android.content.Context;

import com.pelvolin.lighthouse10.R;

public class MessageDialog extends BaseMessageDialog {
    public MessageDialog(Context context) {
        super(context, R.layout.dlg_alert);
    }
}
