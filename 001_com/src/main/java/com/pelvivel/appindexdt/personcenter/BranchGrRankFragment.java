/*
 * Shows the branch's personal ranking in a RecyclerView once the lazy base fragment calls setup.
 * findview creates the rank presenter, requests the ranking for the cached user's org and builds
 * the adapter. OnEzbRankSuccess then replaces the adapter's data with the returned entries.
 * Tapping an entry opens a detail page with that entry's id. The presenter is released in
 * onDestroy.
 */
package com.pelvivel.appindexdt.personcenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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
 * @description：个人排行榜---滑动单元格
 *
 */
@SwipeBack(true)
public class BranchGrRankFragment extends SlbBaseLazyFragmentNew implements EzbRankView {

    private PersonTHRAdapter personTHRAdapter;
    private EzbRankPresenter ezbRankPresenter;


    private void findview(View view) {
        RecyclerView rcyGrb = view.findViewById(R.id.rcy_grb);
        // The items run horizontally, yet canScrollVertically is forced to return true. Nested
        // scrolling is turned off on the next lines.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rcyGrb.setLayoutManager(linearLayoutManager);
        rcyGrb.setNestedScrollingEnabled(false);
        // The presenter is created once and reused if findview runs again.
        if (ezbRankPresenter==null){

            ezbRankPresenter=new EzbRankPresenter();
            ezbRankPresenter.onCreate(this);
        }

        //获取个人信息
        FgrxxBean userInfoBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // With no cached user, this returns before the adapter is built and attached, so no
        // ranking is requested and the RecyclerView has no adapter.
        if(userInfoBean == null){
            return;
        }
        // Only the org id from the cached user selects the ranking; the first argument is an empty
        // string.
        ezbRankPresenter.getEzbRank("",userInfoBean.getResult().getOrgId());
        personTHRAdapter = new PersonTHRAdapter();
        personTHRAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // getItem returns the row at the tapped position, cast to the rank bean; its id
                 // goes into the link below.
                 FEzbRankBean.ResultBean bean = (FEzbRankBean.ResultBean) adapter.getItem(position);
                 String id = bean.getId();
                // A tap opens the honor detail page through HiosHelperNew, with the tapped entry's
                // id appended to the link.
                HiosHelperNew.resolveAd(getActivity(),getActivity(),"dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.ZBHonorDetailActivity{act}?id={s}"+id);
            }
        });
        rcyGrb.setAdapter(personTHRAdapter);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_gr_rank;
    }



    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        findview(view);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ezbRankPresenter!=null){
            ezbRankPresenter.onDestory();
        }
    }

    @Override
    public void OnEzbRankSuccess(FEzbRankBean info) {

        // setNewData replaces the whole list with the result. The fail and no-data callbacks leave
        // whatever was shown before.
        personTHRAdapter.setNewData(info.getResult());
    }

    @Override
    public void OnEzbRankFail(String msg) {

    }

    @Override
    public void OnEzbRankNodata(String msg) {

    }
}
