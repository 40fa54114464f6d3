/*
 * Shows the apps of one parent category in a grid built by the base list fragment, each entry
 * opening its URL through HiosHelperNew. The category comes from the "parentCategory" argument or
 * from updateArguments, which asks FCate1Presenter for that category's apps. OnCate1Success
 * converts the response into grid entries and hands them to the base class's doNetWork. findview
 * creates the adapter and presenter and onclick registers this fragment as both click listeners,
 * so both must run before any request or click.
 */
package com.pelvivel.appindexdt.one;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.MkF5Adapter1;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.appindexdt.fragments.MkIndexActFragmentListCate;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class DtFragment1121 extends MkIndexActFragmentListCate implements MkIndexActFragmentListCate.SetOnItemClickListenerR, MkIndexActFragmentListCate.SetOnItemChildClickListenerR, FCate1View {
    private MkF5Adapter1 mAdapter;
    private XRecyclerView recyclerView;
    private FCate1Presenter fCate1Presenter;
    private BjyyBeanYewu3 bean;
    /**
     * Stores the parent category under "parentCategory", where donetwork reads it back.
     */
    public static DtFragment1121 newInstance(BjyyBeanYewu3 part) {
        DtFragment1121 fragment = new DtFragment1121();
        Bundle args = new Bundle();
        args.putSerializable("parentCategory", part);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void donetwork() {
        // Only restores `bean` from the arguments; no request is made here.
        if (getArguments() != null) {
            bean = (BjyyBeanYewu3) getArguments().getSerializable("parentCategory");
            DwCity city = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
        }

    }
    @Override
    protected void findview(View view) {
        recyclerView =(XRecyclerView)view.findViewById(R.id.recycler_view1);
        recyclerView.canScrollVertically(-1);

        mAdapter = new MkF5Adapter1();
        // The presenter exists only after findview, which is why updateArguments checks that the
        // view has been found before requesting.
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);
    }
    @Override
    protected int getlayoutIdR() {
        return R.layout.fragment_dt1_1_2_1;
    }
    @Override
    protected void onclick() {
        // This fragment acts as both the item and child click listener, and both callbacks open
        // the clicked entry's URL.
        onClickListener(mAdapter,this,this);
    }
    @Override
    public void onItemChildClickR(BaseQuickAdapter adapter, View view, int position) {
        MkFCateBean bean = (MkFCateBean)adapter.getItem(position);
        HiosHelperNew.resolveAd(getActivity(), getActivity(), bean.getUrl());
    }
    @Override
    public void OnCate1Success(String Message, BjyyBeanYewu4 bjyyBeanYewu2) {
        // Each returned item becomes a grid entry with its id, name, URL, image and enable flag,
        // with the two numeric fields set to 0.
        List<MkFCateBean> list0= new ArrayList<>();
        for (int i = 0; i < bjyyBeanYewu2.getData().size(); i++) {
            MkFCateBean bean0 = new MkFCateBean( bjyyBeanYewu2.getData().get(i).getId(),
                    bjyyBeanYewu2.getData().get(i).getName(), bjyyBeanYewu2.getData().get(i).getUrl(),
                    bjyyBeanYewu2.getData().get(i).getImg(), 0, 0,
                    bjyyBeanYewu2.getData().get(i).isEnable());
            list0.add(bean0);
        }
        doNetWork(recyclerView,mAdapter,list0,4,1);
    }
    /**
     * Returns six fixed entries, the last titled 更多. The urlid argument is not read.
     */
    public List<MkFCateBean> addList2(String urlid) {
        List<MkFCateBean> basedata = new ArrayList<>();
            basedata.add(new MkFCateBean("id1","栏目1", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0,false));
            basedata.add(new MkFCateBean("id2","栏目2", "https://img.zcool.cn/community/01270156fb62fd6ac72579485aa893.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0,false));
            basedata.add(new MkFCateBean("id3","栏目3", "https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0,false));
            basedata.add(new MkFCateBean("id4","栏目4", "https://img.zcool.cn/community/016a2256fb63006ac7257948f83349.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0,false));
            basedata.add(new MkFCateBean("id5","栏目5", "https://img.zcool.cn/community/01270156fb62fd6ac72579485aa893.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0,false));
            basedata.add(new MkFCateBean("id6","更多", "https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0,false));
            return basedata;
    }

    @Override
    public void call(Object o) {
        // The argument must be a String; it is shown as a long toast.
        String s =(String) o;
        ToastUtils.showLong(s);
    }

    @Override
    public void OnCate1Fail(String Message) {

    }

    @Override
    public void OnCate1Nodata(String Message) {
    }
    @Override
    public void onItemClickR(BaseQuickAdapter adapter, View view, int position) {
        MkFCateBean bean = (MkFCateBean)adapter.getItem(position);
        HiosHelperNew.resolveAd(getActivity(), getActivity(), bean.getUrl());
    }
    /**
     * Stores the category and, once the view exists and data is non-null, requests its apps with
     * the stored city name and an empty fifth argument. The result arrives in OnCate1Success.
     */
    public void updateArguments(Object data) {
        this.bean = (BjyyBeanYewu3) data;
        if (recyclerView!=null&&data!=null){
            DwCity city = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
            fCate1Presenter.getcate1list("/api/workbench/v2/region/single/app","","10","1","",city.getName(),bean.getId());

        }

    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the base class tears down the fragment.
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        super.onDestroy();
    }
}
