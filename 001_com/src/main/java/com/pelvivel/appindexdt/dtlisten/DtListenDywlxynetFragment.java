/*
 * Shows a vertical list of education courses and a title bar whose "more" action opens a web page.
 * setup binds the views, creates EducationCoursePresenter with this fragment as its view, attaches
 * DywlxynetAdapter and schedules the first fetch. The presenter answers through OnSuccess, which
 * replaces the adapter data, or onFail, which does nothing. A "refresh" message through call
 * repeats the fetch, and onDestroy releases the presenter.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appcommon.widget.title.OnMoreListener;
import com.pelvivel.appcommon.widget.title.TitleMoreView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationCourseItemBean;
import com.pelvivel.biz2.presenter.education.EducationCoursePresenter;
import com.pelvivel.biz2.view.education.EducationCourseView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

import api.ApiUrls;

/**
 * 党员网络学院
 */
public class DtListenDywlxynetFragment
        extends SlbBaseLazyFragmentNew
        implements EducationCourseView {

    private DywlxynetAdapter adapter;
    private RecyclerView recyclerView;
    private EducationCoursePresenter mPresenter;
    private TitleMoreView titleview_teacher;
    private LinearLayout ll_spzykjzl;
    public static DtListenDywlxynetFragment newInstance() {
        DtListenDywlxynetFragment fragment = new DtListenDywlxynetFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override protected int getLayoutId() {
        return R.layout.fragment_dtdkt_detail;
    }
    /**
     * Only a message equal to "refresh" triggers a reload; any other message is only passed on to
     * the superclass.
     */
    @Override
    public void call(Object result) {
        super.call(result);
        if (result.equals("refresh")) {
            donewtwork();
        }
    }
    @Override public void onResume() {
        super.onResume();
    }
    /**
     * The presenter is created in setup, so it can still be null here if the view was never set
     * up.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }

    @Override protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        recyclerView = v.findViewById(R.id.recycler);
        ll_spzykjzl = v.findViewById(R.id.ll_spzykjzl);
        // The section is shown or hidden by IdentityUtils.isSHow for this key, and both branches
        // set visibility so a reused view always reflects the current answer.
        if (IdentityUtils.isSHow("XXZYKJZL")){
            ll_spzykjzl.setVisibility(View.VISIBLE);
        }else {
            ll_spzykjzl.setVisibility(View.GONE);
        }
        titleview_teacher = v.findViewById(R.id.titleview_teacher);
        mPresenter = new EducationCoursePresenter();
        mPresenter.onCreate(this);
        adapter = new DywlxynetAdapter();
        // Vertical and not reversed; the override keeps canScrollVertically returning true.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                    @Override public boolean canScrollVertically() {
                        return true;
                    }
                };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        titleview_teacher.setListener(new OnMoreListener() {
            @Override public void showMore() {
                // A second gate, isUse, is checked on tap: when it fails, a long toast shows the
                // noUseMsg text for the same key and nothing opens.
                if (!IdentityUtils.isUse("XXZYKJZL")){
                    ToastUtils.showLong(IdentityUtils.noUseMsg("XXZYKJZL"));
                    return;
                }
                // The page is opened only from inside the Runnable handed to loginTowhere.
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override public void run() {
                        // The stored "fontSize" string defaults to "1.0" and is parsed to a float,
                        // so the URL ends with e.g. "&size=1.0"; a stored value that is not a
                        // number makes parseFloat throw NumberFormatException.
                        String total = MmkvUtils.getInstance().get_common("fontSize", "1.0");
                        float totalf = Float.parseFloat(total);
                        StartUtil.INSTANCE.startWebAct(requireActivity(), ApiUrls.DYWLXY_URL + "&size=" + totalf, true, false);
                        BuriedPointUtils.setBuriedSearchResult("dt-dywlxy", "", "党员网络学院课件资料",
                                "dywlxy", "", "", "", "");
                    }
                });
            }
        });
        donewtwork();
    }
    public String publishMonth="0";
    /**
     * Posts the course fetch 1000 ms later on a Handler bound to the calling thread's Looper; the
     * arguments "", "0" and "3" are passed as they stand. Each call queues its own fetch, so two
     * refreshes within a second send two requests.
     */
    private void donewtwork() {
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                mPresenter.getCourse("","0","3");
            }
        },1000);

    }

    @Override public void onFail(@NonNull String error) {

    }
    /**
     * setNewData replaces the whole list with the presenter's result.
     */
    @Override public void OnSuccess(List<EducationCourseItemBean> result) {
        adapter.setNewData(result);
    }
}
