/*
 * Shows a dialog that collects a code typed into a text field and hands it to a listener the
 * caller supplies. onCreate inflates the layout, looks up the close icon, the edit field and the
 * OK view, then attaches click handlers, and show resizes the window. OK never dismisses the
 * dialog, so closing it after a valid code is up to the listener.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

public class PassCodeDialog extends androidx.appcompat.app.AppCompatDialog
{
    private Context                 context;
    private ImageView               closeButton;
    private EditText                codeEdit;
    private TextView                okButton;
    private PositiveClickListener   listener;

    public PassCodeDialog(Context context)
    {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    private void findView()
    {
        closeButton = findViewById(R.id.iv_close);
        codeEdit = findViewById(R.id.edt_code);
        okButton = findViewById(R.id.btn_ok);
    }

    private void setListener()
    {
        closeButton.setOnClickListener(v -> dismiss());
        okButton.setOnClickListener(v ->
        {
            String code = codeEdit.getText().toString();
            // Empty text shows a short toast and stops. A non-empty code is passed on only if a
            // listener has been set.
            if (TextUtils.isEmpty(code))
            {
                ToastUtil.toastShort("请输入报名码");
                return;
            }
            if (listener != null)
                listener.onPositiveClick(code);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lorlevex_pass);
        setCanceledOnTouchOutside(true);
        // Order matters here: setListener uses the views found by findView and would fail on null
        // fields if it ran first.
        findView();
        setListener();
    }

    @Override
    public void show()
    {
        super.show();
        // Integer division drops remainders, so a 1081-pixel screen gives 1081 / 4 = 270, times 3
        // = 810.
        int width = ScreenUtil.getScreenWidth(context) / 4 * 3;
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface PositiveClickListener
    {
        void onPositiveClick(String code);
    }

    public void setPositiveClickListener(PositiveClickListener listener)
    {
        this.listener = listener;
    }
}
