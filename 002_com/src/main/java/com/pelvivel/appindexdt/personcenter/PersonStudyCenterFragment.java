/*
 * Shows the personal study-center panel: offline hours, offline training count and online hours
 * for the current year, plus shortcuts to class, course, column, certificate and learning-center
 * screens. setup finds the views, creates the two presenters with this fragment as their view, and
 * registers this fragment as the click listener. Each time the base class invokes call, a
 * one-second delayed request asks HoursCountPresenter for the year's counts. OnHoursCountSuccess
 * writes those counts into the three text views. onDestroy cancels pending requests and tears down
 * both presenters.
 */
package com.pelvivel.appindexdt.personcenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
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
import com.just.agentweb.geek.hois3.HiosHelperNew;

import java.util.Calendar;

@SwipeBack(true)
public class PersonStudyCenterFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener, studycenterView, HoursCountView {
    private RelativeLayout rl_online, rl_online1, rl_online2;
    private TextView tv_offline_time, tv_offlineS_time, tv_online_time, tv_my_class, tv_my_course, tv_study_center, tv_my_zhuanlan, tv_my_zhengshu;
    private StudycetenrPresenter studycetenrPresenter;
    private HoursCountPresenter hoursCountPresenter;
    /**
     * Created lazily on the first call and then reused. onDestroy clears its queue so a pending
     * hours request cannot run after the fragment is gone.
     */
    private Handler hoursHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_study_center;
    }

    @Override
    protected void setup(View rootView, Bundle view) {
        super.setup(rootView, view);
        findview(rootView);
        onclick();
    }

    private void findview(View rootView) {
        tv_offline_time = rootView.findViewById(R.id.tv_offline_time);
        tv_offlineS_time = rootView.findViewById(R.id.tv_offlineS_time);
        tv_online_time = rootView.findViewById(R.id.tv_online_time);
        tv_my_class = rootView.findViewById(R.id.tv_my_class);
        tv_my_course = rootView.findViewById(R.id.tv_my_course);
        tv_my_zhuanlan = rootView.findViewById(R.id.tv_my_zhuanlan);
        tv_my_zhengshu = rootView.findViewById(R.id.tv_my_zhengshu);
        tv_study_center = rootView.findViewById(R.id.tv_study_center);
        rl_online = rootView.findViewById(R.id.rl_online);
        rl_online1 = rootView.findViewById(R.id.rl_online1);
        rl_online2 = rootView.findViewById(R.id.rl_online2);
        studycetenrPresenter = new StudycetenrPresenter();
        // Each presenter gets this fragment as its view callback; onDestroy calls the matching
        // onDestory to release them.
        studycetenrPresenter.onCreate(this);
        hoursCountPresenter = new HoursCountPresenter();
        hoursCountPresenter.onCreate(this);
    }

    @Override
    public void call(Object data) {
        // new Handler() binds to the looper of the thread running call, so the delayed Runnable
        // runs on that same thread.
        if (hoursHandler == null) {
            hoursHandler = new Handler();
        }
        // Each call queues another request one second later and does not cancel earlier ones; two
        // quick calls produce two requests.
        hoursHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The year argument is the current calendar year as a decimal string.
                hoursCountPresenter.getHoursCount("/grzq/api/v1/personal/studyCenter/indexHoursCount", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), null, 0);
            }
        }, 1000);
        // The base class's call runs only after the delayed request has been queued.
        super.call(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void onclick() {
        tv_my_class.setOnClickListener(this);
        tv_my_course.setOnClickListener(this);
        tv_my_zhuanlan.setOnClickListener(this);
        tv_my_zhengshu.setOnClickListener(this);
        rl_online.setOnClickListener(this);
        rl_online1.setOnClickListener(this);
        rl_online2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch runs only when MultiClickUtils.Muitilick() returns true, then sends one
        // tracking event under the personal_check name.
        if (v.getId() == R.id.tv_my_class) {//我的班级
            if (MultiClickUtils.Muitilick()) {
                HiosHelperNew.resolveAd(requireActivity(),
                        requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewClassAct{act}");

                BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区我的班级点击", "personal", "", "", "", "");
            }

        } else if (v.getId() == R.id.tv_my_course) {//我的课程
            if (MultiClickUtils.Muitilick()) {

                HiosHelperNew.resolveAd(requireActivity(),
                        requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCoursesAct{act}");

                BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区我的课程点击", "personal", "", "", "", "");
            }

        } else if (v.getId() == R.id.tv_my_zhuanlan) {//我的专栏
            if (MultiClickUtils.Muitilick()) {
                HiosHelperNew.resolveAd(requireActivity(),
                        requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewSpecialAct{act}");
                BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区我的专栏点击", "personal", "", "", "", "");
            }
        } else if (v.getId() == R.id.tv_my_zhengshu) {//我的证书
            if (MultiClickUtils.Muitilick()) {
                HiosHelperNew.resolveAd(requireActivity(),
                        requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCerAct{act}");
                BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区我的证书点击", "personal", "", "", "", "");
            }
        } else if (v.getId() == R.id.rl_online) {//在线学习中心
            if (MultiClickUtils.Muitilick()) {
                HiosHelperNew.resolveAd(requireActivity(),
                        requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.LearningCenterActivitys1{act}");
                BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区学习中心点击", "personal", "", "", "", "");
            }
        } else if (v.getId() == R.id.rl_online1) {
            if (MultiClickUtils.Muitilick()) {
                HiosHelperNew.resolveAd(requireActivity(),
                        requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.LearningCenterActivitys1{act}");
                BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区学习中心点击", "personal", "", "", "", "");
            }
        } else if (v.getId() == R.id.rl_online2) {
            if (MultiClickUtils.Muitilick()) {
                HiosHelperNew.resolveAd(requireActivity(),
                        requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.LearningCenterActivitys1{act}");
                BuriedPointUtils.setBuriedSearchResult("personal_check", "", "个人专区学习中心点击", "personal", "", "", "", "");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending delayed hours requests are dropped first, so the Runnable cannot reach a
        // destroyed presenter.
        if (hoursHandler != null) {
            hoursHandler.removeCallbacksAndMessages(null);
        }
        if (hoursCountPresenter != null) {
            hoursCountPresenter.onDestory();
        }
        if (studycetenrPresenter != null) {
            studycetenrPresenter.onDestory();
        }
    }

    /**
     * Study-center results are not shown; only hours counts update this panel.
     */
    @Override
    public void studycenterSuccess(studycenterBean bean) {

    }

    @Override
    public void studycenterNodata(String data) {

    }

    @Override
    public void studycenterFail(String msg) {

    }

    @Override
    public void OnHoursCountSuccess(HoursCountBean data, int type) {
        // Zero is special-cased: a value equal to 0.0 is shown as a plain "0" instead of being
        // formatted. Double.equals compares numeric values, so a returned 0.0 matches.
        Double a = 0.0;
        if (data != null && !"".equals(data)) {
            if (!a.equals(data.getMySiteStudyHoursInfo())) {//线下学时
                // Hours keep two decimals in the default locale's format; for example, 3.456
                // becomes "3.46".
                tv_offline_time.setText(String.format("%.2f", data.getMySiteStudyHoursInfo()));
            } else {
                tv_offline_time.setText("0");
            }
            if (!a.equals(data.getMySiteStudyNumInfo())) {//线下培训
                // The training count is rounded to the nearest whole number; for example, 2.6
                // becomes "3" and 2.4 becomes "2".
                tv_offlineS_time.setText("" + Math.round(data.getMySiteStudyNumInfo()));
            } else {
                tv_offlineS_time.setText("0");
            }
            // Online hours follow the same rule as offline hours: zero shows as "0", and any other
            // value shows with two decimals.
            if (!a.equals(data.getMyStudyHoursInfo())) {//线上学时
                tv_online_time.setText(String.format("%.2f", data.getMyStudyHoursInfo()));
            } else {
                tv_online_time.setText("0");
            }
        }
    }

    @Override
    public void OnHoursCountNodata(String data) {

    }

    @Override
    public void OnHoursCountFail(String msg) {

    }
}
