/*
 * Popup showing four caller-supplied texts for read and unread units and their names. The
 * constructor inflates the layout, fills the texts, sizes the window to the display width with
 * wrapped height, and hooks a dismiss listener. The two show methods dim the host Activity window
 * to half opacity, and the dismiss listener restores full opacity however the popup closes.
 */
package com.pelvolin.lighthouse.pelrirex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;

public class BriefingDetailPop extends PopupWindow implements View.OnClickListener {

    private ImageView ivClose;
    private Activity context;
    private View conentView;
    private TextView tvreadunit,tvunreadunit,tvreadunitname,tvunreadunitname;

    public BriefingDetailPop(Activity context,String readunit,String readunitName,String unReadunit,String unReadunitName) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         conentView = inflater.inflate(
                R.layout.pop_briefing, null);
        tvreadunit=conentView.findViewById(R.id.readunit);
        tvreadunitname=conentView.findViewById(R.id.readunitname);
        tvunreadunit=conentView.findViewById(R.id.unreadunit);
        tvunreadunitname=conentView.findViewById(R.id.unreadunitname);
        tvreadunit.setText(readunit);
        tvreadunitname.setText(readunitName);
        tvunreadunit.setText(unReadunit);
        tvunreadunitname.setText(unReadunitName);
        ivClose=conentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        // Popup spans the full display width in pixels.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        this.setContentView(conentView);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // The leading-zero literal is octal 0, a fully transparent ARGB color.
        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.appoint_style_screen);
        this.setOnDismissListener(new popupwindowdismisslistener());

    }
    public void showPopFormBottom(View view) {
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        BackgroudAlpha(0.5f);//0.0-1.0
    }
    public void showPopFormCENTER(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        BackgroudAlpha(0.5f);//0.0-1.0
    }
    public void showPopupWindow(View parent) {
        // Toggles: shows as a dropdown if hidden, else dismisses. The x offset is a third of the
        // parent's layout width, e.g. 300 px gives 100, while MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2) give 0 by integer division; this path does not dim the window.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 3,18 );
        } else {
            this.dismiss();
        }
    }
    class popupwindowdismisslistener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {

            BackgroudAlpha(1f);
        }
    }
    private void BackgroudAlpha(float bgAlpha) {
        // Changes the alpha of the whole Activity window, not only the area behind the popup; the
        // Activity must still have its window when this runs.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the close icon acts; every other id does nothing.
        if (id == R.id.iv_close) {
            this.dismiss();

        } else if (id == R.id.tv_cz) {

        }
    }


}
