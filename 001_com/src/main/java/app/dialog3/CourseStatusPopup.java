/*
 * A 200 dp wide popup offering two study states. A tap dismisses it first, then passes the
 * callback code 1 with the in-progress label or code 2 with the completed label. Listeners are
 * bound once in the constructor, and the callback must not be null because taps call it without a
 * check.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.pelvolin.lighthouse10.R;

import course.DisplayUtils;

/**
 * 选择课程学习状态的弹窗
 */
public class CourseStatusPopup extends PopupWindow {

	public interface StatusCallback{
		void onStatusSelected(String status, String label);
	}

	private View 			      view;
	private LayoutInflater        inflater;
	private StatusCallback 	      callback;

	public CourseStatusPopup(@NonNull Context context, StatusCallback callback) {
		super(context);
		this.callback = callback;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.lorlevex_pop_course_status, null);
		setContentView(view);
		setWidth(DisplayUtils.dpToPx(context, 200));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// setOutsideTouchable depends on a background being set before taps outside can close the
		// popup, so an empty ColorDrawable is supplied.
		setBackgroundDrawable(new ColorDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setTouchable(true);
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for ACTION_OUTSIDE consumes that event; every other event returns
				// false and reaches the content view.
				return event.getAction() == MotionEvent.ACTION_OUTSIDE;
			}
		});
		bindListeners();
	}

	private void bindListeners(){
		view.findViewById(R.id.tv_study).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callback.onStatusSelected("1", "学习中");
			}
		});
		view.findViewById(R.id.tv_finsh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callback.onStatusSelected("2", "已完成");
			}
		});
	}
}
