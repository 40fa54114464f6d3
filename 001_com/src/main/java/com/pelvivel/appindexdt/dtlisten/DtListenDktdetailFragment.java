/*
 * Lists the classroom's sub-courses for one publish month and opens a course video page when a
 * course is tapped. donewtwork waits one second, then reads the month that DtListenDktFragment1
 * caches in MMKV under "publishMonth" and asks DktdetailPresenter for that month's page. The
 * success callback replaces the list. The month used for the last request stays in publishMonth
 * and is passed along when a course is opened. Fetches happen when setup runs and on each
 * "refresh" call, but not on resume.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktCourseDetailVideoPlayActivity;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.widget.title.OnMoreListener;
import com.pelvivel.appcommon.widget.title.TitleMoreView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.DktdetailYeWu;
import com.pelvivel.biz2.presenter.home.DktdetailPresenter;
import com.pelvivel.biz2.view.home.DtDktdetailView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import app.launch.AppLauncher;

public class DtListenDktdetailFragment extends SlbBaseLazyFragmentNew implements DtDktdetailView {
    private TitleMoreView titleview_teacher;
    private DktdetailPresenter mPresenter;
    private RecyclerView recyclerView;
    private DtdktdetailAdapter adapter;
    /**
     * Holds "0" until the first delayed fetch runs, then the month that fetch read from the cache.
     */
    public String publishMonth = "0";

    public static DtListenDktdetailFragment newInstance() {
        DtListenDktdetailFragment fragment = new DtListenDktdetailFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void call(Object obj) {
        super.call(obj);
        if (obj.equals("refresh")) {
            donewtwork();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPresenter)
            mPresenter.onDestory();
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler);
        titleview_teacher = view.findViewById(R.id.titleview_teacher);
        mPresenter = new DktdetailPresenter();
        mPresenter.onCreate(this);
        adapter = new DtdktdetailAdapter();
        // Returning true matches what a vertical LinearLayoutManager already reports; nested
        // scrolling is turned off below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // A child-click listener fires only for child views the adapter registers for clicks, not
        // for taps on the whole row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(requireActivity(), DtdktCourseDetailVideoPlayActivity.class);
                        // The item is cast to DktdetailYeWu.DataBean, and currentDate is the month
                        // from the last fetch. A tap before the first delayed fetch has run sends
                        // "0".
                        intent.putExtra("courseId", ((DktdetailYeWu.DataBean) adapter.getItem(position)).id);
                        intent.putExtra("currentDate", publishMonth);
                        startActivity(intent);
                    }
                });
            }
        });
        // 更多视图点击
        titleview_teacher.setListener(new OnMoreListener() {
            @Override
            public void showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        AppLauncher.openClassroomPage(requireActivity());
                        // Recorded with an empty URL, since this link has no page address of its
                        // own.
                        BuriedPointUtils.setBuriedSearchResult("dt-dtdkt", "", "教育灯塔大课堂课件资料", "dtdkt", "", "", "", "");
                    }
                });
            }
        });

        donewtwork();
    }

    private void donewtwork() {
        // Each call posts its own delayed task on a Handler bound to the calling thread's looper.
        // Two calls within one second produce two requests.
        new Handler().postDelayed(() -> {
            // The month is read when the task runs, not when it is posted. A month that
            // DtListenDktFragment1 caches during that second is therefore used.
            publishMonth = MmkvUtils.getInstance().get_common("publishMonth");//从缓存里取月份信息
            mPresenter.getDktdetail("/dkt/subcourse/subCoursePage", publishMonth);
        }, 1000);
    }

    @Override
    public void onDktdetailSuccess(@NonNull DktdetailYeWu weatherInfo) {
        // Replaces the list with this response's data rather than appending.
        adapter.setNewData(weatherInfo.data);

    }

    @Override
    public void onDktdetailFail(@androidx.annotation.Nullable String msg) {

    }

    @Override
    public void onDktdetailNodata(@androidx.annotation.Nullable String msg) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dtdkt_detail;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
