/*
 * Shows a list of recommended open classes inside a shared paged-list base class and fills it
 * through a presenter. findviewAdd sets up the list, the adapter and a presenter that reports back
 * through the OpenClassView callbacks. retryDataAdd requests page mPage at 20 items per page from
 * a fixed path. The three callbacks pass success, failure or no data to the base class, and a tap
 * opens either a native detail screen or a web page, chosen by the item's type.
 */
package com.pelvivel.appindexdt.two.education;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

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

/**
 * @Description    教育公开课
 */
public class TjOpenClassFrangment extends SlbBaseFragmentViewPageYewuList implements OpenClassView {

    /**
     * Set in findviewAdd and null until then, which is why onDestroy checks it.
     */
    private SelectedPresenter mPresenter = null;

    @Override
    protected void findviewAdd() {
        // A vertical, non-reversed grid with span count 1 lays items out as a single-column list.
        recyclerView1.setLayoutManager(new GridLayoutManager(requireContext(), 1, GridLayoutManager.VERTICAL, false));
        mAdapter1 = new TjOpenClassAdapter();
        recyclerView1.setAdapter(mAdapter1);
        mPresenter = new SelectedPresenter();
        // Registers this fragment as the receiver of the presenter's results, which are delivered
        // through the onOpenClass callbacks below.
        mPresenter.setOpenClassView(this);
    }

    @Override
    protected void donetworkAdd() {
        // The loading state shows before init_adapter starts the first load.
        emptyview1.loading();
        init_adapter(mAdapter1);
    }

    @Override
    protected void refreshLayoutAdd() {
        // A pull refresh reloads through init_adapter without showing the loading state.
        init_adapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item is cast to ClassBean, so the adapter must hold ClassBean
                // entries.
                ClassBean item = (ClassBean) mAdapter1.getItem(position);
                // A type of exactly "cadre" opens the native detail screen with the item id.
                // "member" opens the item's appUrl in a web page. Any other type, null included,
                // does nothing.
                if ("cadre".equals(item.type)) {
                    // The URI joins the app's package name, the detail activity path and the item
                    // id, so an id of 42 ends it with ?id=42.
                    StartUtil.INSTANCE.startActForHios(TjOpenClassFrangment.this.requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity{act}?id=" + item.id, true);
                } else if ("member".equals(item.type)) {
                    StartUtil.INSTANCE.startWebAct(TjOpenClassFrangment.this.requireActivity(), item.appUrl, true);
                }
            }
        });

    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(mAdapter1);
    }

    @Override
    protected void retryDataAdd() {
        // Requests page mPage with page size 20; the answer comes back through onOpenClassSuccess,
        // onOpenClassFail or onOpenClassNodata.
        mPresenter.getOpenClassList("/api/edu/v1/app/open/class/recommend", mPage, 20);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class teardown; the null check covers a
        // fragment whose views were never set up.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    @Override
    public void onOpenClassSuccess(@NonNull OpenClassYewu result) {
        // Only the response's result field goes on to the base class's list handling.
        OnOrderSuccess(result.result);
    }

    @Override
    public void onOpenClassFail(@Nullable String msg) {
        OnOrderFail();
    }

    @Override
    public void onOpenClassNodata(@Nullable String msg) {
        OnOrderNodata();
    }
}
