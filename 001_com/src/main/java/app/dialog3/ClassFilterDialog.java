/*
 * Builds a filter dialog anchored to the right edge, four fifths of the screen wide and full
 * height, with two fixed tabs and a row of chips made from filter entries. The tabs tv_provice and
 * tv_directly_subordinate report a choice through the listener given to setListener, as a map
 * whose tabType is 1 or 2. The chips are built in onCreate from the list passed to the constructor
 * or create. The chips skip the listener and open the class list themselves. setListener may be
 * called before or after show, since onClick reads the field at tap time.
 */
package app.dialog3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassListActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassfilterReply;
import com.google.android.flexbox.FlexboxLayout;
import com.zcolin.gui.ZDialog;

import java.util.HashMap;
import java.util.List;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class ClassFilterDialog extends ZDialog implements View.OnClickListener {
    private  Context                                                     context;
    private  ZDialog.ZDialogParamSubmitInterface<HashMap>                                            listener;
    private  List<LorlevexClassfilterReply.LorlevexClassFilter>          filters;
    private  FlexboxLayout                                               flexboxLayout;

    /**
     * 用于按机构筛选班级
     *
     * @param context {@link Context}
     */
    public ClassFilterDialog(Context context, List<LorlevexClassfilterReply.LorlevexClassFilter> filters) {
        super(context, R.layout.dialog_net_study_class_filter);
        this.context = context;
        this.filters = filters;
        // Division comes first: a 1080 px wide screen gives 1080/5 = 216, times 4 = 864 px, and
        // the height is the full screen height.
        setLayout(ScreenUtil.getScreenWidth(context) / 5 * 4, ScreenUtil.getScreenHeight(context));
        setGravity(Gravity.RIGHT);
        setAnim(R.style.style_anim_dialog_zcfgk_filter);
    }

    @Override
    public void onClick(View v) {
        // A new map is built for each tap, so a listener that keeps one map is not affected by
        // later taps.
        HashMap  data=new HashMap();

        switch (v.getId()) {
            case R.id.tv_provice:
                if (listener != null) {
                    data.put("tabType", 1);
                    listener.submit(data);
                }
                break;
            case R.id.tv_directly_subordinate:
                if (listener != null) {
                    data.put("tabType", 2);
                    listener.submit(data);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs when the dialog is first shown, so the filters list is read then rather
        // than at construction.
        flexboxLayout = (FlexboxLayout) getView(R.id.flexboxLayout);
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.tv_provice).setOnClickListener(this);
        findViewById(R.id.tv_city).setOnClickListener(this);
        findViewById(R.id.tv_directly_subordinate).setOnClickListener(this);
        // The index starts at 1, so the first entry gets no chip, and a list of size 0 or 1 adds
        // nothing; filters must not be null, or size() throws.
        for (int i = 1; i < filters.size(); i++) {
            // Captured by the chip's click listener below, so each chip launches with its own
            // name, id and code.
            LorlevexClassfilterReply.LorlevexClassFilter filter = filters.get(i);

            // Converted from dp for each chip so spacing follows screen density: 5 dp serves as
            // vertical padding and outer margin, and 10 dp as horizontal padding.
            int       margin_five      = DisplayUtil.dip2px(getContext(), 5);
            int       padding_ten      = DisplayUtil.dip2px(getContext(), 10);
            TextView  textView         = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.bg_net_study_course_filter_text_shape);
            textView.setPadding(padding_ten, margin_five, padding_ten, margin_five);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(filter.name);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A chip tap skips the listener. It opens LorlevexClassListActivity directly
                    // with orgName, orgId and orgCode, then closes the dialog.
                    Intent intent = new Intent(getContext(), LorlevexClassListActivity.class);
                    intent.putExtra("orgName", filter.name);
                    intent.putExtra("orgId", filter.id);
                    intent.putExtra("orgCode", filter.code);
                    getContext().startActivity(intent);
                    dismiss();
                }
            });
            // FlexboxLayout.LayoutParams is needed for children of the flexbox, and because it
            // extends MarginLayoutParams, setMargins can space the chips apart.
            ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(margin_five, margin_five, margin_five, margin_five);
            flexboxLayout.addView(textView, layoutParams);
        }

    }

    /**
     * 创建dialog
     *
     * @param context {@link Context}
     *
     * @return dialog
     */
    public static ClassFilterDialog create(Context context,List<LorlevexClassfilterReply.LorlevexClassFilter> filters) {
        // Same as calling the constructor; the dialog is not shown yet.
        return new ClassFilterDialog(context,filters);
    }

    public void setListener(ZDialog.ZDialogParamSubmitInterface<HashMap> listener) {
        this.listener = listener;
    }
}
