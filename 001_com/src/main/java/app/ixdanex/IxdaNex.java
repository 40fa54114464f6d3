/*
 * Shows a non-cancelable dialog in the dialog_finger theme whose content layout can hold one view
 * handed in by the caller. setCustomView only stores the view. onCreate then inflates the layout,
 * finds the root RelativeLayout and adds the stored view to it at full width and wrapped height.
 * Because of this, the view has to be set before the dialog is first shown.
 */
package app.ixdanex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.slbyanzheng.R;

public class IxdaNex extends Dialog {
    private View customView;
    private RelativeLayout rootLayout;

    public IxdaNex(Context context) {
        super(context, R.style.dialog_finger);
    }

    private void attachCustomView() {
        if (customView != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayout.addView(customView, lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finger_dialog_custom_view_layout);
        setCanceledOnTouchOutside(false);
        bindViews();
        // Must run after bindViews, because rootLayout stays null until that lookup has run.
        attachCustomView();

        initWindow();
        setCancelable(false);
    }


    private void initWindow() {
    }


    private void bindViews() {
        rootLayout = findViewById(R.id.content_view_root);
    }


    public void setCustomView(View customView) {
        this.customView = customView;
    }
}
