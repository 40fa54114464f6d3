/*
 * Fragment for a personal study area: it shows permission-gated shortcut rows and the year's
 * study-hour totals, and opens H5 pages or a native screen when a row is tapped. setup() binds
 * views through findview(), which also sets each row's visibility and creates the two presenters
 * with this fragment as their view; onclick() then registers the fragment as the click listener.
 * When call(arg) runs, it posts a delayed hours request on the main-thread handler, and the result
 * comes back through OnHoursCountSuccess into four TextViews. Pending posts are cancelled in
 * onDestroyView and the presenters are detached in onDestroy.
 */
package com.pelvivel.appindexdt.personcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.AppJump;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.studycenter.HoursCountBean;
import com.pelvivel.biz2.bean.studycenter.studycenterBean;
import com.pelvivel.biz2.presenter.studycenter.HoursCountPresenter;
import com.pelvivel.biz2.presenter.studycenter.StudycetenrPresenter;
import com.pelvivel.biz2.view.studycenter.HoursCountView;
import com.pelvivel.biz2.view.studycenter.studycenterView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libswipebacklayout.SwipeBack;

import app.launch.UserSession;

import java.util.Calendar;

import com.just.agentweb.geek.hois3.HiosHelperNew;

/**
 * Implements both presenter view interfaces so the presenters can report results straight back to
 * this fragment, and acts as the single click listener for all eight tappable views.
 */
@SwipeBack(true)
public class PersonStudyCenterFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener, studycenterView, HoursCountView {
    private TextView tv_my_class;
    private TextView tv_my_course;
    private TextView tv_my_zhuanlan;
    private TextView tv_my_zhengshu;
    private StudycetenrPresenter studycetenrPresenter;
    private HoursCountPresenter hoursCountPresenter;
    private TextView tv_online_time;
    private TextView tv_offline_time;
    private TextView tv_offlineS_time;
    private TextView tv_offlineS_time1;
    private LinearLayout ll_study_center;
    private TextView tv_ndtj;
    private TextView tv_study_center;
    private RelativeLayout rl_online;
    private RelativeLayout rl_online1;
    private RelativeLayout rl_online2;
    /**
     * Bound to the main looper so the delayed request starts on the UI thread; kept as a field so
     * onDestroyView can cancel whatever is still pending.
     */
    private final Handler hoursHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_study_center;
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        // findview must run before onclick, because onclick dereferences the view fields that
        // findview assigns and would throw on null otherwise.
        findview(view);
        onclick();

    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending runnable and message on this handler, so a request
        // posted by call() cannot fire once the views it would update are gone.
        hoursHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void findview(View view) {
        tv_offline_time = view.findViewById(R.id.tv_offline_time);
        tv_offlineS_time = view.findViewById(R.id.tv_offlineS_time);
        tv_offlineS_time1 = view.findViewById(R.id.tv_offlineS_time1);
        tv_online_time = view.findViewById(R.id.tv_online_time);
        ll_study_center = view.findViewById(R.id.ll_study_center);
        tv_my_class = view.findViewById(R.id.tv_my_class);
        tv_my_course = view.findViewById(R.id.tv_my_course);
        tv_my_zhuanlan = view.findViewById(R.id.tv_my_zhuanlan);
        tv_my_zhengshu = view.findViewById(R.id.tv_my_zhengshu);
        tv_ndtj = view.findViewById(R.id.tv_ndtj);
        tv_study_center = view.findViewById(R.id.tv_study_center);
        rl_online = view.findViewById(R.id.rl_online);
        rl_online1 = view.findViewById(R.id.rl_online1);
        rl_online2 = view.findViewById(R.id.rl_online2);
        // The class row is shown on either session class access or the "GRZQWDBJ" code; onClick
        // uses the same OR with isUse, so change both together.
        if (UserSession.hasClassAccess() || IdentityUtils.isSHow("GRZQWDBJ")) {
            tv_my_class.setVisibility(View.VISIBLE);
        } else {
            tv_my_class.setVisibility(View.GONE);
        }
        // Visibility here uses isSHow, while onClick checks isUse before acting, so a visible row
        // can still refuse the tap with the noUseMsg toast.
        if (IdentityUtils.isSHow("GRZQWDKC")) {
            tv_my_course.setVisibility(View.VISIBLE);
        } else {
            tv_my_course.setVisibility(View.GONE);
        }
        if (IdentityUtils.isSHow("GRZQWDZL")) {
            tv_my_zhuanlan.setVisibility(View.VISIBLE);
        } else {
            tv_my_zhuanlan.setVisibility(View.GONE);
        }
        if (IdentityUtils.isSHow("GRZQWDZS")) {
            tv_my_zhengshu.setVisibility(View.VISIBLE);
        } else {
            tv_my_zhengshu.setVisibility(View.GONE);
        }
        // The whole study-center block follows "GRZQXSXX", the same code that gates the three
        // rl_online rows in onClick.
        if (IdentityUtils.isSHow("GRZQXSXX")) {
            ll_study_center.setVisibility(View.VISIBLE);
        } else {
            ll_study_center.setVisibility(View.GONE);
        }
        // New presenters are created on every findview call and attached with onCreate(this);
        // onDestroy detaches whichever pair the fields hold last.
        studycetenrPresenter = new StudycetenrPresenter();
        studycetenrPresenter.onCreate(this);
        hoursCountPresenter = new HoursCountPresenter();
        hoursCountPresenter.onCreate(this);

    }


    private void onclick() {
        tv_my_class.setOnClickListener(this);
        tv_my_course.setOnClickListener(this);
        tv_my_zhuanlan.setOnClickListener(this);
        tv_my_zhengshu.setOnClickListener(this);
        tv_ndtj.setOnClickListener(this);
        rl_online.setOnClickListener(this);
        rl_online1.setOnClickListener(this);
        rl_online2.setOnClickListener(this);
    }

    /**
     * The fragment keeps nothing from the study-center callbacks; all three leave the UI
     * unchanged.
     */
    @Override
    public void studycenterSuccess(studycenterBean studycenterBean) {

    }

    @Override
    public void studycenterFail(String ErrorMsg) {

    }

    @Override
    public void studycenterNodata(String Msg) {

    }

    @Override
    public void OnHoursCountSuccess(HoursCountBean data, int status) {
        // A boxed zero is compared with equals, so only an exact 0.0 shows "0". Double.equals
        // treats -0.0 as different from 0.0, so -0.0 goes through the format branch.
        Double zero = 0.0;
        if (data != null && !"".equals(data)) {
            if (!zero.equals(data.getMySiteStudyHoursInfo())) {
                // Non-zero hours are shown to two decimals with the default locale, e.g. 12.345
                // becomes "12.35", while zero shows as "0" rather than "0.00".
                tv_offline_time.setText(String.format("%.2f", data.getMySiteStudyHoursInfo()));
            } else {
                tv_offline_time.setText("0");
            }
            if (!zero.equals(data.getMySiteStudyNumInfo())) {
                // The count is shown as a whole number: Math.round rounds half up and returns a
                // long, so 3.5 shows "4", and the empty-string concatenation turns it into text.
                tv_offlineS_time.setText(Math.round(data.getMySiteStudyNumInfo()) + "");
            } else {
                tv_offlineS_time.setText("0");
            }
            if (!zero.equals(data.getJitixueshi())) {
                tv_offlineS_time1.setText(String.format("%.2f", data.getJitixueshi()));
            } else {
                tv_offlineS_time1.setText("0");
            }
            if (!zero.equals(data.getMyStudyHoursInfo())) {
                tv_online_time.setText(String.format("%.2f", data.getMyStudyHoursInfo()));
            } else {
                tv_online_time.setText("0");
            }
        }
    }


    @Override
    public void OnHoursCountFail(String ErrorMsg) {

    }

    @Override
    public void OnHoursCountNodata(String Msg) {

    }

    @Override
    public void call(Object arg) {
        // Column visibility is decided again here from IsCadre alone, overriding the
        // isSHow("GRZQWDZL") result set in findview; after call runs, only cadre status controls
        // the row.
        if (IdentityUtils.IsCadre()) {
            tv_my_zhuanlan.setVisibility(View.VISIBLE);
        } else {
            tv_my_zhuanlan.setVisibility(View.GONE);
        }
        // Load this year's study hours after a short delay
        hoursHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The year is read when the runnable fires, not when it is posted, and is sent as
                // a decimal string from the device calendar.
                hoursCountPresenter.getHoursCount("/gwapi/personal/api/v1/personal/studyCenter/indexHoursCount", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), null, 0);
            }
        }, 1000);
        // super.call runs after the request has been scheduled, so the base class sees the call
        // only after the delayed load is queued.
        super.call(arg);

    }

    @Override
    public void onClick(View v) {
        // Branches are chosen by view id; every branch acts only when MultiClickUtils.Muitilick()
        // returns true, so a tap that it rejects does nothing at all.
        if (v.getId() == R.id.tv_my_class) {
            if (MultiClickUtils.Muitilick()) {
                if (UserSession.hasClassAccess() || IdentityUtils.isUse("GRZQWDBJ")) {
                    AppJump.INSTANCE.startlocalH5(getActivity(),
                            "https://learning.example/#/myClass"
                            , false);
                    // The tracking event is recorded only after navigation starts; a denied tap
                    // shows a toast and records nothing.
                    BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区我的班级点击", "personal", "", "", "", "");
                } else {
                    ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQWDBJ"));
                }
            }
        } else if (v.getId() == R.id.tv_my_course) {
            if (MultiClickUtils.Muitilick()) {
                if (IdentityUtils.isUse("GRZQWDKC")) {
                    AppJump.INSTANCE.startlocalH5(getActivity(),
                            "https://learning.example/#/myCourses",
                            false);
                    BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区我的课程点击", "personal", "", "", "", "");
                } else {
                    ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQWDKC"));
                }
            }
        } else if (v.getId() == R.id.tv_my_zhuanlan) {
            if (MultiClickUtils.Muitilick()) {
                if (IdentityUtils.isUse("GRZQWDZL")) {
                    AppJump.INSTANCE.startlocalH5(getActivity(),
                            "https://learning.example/#/myColumn",
                            false);
                    BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区我的专栏点击", "personal", "", "", "", "");
                } else {
                    ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQWDZL"));
                }
            }
        } else if (v.getId() == R.id.tv_ndtj) {
            // The yearly-statistics link has no permission check and findview never changes its
            // visibility, so Muitilick is its only gate.
            if (MultiClickUtils.Muitilick()) {
                AppJump.INSTANCE.startlocalH5(getActivity(),
                        "https://portal.example/dtapp/learningCenter",
                        false);
                BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区本年度统计点击", "personal", "", "", "", "");
            }
        } else if (v.getId() == R.id.tv_my_zhengshu) {
            if (MultiClickUtils.Muitilick()) {
                if (IdentityUtils.isUse("GRZQWDZS")) {
                    // Certificates open a native screen through HiosHelperNew. The URI is built
                    // from the running app's package name, so it follows the package of whatever
                    // build is installed.
                    HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCerAct{act}");
                    // As in the other branches, tracking follows the jump and is skipped when
                    // isUse("GRZQWDZS") fails.
                    BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区我的证书点击", "personal", "", "", "", "");
                } else {
                    ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQWDZS"));
                }
            }
        } else if (v.getId() == R.id.rl_online) {
            // The three rl_online rows share the "GRZQXSXX" code and differ only in the page they
            // open and the event label they log.
            if (MultiClickUtils.Muitilick()) {
                if (IdentityUtils.isUse("GRZQXSXX")) {
                    AppJump.INSTANCE.startlocalH5(getActivity(),
                            "https://learning.example/#/onlineStudy",
                            false);
                    BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区学习中心线上学习点击", "personal", "", "", "", "");
                } else {
                    ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQXSXX"));
                }
            }
        } else if (v.getId() == R.id.rl_online1) {
            if (MultiClickUtils.Muitilick()) {
                if (IdentityUtils.isUse("GRZQXSXX")) {
                    AppJump.INSTANCE.startlocalH5(getActivity(),
                            "https://learning.example/#/offlinestudy",
                            false);
                    BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区学习中心线下集体学习点击", "personal", "", "", "", "");
                } else {
                    ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQXSXX"));
                }
            }
        } else if (v.getId() == R.id.rl_online2) {
            if (MultiClickUtils.Muitilick()) {
                if (IdentityUtils.isUse("GRZQXSXX")) {
                    AppJump.INSTANCE.startlocalH5(getActivity(),
                            "https://learning.example/#/offlineTraining",
                            false);
                    BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区学习中心线下集中培训点击", "personal", "", "", "", "");
                } else {
                    ToastUtils.showLong(IdentityUtils.noUseMsg("GRZQXSXX"));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter fields are assigned only in findview, so they are still null if the
        // fragment is destroyed before its view was ever set up; the checks skip detaching in that
        // case.
        if (hoursCountPresenter != null) {
            hoursCountPresenter.onDestory();
        }
        if (studycetenrPresenter != null) {
            studycetenrPresenter.onDestory();
        }


    }
}
