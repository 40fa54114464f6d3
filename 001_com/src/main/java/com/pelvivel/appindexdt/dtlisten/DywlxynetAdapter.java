/*
 * Fills each item_dt_dywlxy_detail row with a course cover, its title and a second line. The
 * second line is the publish date for type "cadre" and the participant count otherwise. Tapping
 * the count area runs through the login helper, then a feature permission check, a repeat-tap
 * guard and a party-role check before it opens the course in a web page. ll_parent is registered
 * for the adapter's child-click callback.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationCourseItemBean;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import api.ApiUrls;

public class DywlxynetAdapter extends BaseQuickAdapter<EducationCourseItemBean, BaseViewHolder> {
    public DywlxynetAdapter() {
        super(R.layout.item_dt_dywlxy_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationCourseItemBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        RelativeLayout rl_count = helper.getView(R.id.rl_count);
        String clickNum = "";

        if (!TextUtils.isEmpty(item.getCourseCover())) {
            GlideUtils.INSTANCE.loadLargeNormalImage(helper.itemView.getContext(), item.getCourseCover(), iv_cover);
        } else {
            GlideUtils.INSTANCE.loadLargeImage(helper.itemView.getContext(), "", iv_cover);
        }
        // "cadre" keeps the first ten characters of the publish date, or empty text when it is
        // null; otherwise a count of 12 shows "12人参加".
        if ("cadre".equals(item.getType())) {
            clickNum = item.getPublishDate() != null ? item.getPublishDate().substring(0, 10) : "";
        } else {
            clickNum = item.getStudiedNum() + "人参加";
        }

        helper.setText(R.id.tv_title, item.getCourseName());
        helper.setText(R.id.tv_click, clickNum);
        // A new listener replaces the old one on every bind, so a recycled row always opens the
        // item it was most recently bound to.
        rl_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlbLoginUtil.get().loginTowhere((Activity) helper.itemView.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // Without the XXZYKJZL permission the user sees a long toast with that
                        // permission's message and nothing opens.
                        if (!IdentityUtils.isUse("XXZYKJZL")) {
                            ToastUtils.showLong(IdentityUtils.noUseMsg("XXZYKJZL"));
                            return;
                        }
                        // Both checks must pass; if either fails the tap ends silently with no
                        // message.
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isParty()) {
                            MmkvUtils.getInstance().get_common("fontSize", "1.0");
                            // The page address is ApiUrls.baseUrl followed by the course id and
                            // "&out=true"; the final true is passed through to startWebAct.
                            StartUtil.INSTANCE.startWebAct((Activity) helper.itemView.getContext(), ApiUrls.baseUrl + item.getId() + "&out=true", true);
                        }
                    }
                });

            }
        });
        helper.addOnClickListener(R.id.ll_parent);
    }
}
