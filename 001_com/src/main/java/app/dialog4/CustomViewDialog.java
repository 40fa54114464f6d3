/*
 * Shows a dialog whose body is a view supplied by the caller. setCustomView stores the view, and
 * onCreate inflates the layout, finds its RelativeLayout root and adds the stored view there. The
 * dialog closes on a touch outside it.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.slbyanzheng.R;

public class CustomViewDialog extends Dialog {

	private View contentView;

	private RelativeLayout contentRoot;

	public CustomViewDialog(Context context) {
		super(context, R.style.dialog_normal);
	}

	private void attachContentView() {

		if (contentView != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			this.contentRoot.addView(contentView, params);
		}
	}

	private void setupExtras() {
	}

	private void findViews() {
		contentRoot = (RelativeLayout) findViewById(R.id.content_view_root);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_dialog_custom_view_layout);
		this.setCanceledOnTouchOutside(true);
		findViews();
		// findViews must run first because this step adds the view to contentRoot.
		attachContentView();
		setupExtras();
	}

	/**
	 * Call this before the dialog is first created, because the view is attached only during
	 * onCreate.
	 */
	public void setCustomView(View contentView) {
		this.contentView = contentView;
	}
}
