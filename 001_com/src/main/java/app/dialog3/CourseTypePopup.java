/*
 * A 200 dp wide popup offering video or picture-and-text course types. A tap dismisses it first,
 * then passes VIDEO or ARTICLE with its label to the callback given to the constructor. The
 * callback must not be null, since taps call it without a check.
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
 * 选择课程类型的弹窗
 */
public class CourseTypePopup extends PopupWindow {

	public interface TypeCallback{
		void onTypeSelected(String type,String label);
	}

	private View 			      view;
	private LayoutInflater        inflater;
	private TypeCallback 	      callback;

	public CourseTypePopup(@NonNull Context context, TypeCallback callback) {
		super(context);
		this.callback = callback;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.lorlevex_pop_course_type, null);
		setContentView(view);
		setWidth(DisplayUtils.dpToPx(context, 200));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// An empty ColorDrawable background is what lets setOutsideTouchable close the popup on
		// taps outside it.
		setBackgroundDrawable(new ColorDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setTouchable(true);
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_OUTSIDE is consumed here; other touch events return false and still
				// reach the option views.
				return event.getAction() == MotionEvent.ACTION_OUTSIDE;
			}
		});
		bindListeners();
	}

	private void bindListeners(){
		view.findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callback.onTypeSelected("VIDEO", "视频课程");
			}
		});
		view.findViewById(R.id.tv_pic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callback.onTypeSelected("ARTICLE", "图文课程");
			}
		});
	}
}
