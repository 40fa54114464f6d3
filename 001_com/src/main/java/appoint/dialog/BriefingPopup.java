/*
 * Builds a full-width popup from pop_briefing that shows four caller-supplied texts about read and
 * unread units. It is shown centred with showAt, which dims the host activity's window to half
 * opacity. The dismiss listener restores full opacity on every dismissal, whether from the close
 * icon or from another path.
 */
package appoint.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

public class BriefingPopup extends PopupWindow implements View.OnClickListener {
	private Activity activity;
	private View contentView;

	private TextView readUnitView;
	private TextView readUnitNameView;
	private TextView unreadUnitView;
	private TextView unreadUnitNameView;

	private ImageView closeButton;

	/**
	 * All four texts are set once here; the popup keeps no copies and has no method to change them
	 * later.
	 */
	public BriefingPopup(Activity activity, String readUnit, String readUnitName, String unreadUnit, String unreadUnitName) {
		super();
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, because the view is handed to the PopupWindow through
		// setContentView below.
		contentView = inflater.inflate(R.layout.pop_briefing, null);
		readUnitView = contentView.findViewById(R.id.readunit);
		readUnitNameView = contentView.findViewById(R.id.readunitname);
		unreadUnitView = contentView.findViewById(R.id.unreadunit);
		unreadUnitNameView = contentView.findViewById(R.id.unreadunitname);

		readUnitView.setText(readUnit);
		readUnitNameView.setText(readUnitName);
		unreadUnitView.setText(unreadUnit);
		unreadUnitNameView.setText(unreadUnitName);

		// 关闭按钮

		closeButton = (ImageView) contentView
				.findViewById(R.id.iv_close);
		closeButton.setOnClickListener(this);

		int h = activity.getWindowManager().getDefaultDisplay().getHeight();
		int w = activity.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的宽和高
		this.setContentView(contentView);
		// Width is the display's full pixel width, while height wraps the inflated content.
		this.setWidth(w);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// Focusable and outside-touchable are both enabled, and a fully transparent ColorDrawable
		// is set as the background so the layout's own drawing shows without a window frame.
		this.setOutsideTouchable(true);
		this.update();
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体显示时的动画
		this.setAnimationStyle(R.style.appoint_style_screen);
		// 弹窗关闭时恢复背景透明度
		this.setOnDismissListener(new DismissRestoreListener());
	}

	/**
	 * Changes the alpha of the whole activity window, not the popup, which produces the dimmed
	 * backdrop; 1.0f is fully opaque.
	 */
	private void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}

	/**
	 * Inner class so it can reach the outer popup's activity and undo the dimming set in showAt.
	 */
	class DismissRestoreListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			BriefingPopup.this.setWindowAlpha(1.0f);
		}

	}

	/**
	 * Dims only after the popup is shown; callers should use this rather than showAtLocation
	 * directly, or the backdrop is never dimmed.
	 */
	public void showAt(View parent) {
		showAtLocation(parent, Gravity.CENTER, 0, 0);
		setWindowAlpha(0.5f);
	}

	@Override
	public void onClick(View v) {
		// The close icon is the only view given this listener, so this branch is the one that
		// acts.
		if (v.getId() == R.id.iv_close) {
			dismiss();
		}else if (v.getId() == R.id.iv_close) {
		}
	}
}
