/*
 * Shows a modal with HTML content, a close icon and an OK button, sized to three quarters of the
 * screen width. Callers set the content and an optional confirm listener before showing it.
 * onCreate then inflates the layout, renders the content through Html.fromHtml with a
 * CustomTagHandler, and wires both buttons to dismiss, with OK also notifying the listener.
 */
package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvolin.lighthouse10.R;

import com.pelvolin.lighthouse.common.util.CustomTagHandler;

import com.pelvolin.frame.util.ScreenUtil;

public class PublishingDialog extends AppCompatDialog {
    private TextView contentView;
    private ImageView closeView;
    private TextView okButton;
    private String content;
    private Context context;

    public PublishingDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * Runs from onCreate, so content must be set before the first show; a null content fails at
     * replaceAll.
     */
    private void findView() {
        contentView = findViewById(R.id.tv_content);
        closeView = findViewById(R.id.iv_close);
        okButton = findViewById(R.id.btn_ok);

        // Only "span" tags are renamed, so "<span>" becomes "<myspan>" and text is left as is.
        // Html.fromHtml then passes it to HtmlTagHandler as an unknown tag.
        String content2 = content.replaceAll("<(/?)span\\b", "<$1myspan");

        // Because the pattern ends in \b, a tag such as "<spanner>" is not renamed; the handler is
        // given the view's current text colours.
        contentView.setText(Html.fromHtml(content2, null, new CustomTagHandler(context, contentView.getTextColors())));
    }

    private void setListener() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onConfirm runs, and with a null listener it
                // simply closes.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publishing);
        this.setCanceledOnTouchOutside(true);
        findView();
        setListener();

    }

    @Override
    public void show() {
        super.show();
        // Set after super.show so the window exists and the size applies; for example, a 1080px
        // screen gives 270 * 3 = 810px.
        int w = ScreenUtil.getScreenWidth(context) / 4;
        getWindow().setLayout(w * 3, LayoutParams.WRAP_CONTENT);
    }

    private OnConfirmListener2 listener;

    public interface OnConfirmListener2 {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener2 listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
