/*
 * Shows an explanation dialog whose text is the content string given to the constructor; the close
 * icon, the OK button and taps outside all dismiss it. onCreate sets the layout before findView
 * and setListener, because both look up views that exist only after setContentView.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

import com.pelvolin.frame.util.ScreenUtil;

public class ExplainDialog extends androidx.appcompat.app.AppCompatDialog {
	private Context   context;
	private TextView  okButton;
	private ImageView  closeButton;
	private TextView   timeView;
	private String     extraText;
	private String     content;
	private TextView   contentView;

	public ExplainDialog(Context context,String content,String extraText) {
		super(context, R.style.CustomDialog);
		this.context = context;
		this.content=content;
		this.extraText=extraText;
	}

	private void findView() {
		closeButton =  findViewById(R.id.iv_close);
		okButton = findViewById(R.id.btn_ok);
		contentView =  findViewById(R.id.content);
		timeView =  findViewById(R.id.tv_time);

		contentView.setText(content);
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
				dismiss();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_net_hours_explain);
		setCanceledOnTouchOutside(true);
		findView();
		setListener();
	}

	@Override
	public void show() {
		super.show();
		// Setting the size after super.show overrides the window's default from the theme; a 1080
		// px wide screen gives 1080/5*4 = 864 px.
		int  width = ScreenUtil.getScreenWidth(context) / 5 * 4;
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
