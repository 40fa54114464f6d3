/*
 * Covers the role-model recommendation form: a full submission without photos, closing the detail
 * page while its confirmation dialog shows, and the name field's input filter. firstStep, submit
 * and step are package-level helpers also used by LhRoleModelPhotoTest. A caller runs firstStep,
 * fills the second step itself and taps 下一步, then calls submit. step finds a step's view by
 * waiting for a visible fragment of the given type on the form.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ExampleDetailActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYMainActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FxbyAllThreeStepActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.PreviewActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.fragment.FXBYFirstStepFragment;
import com.pelvolin.lighthouse.master.amodule.bangyang.fragment.FXBYSecondStepFragment;
import com.pelvolin.lighthouse.master.amodule.bangyang.fragment.FXBYThirdStepFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LhRoleModelSubmitTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** The three-step recommendation (no photos) is stored, then its detail page shows the stored entry. */
    @Test
    public void aSubmittedRecommendationShowsOnItsDetailPage() {
        // The returned form already shows the second step.
        FxbyAllThreeStepActivity form = firstStep("张三");
        View second = step(form, FXBYSecondStepFragment.class);
        ((EditText) second.findViewById(R.id.video_text)).setText("扎根基层二十年，带领群众致富。");
        MyRun.tapText(second, "下一步");
        // The preview shows the entry as it will be stored, with its close and submit buttons.
        View third = step(form, FXBYThirdStepFragment.class);
        ((EditText) third.findViewById(R.id.phone)).setText("13800000009");
        MyRun.tapText(third, "预览");
        PreviewActivity preview = MyRun.started(form, PreviewActivity.class);
        AppRun.onScreen(AppRun.waitFor("张三", () -> LhMainRun.find(preview.getWindow().getDecorView(), "张三")));
        AppRun.onScreen(AppRun.waitFor("提交", () -> LhMainRun.find(preview.getWindow().getDecorView(), "提交")));
        // Tapping 关闭 must finish only the preview; the form stays usable, and submit then finds
        // its third step again.
        MyRun.tap(AppRun.onScreen(AppRun.waitFor("关闭", () -> LhMainRun.find(preview.getWindow().getDecorView(), "关闭"))));
        assertTrue(preview.isFinishing());
        // The same phone is passed again because submit sets the field itself before tapping 提交.
        ExampleDetailActivity detail = submit(form, "13800000009");
        LhMainRun.shown(detail, "张三");
        LhMainRun.shown(detail, "山东省 青岛市");
        LhMainRun.shown(detail, "扎根基层二十年，带领群众致富。");
        LhMainRun.shown(detail, "13800000009");
    }

    /** Leaving the detail page while its "submitted" note still shows closes the note with it. */
    @Test
    public void leavingTheDetailPageClosesItsNote() {
        FxbyAllThreeStepActivity form = firstStep("王五");
        View second = step(form, FXBYSecondStepFragment.class);
        ((EditText) second.findViewById(R.id.video_text)).setText("扎根基层二十年，带领群众致富。");
        MyRun.tapText(second, "下一步");
        ExampleDetailActivity detail = submit(form, "13800000011");
        // zConfirm is read directly from the detail activity and must be showing right after the
        // detail starts.
        Dialog note = detail.zConfirm;
        assertTrue(note.isShowing());
        // Closing the app here, rather than leaving it to the @After hook, lets the test check
        // whether the dialog was dismissed along with the page.
        AppRun.close();
        assertFalse(note.isShowing());
    }

    /** The name takes Chinese characters only; a name pasted with letters and a Chinese comma stays out. */
    @Test
    public void aNameWithLettersIsRefusedEvenWithAComma() {
        FXBYMainActivity home = LhMainRun.openBanner(LhMainRun.appBanner("发现榜样", "NATIVE", "fxby", ""), FXBYMainActivity.class);
        LhShellRun.tap(home, "推荐榜样");
        FXBYActivity recommend = MyRun.started(home, FXBYActivity.class);
        LhShellRun.tap(recommend, "我要推荐");
        FxbyAllThreeStepActivity form = MyRun.started(recommend, FxbyAllThreeStepActivity.class);
        EditText name = step(form, FXBYFirstStepFragment.class).findViewById(R.id.name);
        name.setText("张三abc，");
        // A paste that holds letters is refused whole: the field ends up empty rather than keeping
        // the Chinese characters.
        assertEquals("", name.getText().toString());
        name.setText("张三，");
        // The Chinese comma alone does not trip the filter, so the same name without letters is
        // kept as typed.
        assertEquals("张三，", name.getText().toString());
    }

    /** From the start to the form's second step (name and place filled in). */
    static FxbyAllThreeStepActivity firstStep(String name) {
        FXBYMainActivity home = LhMainRun.openBanner(LhMainRun.appBanner("发现榜样", "NATIVE", "fxby", ""), FXBYMainActivity.class);
        LhShellRun.tap(home, "推荐榜样");
        FXBYActivity recommend = MyRun.started(home, FXBYActivity.class);
        LhShellRun.tap(recommend, "我要推荐");
        FxbyAllThreeStepActivity form = MyRun.started(recommend, FxbyAllThreeStepActivity.class);
        View first = step(form, FXBYFirstStepFragment.class);
        ((EditText) first.findViewById(R.id.name)).setText(name);
        // Tapping the address field opens the place dialog, whose list is found with
        // LhRoleModelPlaceTest.listIn.
        MyRun.tap(first.findViewById(R.id.address));
        ListView places = AppRun.waitFor("the places", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? LhRoleModelPlaceTest.listIn(d.getWindow().getDecorView()) : null;
        });
        // Position 0 and then position 1 pick the same province and city as the place test, giving
        // the 山东省 青岛市 that the detail check expects.
        places.performItemClick(null, 0, 0);
        places.performItemClick(null, 1, 1);
        MyRun.tapText(first, "下一步");
        return form;
    }

    /** The third step: phone, submit, confirm; the detail page it opens. */
    static ExampleDetailActivity submit(FxbyAllThreeStepActivity form, String phone) {
        // Expects the form to be on its third step, so callers must have tapped 下一步 on the second
        // step first.
        View third = step(form, FXBYThirdStepFragment.class);
        ((EditText) third.findViewById(R.id.phone)).setText(phone);
        MyRun.tapText(third, "提交");
        // The confirmation is the latest showing dialog. Its 确认提交 view is awaited because the
        // dialog only appears after 提交 is tapped.
        MyRun.tap(AppRun.waitFor("确认提交", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? LhMainRun.find(d.getWindow().getDecorView(), "确认提交") : null;
        }));
        // The detail page is the activity the form starts.
        return MyRun.started(form, ExampleDetailActivity.class);
    }

    /**
     * Returns the view of a fragment that is both of the given type and visible, so a hidden
     * fragment of the same type in the manager is skipped. It keeps polling while no such fragment
     * has a view.
     */
    static View step(FxbyAllThreeStepActivity form, Class<? extends Fragment> type) {
        return AppRun.waitFor(type.getSimpleName(), () -> {
            for (Fragment f : form.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isVisible() && f.getView() != null) return f.getView();
            }
            return null;
        });
    }
}
