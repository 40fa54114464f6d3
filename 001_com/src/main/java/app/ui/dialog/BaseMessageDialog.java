/*
 * A single-button message dialog on top of ZDialog. The constructor inflates a layout, hides the
 * cancel button, and wires the OK button to close the dialog and then call the optional submit
 * listener. setMessage and setSubmitListener return the dialog so calls can be chained. The title
 * is shown or hidden at each show() depending on whether it has text.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.zcolin.gui.R;
import com.zcolin.gui.ZDialog;

/**
 * Description:对话框
 */
public class BaseMessageDialog extends ZDialog<BaseMessageDialog> implements View.OnClickListener {
    private   static       int                            defaultLayoutId;
    protected ZDialog.ZDialogSubmitInterface submitListener;
    protected TextView       okButton;
    protected TextView       messageView;
    protected TextView       titleView;

    /**
     * @param layoutId 对话框布局，传0则使用默认布局；否则必须包含 ID为@+id/dialog_okbutton的View
     *                 作为对话框的确定按钮
     */
    public BaseMessageDialog(Context context, @LayoutRes int layoutId) {
        // A layoutId of 0 falls back to defaultLayoutId, and to the library's alert layout when
        // that is also 0. Any layout used must contain the cancel, OK, message and title views
        // that initRes looks up.
        super(context, layoutId == 0 ? defaultLayoutId == 0 ? R.layout.gui_dlg_alert : defaultLayoutId : layoutId);
        initRes();
    }

    //初始化资源
    private void initRes() {
        ((TextView) getView(R.id.dialog_cancelbutton)).setVisibility(View.GONE);//去除“取消”按钮
        okButton = (TextView) getView(R.id.dialog_okbutton);
        messageView = (TextView) getView(R.id.dialog_message);
        titleView = (TextView) getView(R.id.dialog_tilte);

        messageView.setMovementMethod(new ScrollingMovementMethod()); //内容滚动
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the OK button is handled: the dialog is cancelled first, then the listener runs if
        // one is set.
        if (view == okButton) {
            cancel();
            if (submitListener != null) {
                submitListener.submit();
            }
        }
    }

    @Override
    public void show() {
        // The title is checked on every show, so a title set after construction is still shown,
        // and an empty one is hidden.
        if (titleView.getText().length() == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }

        super.show();
    }

    public BaseMessageDialog setSubmitListener(ZDialog.ZDialogSubmitInterface onclickListener) {
        this.submitListener = onclickListener;
        return this;
    }

    public BaseMessageDialog setMessage(CharSequence msg) {
        messageView.setText(msg);
        return this;
    }
}
