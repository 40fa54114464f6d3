/*
 * Collects an ID card number and a name, using the constructor's title both as the heading and as
 * the submit button text. Submit checks the ID field first and then the name, showing a toast for
 * the first empty one; the callback receives both strings only when both are filled. Submitting
 * does not dismiss the dialog, so closing is left to the close icon, an outside tap or the
 * callback.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 输入身份证号码和名称
 **/
public class IdCardDialog extends androidx.appcompat.app.AppCompatDialog {

	public interface CertificateCallback {
		void onSubmit(String idcard,String name);
	}

	private Context            context;
	private EditText    idCardEdit;
	private EditText    nameEdit;
	private TextView    okButton;
	private TextView    titleView;
	private ImageView   closeButton;
	private String      title;
	private CertificateCallback callback;

	public IdCardDialog(Context context, String title) {
		super(context, R.style.CustomDialog);
		this.context = context;
		this.title = title;
	}

	private void findView() {
		closeButton = findViewById(R.id.iv_close);
		idCardEdit = findViewById(R.id.edt_idcard);
		nameEdit = findViewById(R.id.edt_name);
		okButton = findViewById(R.id.btn_ok);
		titleView = findViewById(R.id.tv_title);
		titleView.setText(title);
		okButton.setText(title);
	}

	private void setListener() {
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Values are passed on exactly as typed; isEmpty rejects only empty text, so input
				// made only of spaces counts as filled.
				String idCard = idCardEdit.getText().toString();
				String name = nameEdit.getText().toString();
				if (TextUtils.isEmpty(idCard)) {
					ToastUtil.toastShort("请输入身份证号");
				} else if (TextUtils.isEmpty(name)) {
					ToastUtil.toastShort("请输入姓名");
				} else if (null != callback) {
					callback.onSubmit(idCard, name);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_net_certificate);
		setCanceledOnTouchOutside(true);
		findView();
		setListener();
	}

	@Override
	public void show() {
		super.show();
		// The width is three quarters of the screen, for example 1080 px gives 810 px, and it is
		// applied after super.show so it replaces the window's default size.
		int  width = ScreenUtil.getScreenWidth(context) / 4 * 3;
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setCallback(CertificateCallback callback) {
		this.callback = callback;
	}
}
