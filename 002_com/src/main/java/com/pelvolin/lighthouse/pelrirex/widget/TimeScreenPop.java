/*
 * A bottom popup with a non-cyclic wheel of week labels taken from the given list. Scrolling keeps
 * selDate in step with the wheel index, starting at the first entry. Pressing OK rejects a week
 * whose isData flag is set, with a toast, and otherwise passes the week to OnSubmit and dismisses.
 * The context must be an Activity, because its window alpha is reset to full when the popup
 * closes.
 */
package com.pelvolin.lighthouse.pelrirex.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeekTimeBean;

import java.util.List;

public class TimeScreenPop extends PopupWindow {

    /**
     * The same list backs the wheel adapter, so a wheel index is also an index into dates.
     */
    public List<WeekTimeBean> dates;
    private View rootView;
    private Context mContext;
    private TextView tvCancel, tvOk;
    private WheelView wheelView;
    private WeekTimeBean selDate;
    private OnSubmit onSubmit;


    public TimeScreenPop(Context context, List<WeekTimeBean> datalist, OnSubmit submit) {
        super(context);

        dates = datalist;

        mContext = context;

        this.onSubmit = submit;

        rootView = LayoutInflater.from(context).inflate(R.layout.pop_appoint_time_screen, null);
        initView();
        initPopWindow();
    }

    private void initView() {
        tvOk = (TextView) rootView.findViewById(R.id.tv_ok);
        wheelView = (WheelView) rootView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        wheelView.setTextSize(15);
        WeekDateAdapter adapter = new WeekDateAdapter(dates);
        wheelView.setAdapter(adapter);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selDate = dates.get(index);
            }
        });
        // Matches the wheel's first item before any scroll. The list must not be empty, or this
        // get throws.
        selDate = dates.get(0);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A week already marked isData cannot be picked, and the popup stays open for
                // another choice.
                if (selDate.isData) {
                    Toast.makeText(mContext,"已创建周计划，请重新选择",Toast.LENGTH_SHORT).show();
                    return;
                }
                onSubmit.okClick(selDate);
                dismiss();
            }
        });

    }



    private class WeekDateAdapter implements WheelAdapter {
        private List<WeekTimeBean> items;

        public WeekDateAdapter(List<WeekTimeBean> items){
            this.items = items;
        }

        @Override
        public Object getItem(int index) {
            // Out-of-range indices show an empty label instead of throwing.
            if (index >= 0 && index < items.size()) {
                return items.get(index).weekTime;
            }
            return "";
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public int indexOf(Object o) {
            return  items.indexOf(o);
        }
    }

    private void initPopWindow() {

        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.bottom_popwindow_anim_style);
        // Makes the popup's own background fully transparent, so only the inflated layout is seen.
        getBackground().setAlpha(0);
        // The cast throws ClassCastException if a context that is not an Activity was passed in.
        final Activity activity = (Activity) mContext;

        //点击外部消失
        this.rootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);
                }

                // Consumes every touch that reaches the root view, and only the release of the
                // touch dismisses.
                return true;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }


    public interface OnSubmit {
        void okClick(WeekTimeBean week);
    }

}
