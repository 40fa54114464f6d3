/*
 * Fetches a list of classification groups through a presenter, shows them as rows, and opens an
 * entry's URL when it is tapped. initData creates the presenter and starts a load. The presenter
 * answers through the ClassificationView callbacks, which flatten the groups into ZXConvertData
 * rows for the adapter and switch the empty view between its loading, success, no-data and
 * network-error states. The retry button on the empty view reruns the same load.
 */
package com.pelvivel.appindexdt.one.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.one.news.adapter.ZXAdapter2;
import com.pelvivel.appindexdt.one.news.model.ZXConvertData;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.home.ClassificationBean;
import com.pelvivel.biz2.bean.home.ClassificationListBean;
import com.pelvivel.biz2.bean.home.ClassificationListData;
import com.pelvivel.biz2.presenter.home.ClassificationPresenter;
import com.pelvivel.biz2.view.home.ClassificationView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;

import java.util.ArrayList;
import java.util.List;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class XZYWFragment2 extends SlbBaseLazyFragmentNew implements ClassificationView {
    private EmptyViewNewNew emptyView;
    private ConstraintLayout clContainer;
    private ZXAdapter2 mAdapter1;
    private RecyclerView rv1;
    private ClassificationPresenter mPresenter;

    public static XZYWFragment2 getInstance(BjyyBeanYewu3 feileiBean) {
        XZYWFragment2 mXZYWFragment = new XZYWFragment2();
        Bundle mBundle = new Bundle();
        // Storing the bean as a serializable argument keeps it with the fragment across
        // re-creation by the system.
        mBundle.putSerializable("feileiBean", feileiBean);
        mXZYWFragment.setArguments(mBundle);
        return mXZYWFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xzyw;
    }


    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        rv1 = rootView.findViewById(R.id.rv1);
        // emptyView is null-checked before every use, so the layout may omit it; loading, results
        // and errors then skip every state change.
        emptyView = rootView.findViewById(R.id.emptyView);
        clContainer = rootView.findViewById(R.id.cl_container);

        if (emptyView != null) {
            // Binding to the container lets the empty view stand in for the content. Retry calls
            // loadData, which does nothing until initData has created the presenter.
            emptyView.bind(clContainer).setRetryListener(new EmptyViewNewNew.RetryListener() {
                @Override
                public void retry() {
                    loadData();
                }
            });
            emptyView.notices("暂无数据", "网络出了点问题", "正在加载…", "");
        }
        initView();
    }

    @Override
    protected void initData() {
        mPresenter = new ClassificationPresenter();
        mPresenter.onCreate(XZYWFragment2.this);
        loadData();
    }

    private void initView() {
        // The adapter starts with an empty list; rows arrive later through setNewData in the
        // success callback.
        mAdapter1 = new ZXAdapter2(new ArrayList<>(),false);
        rv1.setAdapter(mAdapter1);
        onclickAdd();
    }
    private void onclickAdd() {
        if (mAdapter1!=null){
            // A tap on a row and a tap on any of its registered child views both go to the same
            // handler.
            mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    handleItemClick(position);
                }
            });
            mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    handleItemClick(position);
                }
            });
        }
    }

    /**
     * Only rows of type 3 that carry a bean with a non-empty URL respond; all other rows ignore
     * taps. The position indexes the adapter's current data list.
     */
    private void handleItemClick(int position) {
        List<ZXConvertData> mListData = mAdapter1.getData();
        if (mListData.size() > 0) {
            ZXConvertData mDataBean = mListData.get(position);
            if (mDataBean != null) {
                int type = mDataBean.getType();
                if (type == 3) {
                    ClassificationBean data1 = mDataBean.getData();
                    if (data1 != null) {
                        String url = data1.getUrl();
                        Log.e("aaaaaa", String.valueOf(url));
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                        // Null and empty URLs are both skipped. resolveAd receives the host
                        // activity as both of its first two arguments.
                        if (url != null && (!"".equals(url))) {
                            HiosHelperNew.resolveAd(getActivity(), getActivity(), url);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading state, then requests data with fixed arguments. Both the empty view and
     * the presenter must exist, so a call before initData has no effect.
     */
    private void loadData() {
        if (emptyView != null && mPresenter != null) {
            emptyView.loading();
            mPresenter.getClassificationData("1003", "1");
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null only if initData never ran.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }

    @Override
    public void onClassficationDataSuccess(ClassificationListBean data) {
        List<ZXConvertData> listData = new ArrayList<>();

        // data is dereferenced without a check, so the presenter must never pass null here.
        List<ClassificationListData> listData1 = data.getData();
        if (listData1 != null && listData1.size() > 0) {
            for (int i = 0; i < listData1.size(); i++) {
                ClassificationListData data1 = listData1.get(i);
                // Each group first adds a header row built from its name, ids and notice. Example:
                // group A with 3 entries and group B with 2 give A's header, one row holding A's 3
                // entries, B's header, then 2 entry rows, for 5 rows in all.
                ZXConvertData zxConvertData = new ZXConvertData(data1.getName(), data1.getBelongId(), data1.getId(), data1.getBelongTypeId(),data1.getNotice());
                listData.add(zxConvertData);
                List<ClassificationBean> listDataBean = data1.getList();
                // the first group becomes a single item holding its whole list, later groups one item per entry
                if (i == 0) {
                    if (listDataBean != null && listDataBean.size() > 0) {
                        ZXConvertData zxConvertData1 = new ZXConvertData(listDataBean);
                        listData.add(zxConvertData1);
                    }
                } else {
                    if (listDataBean != null && listDataBean.size() > 0) {
                        for (int j = 0; j < listDataBean.size(); j++) {
                            ClassificationBean classificationBean = listDataBean.get(j);
                            ZXConvertData zxConvertData2 = new ZXConvertData(classificationBean);
                            listData.add(zxConvertData2);
                        }
                    }
                }
            }
        }
        // listData can only be empty when there are no groups, because every group adds at least
        // its header, even if its list is empty.
        if (listData.isEmpty()) {
            if (emptyView != null) {
                emptyView.nodata();
            }
        } else {
            // Rows replace the adapter data only when the empty view exists.
            if (emptyView != null && mAdapter1 != null) {
                emptyView.success();
                mAdapter1.setNewData(listData);
            }
        }


    }

    @Override
    public void onClassficationDataFail(String error) {
        if (emptyView != null) {
            // The adapter data is not cleared on failure; retry runs the load again.
            emptyView.errorNet();
        }
    }

    @Override
    public void onClassficationDataNoData(String nodata) {
        if (emptyView != null) {
            // An explicit no-data report from the presenter leads to the same state as a
            // successful result with no groups.
            emptyView.nodata();
        }
    }
}
