/*
 * A dialog that slides in from the right, four fifths of the screen wide and full height, for
 * choosing an organisation. onCreate wires four fixed labels to this dialog's onClick and adds one
 * text chip for each entry of dataList from index 1 on. Tapping a chip starts
 * LorlevexClassListActivity with that entry's name, id and code, then dismisses. Of the fixed
 * labels, only tv_provice and tv_directly_subordinate lead to a submit, sending a tabType of 1 or
 * 2 to submitInterface.
 */
package com.pelvolin.lighthouse.lorlevex.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassListActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassfilterReply;
import com.google.android.flexbox.FlexboxLayout;
import com.zcolin.gui.ZDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 班级筛选框
 */

public class LorleVexClassFilterDialog extends ZDialog<LorleVexClassFilterDialog> implements View.OnClickListener {

    private Context                                       context;
    private FlexboxLayout                                 flexboxLayout;
    private List<LorlevexClassfilterReply.LorlevexClassFilter> dataList;
    private ZDialogParamSubmitInterface<HashMap>          submitInterface;

    public static LorleVexClassFilterDialog instance(Context context) {
        return new LorleVexClassFilterDialog(context, null);
    }

    public static LorleVexClassFilterDialog instance(Context context, List<LorlevexClassfilterReply.LorlevexClassFilter> dataList) {
        return new LorleVexClassFilterDialog(context, dataList);
    }

    public LorleVexClassFilterDialog(Context context, List<LorlevexClassfilterReply.LorlevexClassFilter> dataList) {
        super(context, R.layout.dialog_net_study_class_filter);

        this.context = context;
        this.dataList = dataList;

        // The division happens first on integers, so a width of 1082 px gives 1082 / 5 = 216, then
        // 216 * 4 = 864.
        int width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        setLayout(width, ScreenUtil.getScreenHeight(context));

        setGravity(Gravity.RIGHT);
        setAnim(R.style.style_anim_dialog_zcfgk_filter);
    }

    public ZDialogParamSubmitInterface<HashMap> getSubmitInterface() {
        return submitInterface;
    }

    public void setSubmitInterface(ZDialogParamSubmitInterface<HashMap> submitInterface) {
        this.submitInterface = submitInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flexboxLayout = getView(R.id.flexboxLayout);
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.tv_provice).setOnClickListener(this);
        findViewById(R.id.tv_city).setOnClickListener(this);
        findViewById(R.id.tv_directly_subordinate).setOnClickListener(this);
        // Without a list, only the fixed labels are wired and no chips are added.
        if (dataList == null) {
            return;
        }
        // Starts at index 1, so the first entry never gets a chip. A list of three gives chips for
        // entries 1 and 2.
        for (int i = 1; i < dataList.size(); i++) {
            // Declared final so the anonymous click listener can capture it.
            final LorlevexClassfilterReply.LorlevexClassFilter childrenBean = dataList.get(i);

            // The 5 dp and 10 dp spacings are converted to pixels for the device density.
            int dp_px_5 = DisplayUtil.dip2px(getContext(), 5);
            int dp_px_10 = DisplayUtil.dip2px(getContext(), 10);

            TextView tv = new TextView(getContext());
            tv.setBackgroundResource(R.drawable.bg_net_study_course_filter_text_shape);
            tv.setPadding(dp_px_10, dp_px_5, dp_px_10, dp_px_5);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setText(childrenBean.name);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), LorlevexClassListActivity.class);
                    intent.putExtra("orgName", childrenBean.name);//组织名称
                    intent.putExtra("orgId", childrenBean.id);//组织id
                    intent.putExtra("orgCode", childrenBean.code);//组织编号
                    getContext().startActivity(intent);

                    // Dismisses right after starting the activity, so the dialog is not left open
                    // behind the new screen.
                    dismiss();
                }
            });

            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp_px_5, dp_px_5, dp_px_5, dp_px_5);

            flexboxLayout.addView(tv, lp);
        }
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> map = new HashMap<>();

        switch (v.getId()) {

            case R.id.tv_provice:
                // Nothing is sent when no submitInterface is set, and the dialog stays open in
                // both cases.
                if (submitInterface == null) return;
                map.put("tabType", 1);
                submitInterface.submit(map);
                break;
            case R.id.tv_directly_subordinate:
                if (submitInterface == null) return;
                map.put("tabType", 2);
                submitInterface.submit(map);
                break;
        }
    }
}
