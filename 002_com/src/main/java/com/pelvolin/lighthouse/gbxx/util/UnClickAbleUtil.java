/*
 * Blocks a screen for users who are not cadres. It walks the view tree and gives views a click
 * handler that shows an alert about missing student information in place of their own action.
 */
package com.pelvolin.lighthouse.gbxx.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.zcolin.gui.ZAlert;

public class UnClickAbleUtil {

    /**
     * One shared listener. Setting it replaces whatever click handler a view had before.
     */
    private static View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZAlert.instance(v.getContext())
                    .setMessage("系统没有查询到你的学员信息，请联系所在单位管理员添加学员信息。")
                    .show();
        }
    };

    /**
     * Recurses depth first through nested groups. A plain View passed in directly is left
     * unchanged.
     */
    private static void setUnClickAble(View view) {

        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            vp.setOnClickListener(onClickListener);
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                // The toolbar back button, the net-study icon and the scan button keep their own
                // handlers at this level.
                if (viewchild.getId() != R.id.toolbar_btn_left && viewchild.getId() != R.id.iv_net_study && viewchild.getId() != R.id.toolbar_scan) {
                    viewchild.setOnClickListener(onClickListener);
                }
                setUnClickAble(viewchild);
            }
        }
    }

    /**
     * 两种角色，干部和其他人，只有干部有学习权限，其他人无学习权限
     */
    public static void setUnClickDigui(View view) {
        UserInfo userinfo = UserMgr.getCurUserInfo();
        // Anything other than "1", including an empty is_cadre, counts as non-cadre and blocks the
        // view tree.
        if (TextUtils.isEmpty(userinfo.is_cadre) || !"1".equals(userinfo.is_cadre)) {
            setUnClickAble(view);
        }
    }
}
