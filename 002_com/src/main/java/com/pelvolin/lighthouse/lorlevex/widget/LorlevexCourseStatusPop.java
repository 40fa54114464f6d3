/*
 * A popup of fixed 200dp width that offers two study-status choices. The constructor inflates and
 * attaches the content view, sets the window flags, and has initView wire the two rows. Tapping
 * either row dismisses the popup first, then reports a code and a label to the OnItemClick given
 * in the constructor.
 */
package com.pelvolin.lighthouse.lorlevex.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.util.ScreenUtils;

/**
 * 课程学习状态
 */
public class LorlevexCourseStatusPop extends PopupWindow {
    private View mContentView;
    private LayoutInflater mInflater;
    private OnItemClick onItemClick;

    public LorlevexCourseStatusPop(Context context, OnItemClick onItemClick) {
        super(context);
        this.onItemClick = onItemClick;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.lorlevex_pop_course_status, null);
        setContentView(mContentView);

        setWidth(ScreenUtils.dip2px(context, 200));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());  // 可点击外部消失
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returns true to consume ACTION_OUTSIDE events; every other event returns false, so the
        // popup handles it as usual.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        initView();
    }

    private void initView() {
        mContentView.findViewById(R.id.tv_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is called with no null check, so the constructor must receive a
                // non-null OnItemClick. This row reports code "1"; the other row reports "2".
                onItemClick.onItemClick("1", "学习中");
            }
        });

        mContentView.findViewById(R.id.tv_finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onItemClick.onItemClick("2", "已完成");
            }
        });
    }

    public interface OnItemClick {
        void onItemClick(String id, String names);
    }
}
