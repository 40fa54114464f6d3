/*
 * Lists recommended open classes, one per row, by filling the hook methods of
 * SlbBaseFragmentViewPageYewuList. findviewAdd creates the adapter and the presenter. retryDataAdd
 * asks for page mPage in pages of 20, and the three OpenClassView callbacks pass the outcome to
 * the base class's OnOrder methods. Tapping a class opens an in-app detail screen or a web page,
 * chosen by the class type.
 */
package com.pelvivel.appindexdt.two.education;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.TjOpenClassAdapter;
import com.pelvivel.biz2.bean.propaganda.ClassBean;
import com.pelvivel.biz2.bean.propaganda.OpenClassYewu;
import com.pelvivel.biz2.presenter.propaganda.SelectedPresenter;
import com.pelvivel.biz2.view.propagandad.OpenClassView;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;

public class TjOpenClassFrangment extends SlbBaseFragmentViewPageYewuList implements OpenClassView {

    /**
     * This stays null until findviewAdd runs, which is why onDestroy checks it.
     */
    private SelectedPresenter mPresenter = null;

    /***  业务标识 ***/
    @Override
    public void onOpenClassSuccess(OpenClassYewu bean) {
        // Only the result list is passed on, and the base class handles paging and the empty view.
        OnOrderSuccess(bean.result);
    }

    @Override
    public void onOpenClassNodata(String bean) {
        OnOrderNodata();
    }

    @Override
    public void onOpenClassFail(String msg) {
        OnOrderFail();
    }

    @Override
    protected void donetworkAdd() {
        // Both this hook and emptyviewAdd show the loading state and then bind the adapter through
        // init_adapter.
        emptyview1.loading();
        init_adapter(mAdapter1);
    }

    @Override
    protected void retryDataAdd() {
        // The page number comes from the base class's mPage field, and the page size is fixed at
        // 20.
        mPresenter.getOpenClassList("/api/edu/v1/app/open/class/recommend",mPage,20);
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassBean data = (ClassBean) mAdapter1.getItem(position);
                // Only the types "cadre" and "member" open anything, and taps on other types do
                // nothing. A null type does nothing as well.
                if ("cadre".equals(data.type)) {
                    StartUtil.INSTANCE.startActForHios(requireActivity(),"dataability://"+ AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexClassDetialActivity{act}?id="+data.id,true);
                } else if ("member".equals(data.type)) {
                    // 团员
                    StartUtil.INSTANCE.startWebAct(requireActivity(), data.appUrl, true);
                }
            }
        });
    }

    @Override
    protected void findviewAdd() {
        // A one-column grid works as a plain vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(requireContext(),1,RecyclerView.VERTICAL,false));
        mAdapter1 = new TjOpenClassAdapter();
        recyclerView1.setAdapter(mAdapter1);
        mPresenter = new SelectedPresenter();
        // Wiring the presenter here sends its results to the three onOpenClass callbacks above.
        mPresenter.setOpenClassView(this);
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(mAdapter1);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class runs its own teardown.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        super.onDestroy();
    }
}
