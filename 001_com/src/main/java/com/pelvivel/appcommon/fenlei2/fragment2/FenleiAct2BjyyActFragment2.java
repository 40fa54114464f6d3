/*
 * Shows a four-column grid of grouped apps read from MMKV, lets the user pick apps, and keeps a
 * list of picked ids in step with a sibling fragment. setup must run findview, donetwork and
 * onclicklistener in that order, because each step needs the view or adapter that the step before
 * it creates. A tap that picks an app rebuilds the grid, records its id in currentIds and forwards
 * the item through the host activity to FenleiAct2BjyyActFragment1. call does the reverse when an
 * item comes back. A local broadcast receiver writes the in-memory model back to MMKV.
 */
package com.pelvivel.appcommon.fenlei2.fragment2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyAct;
import com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyAct2;
import com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyUtils;
import com.pelvivel.appcommon.fenlei2.fragment1.FenleiAct2BjyyActFragment1;
import com.pelvivel.appcommon.util.AppJump;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.biz2.bean.BjyyBeanYewu2;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

public class FenleiAct2BjyyActFragment2 extends SlbBaseLazyFragmentNew {
    public FenleiAct2BjyyActFragment251Adapter mAdapter;
    public XRecyclerView mRecyclerView;
    /**
     * Column count of the grid, also used by the span lookup for full-width rows and by
     * getMultipleItemData to pad each group to whole rows.
     */
    public int spanCount = 4;
    /**
     * Adapter data, reassigned alongside every setNewData call, so the span lookup, which reads
     * this field by position, indexes the same list that the adapter shows.
     */
    public List<BjyyActFragment251Bean> mList;
    public BjyyBeanYewu1 bjyyBeanYewu1;
    public FenleiAct2BjyyActFragment2.MessageReceiverIndex mMessageReceiver;
    private String currentId;
    /**
     * Ids already picked: a tap on an id in this list is refused, and call removes ids from it.
     */
    private List<String> currentIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_content_fenlei2_bjyyact_fragment2;
    }

    @Override
    protected void setup(View view, Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        findview(view);
        donetwork();
        onclicklistener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it listens only
        // between the fragment's creation and destruction.
        mMessageReceiver = new FenleiAct2BjyyActFragment2.MessageReceiverIndex();
        IntentFilter intentFilter_login = new IntentFilter();
        intentFilter_login.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter_login.addAction("省级应用");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter_login);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    public void SendToFragment(BjyyActFragment251Bean msg) {
        if (getActivity() != null && getActivity() instanceof FenleiAct2BjyyAct2) {
            ((FenleiAct2BjyyAct2) getActivity()).callFragment(msg,FenleiAct2BjyyActFragment1.class.getName());
        }

    }

    @Override
    public void call(Object msg) {
        BjyyActFragment251Bean info = (BjyyActFragment251Bean) msg;
        if (info != null) {
            // Rebuilds the grid from choose_data with flag false for the returned item's id, then
            // drops that id from currentIds so the item can be picked again.
            BjyyBeanYewu1 tempmodel = FenleiAct2BjyyUtils.choose_data(bjyyBeanYewu1, info.getmBean().getId(), false);
            mList = getMultipleItemData(tempmodel);
            mAdapter.setNewData(mList);
            currentIds.remove(info.getmBean().getId());
        }
    }

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("省级应用".equals(intent.getAction())) {
                    if (intent.getIntExtra("query1", 0) == 1) {
                        // Saves the current model under the same key that donetwork reads it from;
                        // any other query1 value, or a missing extra (read as 0), writes nothing.
                        MmkvUtils.getInstance().set_common_json2("省级应用",bjyyBeanYewu1);
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    private void donetwork() {
        // Loads the model that the receiver saves; if nothing is stored and this returns null,
        // getMultipleItemData yields an empty list and the grid starts empty.
        bjyyBeanYewu1 = MmkvUtils.getInstance().get_common_json("省级应用", BjyyBeanYewu1.class);
        mList = new ArrayList<>();
        mList = getMultipleItemData(bjyyBeanYewu1);
        mAdapter = new FenleiAct2BjyyActFragment251Adapter(mList);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Type 5 app cells take one column each; type 1 headers, type 11 footers and any
                // other type span all spanCount columns, so each takes a whole row.
                int i = mList.get(position).getType();
                if (i == 1) {
                    return spanCount;
                } else if (i == 5) {
                    return 1;
                } else if (i == 11) {
                    return spanCount;
                } else {
                    return spanCount;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    private void findview(View view) {
        mRecyclerView = view.findViewById(R.id.rv_others);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false));
        mRecyclerView.canScrollVertically(-1);
    }

    private void onclicklistener() {
        currentId = "-1";
        // With no items loaded, the picked list starts empty; otherwise it is seeded from
        // choose_data_my1.
        if (mAdapter.getData().size() == 0) {
            currentIds = new ArrayList<>();
        } else {
            currentIds = FenleiAct2BjyyUtils.choose_data_my1();
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyActFragment251Bean item = (BjyyActFragment251Bean) adapter.getItem(position);
                currentId = item.getmBean().getId();
                // When the top activity is FenleiAct2BjyyAct, a tap opens the app through AppJump
                // instead of picking it.
                if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() instanceof FenleiAct2BjyyAct) {
                    AppJump.INSTANCE.jumpWithCheck(requireActivity(),item);
                } else {
                    // Id "-1" marks the placeholder cells added by getMultipleItemData, so taps on
                    // padding are refused with a toast.
                    if (TextUtils.equals(currentId, "-1")) {
                        ToastUtils.showLong("您没有权限操作此应用，请联系官方");
                        return;
                    } else {
                        // Linear scan of the picked ids; a duplicate shows a toast and stops
                        // before the grid or the sibling fragment changes.
                        for (int m = 0; m < currentIds.size(); m++) {
                            if (TextUtils.equals(currentId, currentIds.get(m))) {
                                ToastUtils.showLong("已添加");
                                return;
                            }
                        }
                        // Rebuilds the grid from choose_data with flag true, then records the id
                        // before forwarding the item, so a second tap on the same app is caught by
                        // the scan above.
                        BjyyBeanYewu1 tempmodel = FenleiAct2BjyyUtils.choose_data(bjyyBeanYewu1, currentId, true);
                        mList = getMultipleItemData(tempmodel);
                        mAdapter.setNewData(mList);
                        currentIds.add(currentId);
                        SendToFragment(item);
                    }
                }
            }
        });
    }

    /**
     * Flattens the model into adapter rows. Each group gives a type 1 header, one type 5 cell per
     * child, placeholder cells and a type 11 footer, in that order. Fresh BjyyBeanYewu3 objects
     * are built from the source fields. A null model or empty data gives an empty list.
     */
    public List<BjyyActFragment251Bean> getMultipleItemData(BjyyBeanYewu1 tempmodel) {
        List<BjyyActFragment251Bean> list = new ArrayList<>();
        if (tempmodel != null) {
            if (tempmodel.getData().size() > 0) {
                List<BjyyBeanYewu2> groups = tempmodel.getData();
                for (int i = 0; i < groups.size(); i++) {
                    BjyyBeanYewu3 header = new BjyyBeanYewu3(groups.get(i).getId(), groups.get(i).getImg(), groups.get(i).getName(), groups.get(i).getUrl(), groups.get(i).getDownLoadUrl(), groups.get(i).isEnable());
                    list.add(new BjyyActFragment251Bean(1, header));
                    List<BjyyBeanYewu3> children = groups.get(i).getData();
                    for (int j = 0; j < children.size(); j++) {
                        BjyyBeanYewu3 child = new BjyyBeanYewu3(children.get(j).getId(), children.get(j).getImg(), children.get(j).getName(), children.get(j).getUrl(), children.get(j).getType(), children.get(j).getDownLoadUrl(), children.get(j).isEnable(), children.get(j).getAppCode(), children.get(j).isShowHeader());
                        list.add(new BjyyActFragment251Bean(5, child));
                    }
                    // pad the last row of the grid with placeholder items
                    if (children.size() % spanCount != 0) {
                        // With spanCount 4 and 6 children, 6 % 4 = 2, so 4 - 2 = 2 placeholders
                        // complete a second row of 4; 8 or 0 children add none.
                        for (int k = 0; k < spanCount - children.size() % spanCount; k++) {
                            BjyyBeanYewu3 placeholder = new BjyyBeanYewu3("-1", "", "", "", "", false);
                            list.add(new BjyyActFragment251Bean(5, placeholder));
                        }
                    }
                    // The footer reuses the group's id, name and urls, with an empty image and the
                    // flag set to false.
                    BjyyBeanYewu3 footer = new BjyyBeanYewu3(groups.get(i).getId(), "", groups.get(i).getName(), groups.get(i).getUrl(), groups.get(i).getDownLoadUrl(), false);
                    list.add(new BjyyActFragment251Bean(11, footer));
                }
            }
        }
        return list;
    }
}
