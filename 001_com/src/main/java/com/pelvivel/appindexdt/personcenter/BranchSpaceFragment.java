/*
 * Shows the branch's basic information as a one-row list once the lazy base fragment calls setup.
 * findview creates the info presenter, requests the info for the cached user's org and builds the
 * adapter. OnEzbInfoSuccess wraps the single returned bean in a list for the adapter. Tapping the
 * row opens the branch detail activity.
 */
package com.pelvivel.appindexdt.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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
 * @description：分支信息---单元格
 */
@SwipeBack(true)
public class BranchSpaceFragment extends SlbBaseLazyFragmentNew implements EzbInfoView {


    private RecyclerView rcyZbzone;
    private PersonZbZoneAdapter personZbZoneAdapter;
    private EzbInfoPresenter ezbInfoPresenter;



    private void findview(View view) {

        rcyZbzone = view.findViewById(R.id.rcy_zbzone);
        // This is a vertical list whose canScrollVertically always returns true, and nested
        // scrolling is turned off so the parent handles scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rcyZbzone.setLayoutManager(linearLayoutManager);
        rcyZbzone.setNestedScrollingEnabled(false);

        if (ezbInfoPresenter==null){

            ezbInfoPresenter=new EzbInfoPresenter();
            ezbInfoPresenter.onCreate(this);
        }

        //获取个人信息
        FgrxxBean userInfoBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // With no cached user, no request is sent, but the adapter is still created and attached
        // below, so the list simply stays empty.
        if(userInfoBean !=null){
            //获取分支机构信息
            ezbInfoPresenter.getEzbInfo("",userInfoBean.getResult().getOrgId());
        }

        personZbZoneAdapter = new PersonZbZoneAdapter();
        personZbZoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The detail activity is opened through an action string built from the package
                // name. No extras are added, so the tapped position is not passed on.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchDetailActivity");
                startActivity(intent);
            }
        });
        rcyZbzone.setAdapter(personZbZoneAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_space;
    }



    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        findview(view);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class's onDestroy has run.
        if (ezbInfoPresenter!=null){
            ezbInfoPresenter.onDestory();
        }
    }

    @Override
    public void OnEzbInfoSuccess(FEzbBasicInfoBean info) {

        // The adapter takes a list, so the single info bean becomes a one-element list. Each later
        // success replaces it with a new one.
        List<FEzbBasicInfoBean> list = new ArrayList<FEzbBasicInfoBean>();
        list.add(info);
        personZbZoneAdapter.setNewData(list);

    }

    @Override
    public void OnEzbInfoFail(String msg) {

    }

    @Override
    public void OnEzbInfoNodata(String msg) {

    }
}
