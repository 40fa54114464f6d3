/*
 * Shows a horizontal ranking of people in the cached user's organisation and opens a detail screen
 * for a clicked person. setup calls findview, which configures the list and creates the presenter
 * once. findview then sends the rank request with an empty name and the cached orgId, and
 * afterwards builds and attaches the adapter. OnEzbRankSuccess replaces the adapter data with the
 * result list from the reply.
 */
package com.pelvivel.appindexdt.personcenter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.PersonTHRAdapter;
import com.pelvivel.biz2.bean.ezb.FEzbRankBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbRankPresenter;
import com.pelvivel.biz2.view.ezb.EzbRankView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;
import com.just.agentweb.geek.hois3.HiosHelperNew;

/**
 * 党员工作站头部人员排行
 */
@SwipeBack(value = true)
public class BranchGrRankFragment extends SlbBaseLazyFragmentNew implements EzbRankView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_gr_rank;
    }

    @Override
    protected void setup(final View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        findview(rootView);
    }

    private RecyclerView rcyGrb;
    private PersonTHRAdapter personTHRAdapter;
    private EzbRankPresenter ezbRankPresenter;

    private void findview(View rootView) {
        rcyGrb = rootView.findViewById(R.id.rcy_grb);
        // A horizontal layout that still reports vertical scrolling as possible; nested scrolling
        // is turned off just below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rcyGrb.setLayoutManager(linearLayoutManager);
        rcyGrb.setNestedScrollingEnabled(false);

        //请求党员工作站头部人员排行
        if (ezbRankPresenter == null) {
            ezbRankPresenter = new EzbRankPresenter();
            ezbRankPresenter.onCreate(this);
        }
        String name = "";

        FgrxxBean result = (FgrxxBean) MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // Without a cached user, findview returns before the request is sent and before the
        // adapter is created or attached, so the list stays empty.
        if (result == null) return;
        String orgId = result.getResult().getOrgId();
        ezbRankPresenter.getEzbRank(name, orgId);
        personTHRAdapter = new PersonTHRAdapter();
        personTHRAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FEzbRankBean.ResultBean item = (FEzbRankBean.ResultBean) adapter.getItem(position);
                String id = item.getId();
                // The item id is appended after the route template; for id "42" the string ends in
                // "?id={s}42".
                String hos = "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.ZBHonorDetailActivity{act}?id={s}" + id;
                HiosHelperNew.resolveAd(getActivity(), getActivity(), hos);
            }
        });
        rcyGrb.setAdapter(personTHRAdapter);
    }


    @Override
    public void OnEzbRankSuccess(FEzbRankBean bean) {
        // setNewData replaces whatever rows the adapter held.
        personTHRAdapter.setNewData(bean.getResult());
    }

    /**
     * No-data and fail replies leave the list as it was.
     */
    @Override
    public void OnEzbRankNodata(String bean) {

    }

    @Override
    public void OnEzbRankFail(String errorMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class's onDestroy has run.
        if (ezbRankPresenter != null) {
            ezbRankPresenter.onDestory();
        }
    }
}
