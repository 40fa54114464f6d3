/*
 * Base for lazily loaded fragments that show a single-selection list of MkFCateBean categories.
 * setup calls the subclass hooks in a fixed order: findview, then onclick, then donetwork.
 * doNetWork stores the list, binds it and selects the first item. onClickListener routes item and
 * child clicks through selectdata before passing them to optional callbacks. selectdata uses
 * initList to clear every flag in the stored list, so at most one item is marked selected, and it
 * can route the change through SlbLoginUtil.
 */
package com.pelvivel.appindexdt.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appindexdt.IndexAct;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.SlbLoginUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MkIndexActFragmentListCate2 extends SlbBaseLazyFragmentNew {
    /**
     * A host can set these callbacks. onClickListener takes its callbacks as arguments, so these
     * fields reach it only if a subclass passes them in.
     */
    public SetOnItemClickListenerR setOnItemClickListenerR;
    public SetOnItemChildClickListenerR setOnItemChildClickListenerR;

    public SetOnItemChildClickListenerR getSetOnItemChildClickListenerR() {
        return setOnItemChildClickListenerR;
    }
    public SetOnItemClickListenerR getSetOnItemClickListenerR() {
        return setOnItemClickListenerR;
    }

    public void setSetOnItemChildClickListenerR(SetOnItemChildClickListenerR setOnItemChildClickListenerR) {
        this.setOnItemChildClickListenerR = setOnItemChildClickListenerR;
    }

    public void setSetOnItemClickListenerR(SetOnItemClickListenerR setOnItemClickListenerR) {
        this.setOnItemClickListenerR = setOnItemClickListenerR;
    }

    public interface SetOnItemClickListenerR{
        void onItemClickR(BaseQuickAdapter adapter, View view, int position);
    }

    public interface SetOnItemChildClickListenerR{
        void onItemChildClickR(BaseQuickAdapter adapter, View view, int position );
    }

    /**
     * The layout comes from the subclass through getlayoutIdR, so the base class holds no layout
     * id of its own.
     */
    @Override
    protected int getLayoutId() {
        return getlayoutIdR();
    }
    protected abstract int getlayoutIdR();
    protected abstract void donetwork();
    protected abstract void findview(View view);
    protected abstract void onclick();

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        // Views are found before click wiring and data loading, so onclick and donetwork can use
        // whatever findview created.
        findview(view);
        onclick();
        donetwork();
    }

    /**
     * 开始发送给上级
     * @param seletId
     */
    protected void SendToFragment(String seletId){
        // The request is forwarded only when the host activity is an IndexAct; it passes the id
        // with MkIndexActFragment2's class name as the target.
        if(getActivity() !=null){
            if(getActivity() instanceof IndexAct){
                ((IndexAct)getActivity()).callFragment(seletId, MkIndexActFragment2.class.getName());
            }
        }
    }

    /**
     * Stores the list in mList so initList can reset it later, then binds it and selects the item
     * at position 0. count and catePage are not read here.
     */
    protected void doNetWork(final XRecyclerView recyclerView, final BaseQuickAdapter adapter, final List<MkFCateBean> data, int count, final int catePage) {
        mList = data;
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
        MkFCateBean item = (MkFCateBean) adapter.getItem(0);
        selectdata(adapter, item, "");

    }

    //清除所有选中状态
    protected void initList() {
        for (int i = 0; i < mList.size(); i++) {
            MkFCateBean item = mList.get(i);
            if (item.isEnselect()) {
                item.setEnselect(false);
            }
        }
    }



    /**
     * Uses the callbacks passed as parameters, not the fields. Each click first updates the
     * selection and then calls the callback only if it is non-null.
     */
    protected  void onClickListener(final BaseQuickAdapter adapter, final SetOnItemClickListenerR setOnItemClickListenerR, final SetOnItemChildClickListenerR setOnItemChildClickListenerR){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                MkFCateBean item = (MkFCateBean) adapter1.getItem(position);
                selectdata(adapter1, item, "");
                if (setOnItemClickListenerR != null) {
                    setOnItemClickListenerR.onItemClickR(adapter1, view, position);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                MkFCateBean item = (MkFCateBean) adapter1.getItem(position);
                selectdata(adapter1, item, "");
                if (setOnItemChildClickListenerR != null) {
                    setOnItemChildClickListenerR.onItemChildClickR(adapter1, view, position);
                }
            }
        });
    }

    /**
     * Does nothing for an item that is already selected, so a repeat tap causes no redraw.
     * Otherwise all flags are cleared and this one is set. Example: if item 0 is selected and item
     * 3 is tapped, item 0 is cleared, item 3 is set, and the whole adapter is redrawn.
     */
    protected void selectdata(final BaseQuickAdapter adapter, final MkFCateBean model, final String unRunTextId) {
        if (!model.isEnselect()) {
            if (model.getText_id().equalsIgnoreCase(unRunTextId)) {
                // When text_id matches unRunTextId (ignoring case), the selection change is
                // wrapped in a Runnable handed to loginTowhere, so it happens only if that call
                // runs it. Every caller in this file passes an empty unRunTextId.
                SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        initList();
                        model.setEnselect(true);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                // Clearing happens before setting because model is itself in mList and would
                // otherwise be reset too.
                initList();
                model.setEnselect(true);
                adapter.notifyDataSetChanged();
            }
        }
    }
    private List<MkFCateBean> mList;

    /**
     * The cast assumes a String payload; any other type throws ClassCastException before the long
     * toast is shown.
     */
    @Override
    public void call(Object obj) {
        String data = (String) obj;
        ToastUtils.showLong(data);
    }



    /**
     * Builds a fresh list of eight fixed categories on each call. The labels repeat in pairs, but
     * every entry has a distinct id.
     */
    public List<MkFCateBean> addList() {
        List<MkFCateBean> strings = new ArrayList<>();
        strings.add(new MkFCateBean("id1", "首页", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0, false));
        strings.add(new MkFCateBean("id2", "党建要闻", "https://img.zcool.cn/community/01270156fb62fd6ac72579485aa893.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0, false));
        strings.add(new MkFCateBean("id3", "组织工作", "https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0, false));
        strings.add(new MkFCateBean("id4", "济南", "https://img.zcool.cn/community/016a2256fb63006ac7257948f83349.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0, false));

        strings.add(new MkFCateBean("id11", "首页", "https://img.zcool.cn/community/01270156fb62fd6ac72579485aa893.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0, false));
        strings.add(new MkFCateBean("id21", "党建要闻", "https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0, false));
        strings.add(new MkFCateBean("id31", "组织工作", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0, false));
        strings.add(new MkFCateBean("id4111", "济南", "https://img.zcool.cn/community/016a2256fb63006ac7257948f83349.jpg", "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", 0, 0, false));
        return strings;
    }







    }
