/*
 * Bottom popup that lists WeekTimeBean entries on a non-cyclic wheel, showing each entry's
 * weekTime text. It keeps the entry under the wheel in selectedTime. On confirm it either rejects
 * an entry whose isData flag is set, with a toast, or passes the entry to the listener and
 * dismisses itself. Both a finger lift on the content and any dismissal reset the host activity
 * window's alpha to 1.0.
 */
package appoint.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.view.WheelView;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeekTimeBean;

import java.util.List;

public class AppointTimePopup extends PopupWindow {

    /**
     * This is the same list the wheel adapter reads, so positions reported by the wheel index
     * straight into it.
     */
    public List<WeekTimeBean> timeList;

    private Context context;

    private View contentView;
    private WheelView wheelView;
    private TextView confirmButton;

    private WeekTimeBean selectedTime;
    private OnTimeSelectedListener listener;


    public AppointTimePopup(Context context,List<WeekTimeBean> timeList,OnTimeSelectedListener listener) {
        super(context);
        this.timeList  =  timeList;
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_appoint_time_screen, null);
        initViews();
        initWindow();
    }

    private void initWindow() {
        this.setContentView(contentView);
        //设置弹出窗体的View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setFocusable(true);
        //设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.bottom_popwindow_anim_style);
        //设置弹出窗体动画效果
        this.getBackground().setAlpha(0);
        // The context given to the constructor must be an Activity, because the listeners below
        // restore that activity's window alpha.
        final Activity activity = (Activity) context;


        //手指抬起时关闭弹出框并恢复背景透明度
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                    WindowManager.LayoutParams lp = activity.getWindow()
                            .getAttributes();
                    lp.alpha = 1.0f;
                    activity.getWindow().setAttributes(lp);
                }
                return true;
            }
        });
        // This covers dismissals that do not come from the touch listener, such as outside taps or
        // a confirm.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow()
                        .getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    private void initViews() {
        confirmButton = (TextView) contentView.findViewById(R.id.tv_ok);
        wheelView = (WheelView) contentView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        wheelView.setTextSize(15);
        wheelView.setAdapter(new TimeWheelAdapter(timeList));
        wheelView.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedTime = timeList.get(i);
            }
        });
        // The first entry is preselected so confirm works without scrolling. This also means
        // timeList must not be empty, or get(0) throws.
        selectedTime = timeList.get(0);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only entries with isData false reach the listener. For a set entry the popup
                // stays open so the user can pick another.
                if (selectedTime.isData){//已创建
                    Toast.makeText(context,"已创建周计划，请重新选择",Toast.LENGTH_SHORT).show();
                }else {
                    listener.onTimeSelected(selectedTime);
                    AppointTimePopup.this.dismiss();
                }

            }
        });

    }

    public interface OnTimeSelectedListener {
        /**
         * 选中日期
         *
         */
        void onTimeSelected(WeekTimeBean time
        );

    }

    private class TimeWheelAdapter implements com.contrarywind.adapter.WheelAdapter {
        private List<WeekTimeBean> times;

        public TimeWheelAdapter(List<WeekTimeBean> count) {
            this.times = count;
        }

        @Override
        public Object getItem(int position) {
            // Positions outside the list render as an empty label instead of throwing.
            if (position >= 0 && position < times.size()) {
                return times.get(position).weekTime;
            }
            return "";
        }

        @Override
        public int getItemsCount() {
            return times.size();
        }
    }
}
