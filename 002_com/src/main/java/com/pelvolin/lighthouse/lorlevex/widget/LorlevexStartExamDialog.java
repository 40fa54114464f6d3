/*
 * A centred confirmation dialog that shows a caption and hands taps on its yes and no views to
 * optional callbacks. It is three quarters of the screen wide and cannot be dismissed by tapping
 * outside or pressing back. Callers create it with instance(), call init() before show() so the
 * caption is set and the click listeners are attached, and register callbacks through the chained
 * setters. Each callback receives the dialog itself, and nothing here dismisses it.
 */
package com.pelvolin.lighthouse.lorlevex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.zcolin.gui.ZDialog;

/**
 * 开始考试提示对话框
 */
public class LorlevexStartExamDialog extends ZDialog implements View.OnClickListener {
	private TextView tvYes;
	private TextView tvNo;
	private OnYesClickListener onYesClickListener;

	private OnNOClickListener onNOClickListener;

	private String title;

	public LorlevexStartExamDialog(Context context) {
		super(context, R.layout.dialog_lorlevex_start_exam);
		int width = ScreenUtil.getScreenWidth(context);

		// Integer division runs first, so a 1080-pixel screen gives 270 * 3 = 810 pixels, and a
		// 1081-pixel screen also gives 810.
		width = (width / 4) * 3;


		setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		setDialogBackground(R.drawable.bt_whiteround_shape);
		setGravity(Gravity.CENTER);

	}

	public static LorlevexStartExamDialog instance(Context context) {
		return new LorlevexStartExamDialog(context);
	}

	/**
	 * Stores the caption and wires up the views. It returns this so setters can be chained before
	 * show(). Without this call the yes and no views have no click listener.
	 */
	public LorlevexStartExamDialog init(String title) {
		this.title = title;
		initRes();
		return this;
	}

	private void initRes() {
		TextView tvText = (TextView) findViewById(R.id.tv_text);
		// A null or empty title is shown as blank text.
		tvText.setText(TextUtils.isEmpty(title) ? "" : title);

		tvYes = (TextView) findViewById(R.id.tv_yes);
		tvYes.setOnClickListener(this);
		tvNo = (TextView) findViewById(R.id.tv_no);
		tvNo.setOnClickListener(this);
		//设置点击外部或返回键，不关闭对话框
		setIsCancelAble(false);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onClick(View v) {
		// A listener that was never set is skipped. Neither branch closes the dialog, so a
		// callback must dismiss it if that is wanted.
		int id = v.getId();
		if (id == R.id.tv_yes) {
			if (onYesClickListener != null) {
				onYesClickListener.onClick(this);
			}
		} else if (id == R.id.tv_no) {
			if (onNOClickListener != null) {
				onNOClickListener.onClick(this);
			}
		}
	}

	public LorlevexStartExamDialog setOnYesClickListener(OnYesClickListener onYesClickListener) {
		this.onYesClickListener = onYesClickListener;
		return this;
	}

	public LorlevexStartExamDialog setOnNOClickListener(OnNOClickListener onNOClickListener) {
		this.onNOClickListener = onNOClickListener;
		return this;
	}

	public interface OnYesClickListener {
		void onClick(LorlevexStartExamDialog dialog);
	}

	public interface OnNOClickListener {
		void onClick(LorlevexStartExamDialog dialog);
	}
}
