package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.ZDFPQuestionAddActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.MeasuresListAdapter;
import com.pelvolin.lighthouse.pelrirex.http.entity.ReleaseBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionAddTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** A village's new problem (opened with the village's id, as its "new" button does) shows its content input and measure rows, and a measure row added by its add button; what is typed into the rows is taken as the measures. */
    @Test
    public void theMeasuresTypedIntoItsRowsAreTaken() {
        ZDFPQuestionAddActivity form = LhComRun.byManifest(ZDFPQuestionAddActivity.class, new Intent().putExtra("vid", "v-1"));
        AppRun.onScreen(MyRun.input(form.getWindow().getDecorView(), "请添加问题内容")).setText("村道年久失修");
        RecyclerView measures = form.findViewById(R.id.progress);
        AppRun.onScreen(MyRun.input(measures, "请添加整改措施")).setText("申请专项资金修路");
        MyRun.tap(AppRun.onScreen(form.findViewById(R.id.iv_add_company), 24));
        View second = AppRun.waitFor("the second measure", () -> measures.findViewHolderForAdapterPosition(1) == null ? null : measures.findViewHolderForAdapterPosition(1).itemView);
        AppRun.onScreen(MyRun.input(second, "请添加整改措施")).setText("组织村民义务劳动");
        AppRun.onScreen(form.findViewById(R.id.tv_question_type));
        List<String> taken = new ArrayList<>();
        for (ReleaseBean measure : ((MeasuresListAdapter) measures.getAdapter()).getDatas()) taken.add(measure.text);
        assertEquals(Arrays.asList("申请专项资金修路", "组织村民义务劳动"), taken);
    }
}
