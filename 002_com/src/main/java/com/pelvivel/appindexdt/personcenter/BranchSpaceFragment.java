/*
 * Shows the basic information of the cached user's organisation as a single row and opens a detail
 * screen when the row is tapped. setup calls findview, which configures a vertical list and
 * creates the presenter once. findview then requests the info when a cached user exists and
 * attaches the adapter. OnEzbInfoSuccess wraps the reply in a one-element list and replaces the
 * adapter data with it.
 */
package com.pelvivel.appindexdt.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.PersonZbZoneAdapter;
import com.pelvivel.biz2.bean.ezb.FEzbBasicInfoBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbInfoPresenter;
import com.pelvivel.biz2.view.ezb.EzbInfoView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 党员空间
 */
@SwipeBack(value = true)
public class BranchSpaceFragment extends SlbBaseLazyFragmentNew implements EzbInfoView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_space;
    }

    @Override
    protected void setup(final View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        findview(rootView);
    }

    private RecyclerView rcyZbzone;
    private PersonZbZoneAdapter personZbZoneAdapter;
    private EzbInfoPresenter ezbInfoPresenter;

    private void findview(View rootView) {
        rcyZbzone = rootView.findViewById(R.id.rcy_zbzone);
        // A vertical layout that always reports it can scroll vertically; nested scrolling is
        // turned off just below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rcyZbzone.setLayoutManager(linearLayoutManager);
        rcyZbzone.setNestedScrollingEnabled(false);

        //请求党员工作站基本信息
        if (ezbInfoPresenter == null) {
            ezbInfoPresenter = new EzbInfoPresenter();
            ezbInfoPresenter.onCreate(this);
        }
        FgrxxBean result = (FgrxxBean) MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // Without a cached user no request is sent, but the adapter is still attached, so the list
        // stays empty.
        if (result != null) {
            String orgId = result.getResult().getOrgId();
            // The first argument is passed empty, so only the orgId narrows the request.
            ezbInfoPresenter.getEzbInfo("", orgId);
        }

        personZbZoneAdapter = new PersonZbZoneAdapter();
        personZbZoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开党员空间详情页
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchDetailActivity");
                // Every row opens the same detail screen, reached by an action name built from the
                // package name, with no extras.
                startActivity(intent);
            }
        });
        rcyZbzone.setAdapter(personZbZoneAdapter);
    }

    @Override
    public void OnEzbInfoSuccess(FEzbBasicInfoBean bean) {
        // Each reply replaces the list with exactly one row that holds the whole bean.
        List<FEzbBasicInfoBean> datas = new ArrayList<>();
        datas.add(bean);
        personZbZoneAdapter.setNewData(datas);
    }

    /**
     * No-data and fail replies leave the shown row unchanged.
     */
    @Override
    public void OnEzbInfoNodata(String bean) {

    }

    @Override
    public void OnEzbInfoFail(String errorMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class's onDestroy has run.
        if (ezbInfoPresenter != null) {
            ezbInfoPresenter.onDestory();
        }
    }
}
