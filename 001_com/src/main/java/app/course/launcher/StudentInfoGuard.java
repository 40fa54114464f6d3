/*
 * For users not flagged as cadres, walks a screen's view tree and binds nearly every view to one
 * shared listener. That listener shows an alert saying no student record was found. Three ids are
 * skipped, so those views keep their own click handling.
 */
package app.course.launcher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.UserInfo;

import app.launch.UserSession;

public class StudentInfoGuard {

    /**
     * One static instance serves every view. It builds the alert from the clicked view's context,
     * so it works on any screen.
     */
    private static View.OnClickListener hintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            com.zcolin.gui.ZAlert.instance(v.getContext())
                    .setMessage("系统没有查询到你的学员信息，请联系所在单位管理员添加学员信息。")
                    .show();
        }
    };


    /**
     * Each ViewGroup gets the listener itself and hands it to each child, then recurses into that
     * child. A root that is not a ViewGroup is left untouched.
     */
    private static void bindHintListener(View rootView) {
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            viewGroup.setOnClickListener(hintClickListener);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                int id = view.getId();
                // Skipped ids keep their own handlers, but their descendants are still visited and
                // bound.
                if (id != R.id.toolbar_btn_left && id != R.id.iv_net_study && id != R.id.toolbar_scan) {
                    view.setOnClickListener(hintClickListener);
                }
                bindHintListener(view);
            }
        }
    }

    // 非干部用户：点击页面时提示未查询到学员信息
    public static void applyStudentGuard(View rootView) {
        UserInfo userInfo = UserSession.getUserInfo();
        // Only the exact value "1" counts as cadre. Empty, null or any other value binds the hint.
        if (TextUtils.isEmpty(userInfo.is_cadre) || !"1".equals(userInfo.is_cadre)) {
            bindHintListener(rootView);
        }
    }
}
