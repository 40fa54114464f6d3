/*
 * Builds the city-level app grid from the JSON cached in MMKV under TAG_THREE and opens an app
 * when its cell is tapped. getMultipleItemData flattens each cached group into a header, its app
 * cells, padding cells and a footer. mList holds that flat list, and both the adapter and the span
 * lookup read it, so a position means the same row in each. Only app cells react to taps.
 */
package com.pelvivel.appcommon.fenlei2.fragment3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyUtils;
import com.pelvivel.appcommon.util.AppJump;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.biz2.bean.BjyyBeanYewu2;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The city-level apps (cached under TAG_THREE), grouped like the provincial list: a header per
 * group, its apps padded to full rows, a footer. Tapping an app opens it.
 */
public class FenleiAct2BjyyActFragment3 extends SlbBaseLazyFragmentNew {

    /**
     * Number of columns; the padding in getMultipleItemData and the full width of headers and
     * footers both use it.
     */
    private static final int SPAN_COUNT = 4;
    private FenleiAct2BjyyActFragment351Adapter mAdapter;
    private List<BjyyActFragment251Bean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_content_fenlei2_bjyyact_fragment3;
    }

    @Override
    protected void setup(View view, Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rv_others);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT, GridLayoutManager.VERTICAL, false));
        mList = getMultipleItemData(MmkvUtils.getInstance().get_common_json(FenleiAct2BjyyUtils.TAG_THREE, BjyyBeanYewu1.class));
        mAdapter = new FenleiAct2BjyyActFragment351Adapter(mList);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // App cells take one column and headers and footers all four, so each group starts
                // on a new row.
                return mList.get(position).getType() == 5 ? 1 : SPAN_COUNT;
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                BjyyActFragment251Bean item = (BjyyActFragment251Bean) adapter.getItem(position);
                // Headers and footers, and any position without an item, are ignored.
                if (item == null || item.getType() != 5) {
                    return;
                }
                // Padding cells carry the id "-1", so tapping one shows this no-permission toast
                // instead of opening anything.
                if (TextUtils.equals(item.getmBean().getId(), "-1")) {
                    ToastUtils.showLong("您没有权限操作此应用，请联系官方");
                    return;
                }
                // Any other app cell is handed to AppJump to be opened.
                AppJump.INSTANCE.jumpWithCheck(requireActivity(), item);
            }
        });
    }

    /**
     * Each group as a header (1), its apps (5), placeholders ("-1") up to a full row, and a
     * footer (11). Nothing cached gives an empty list.
     */
    private List<BjyyActFragment251Bean> getMultipleItemData(BjyyBeanYewu1 model) {
        List<BjyyActFragment251Bean> list = new ArrayList<>();
        if (model == null || model.getData() == null) {
            return list;
        }
        for (BjyyBeanYewu2 group : model.getData()) {
            list.add(new BjyyActFragment251Bean(1, new BjyyBeanYewu3(group.getId(), group.getImg(), group.getName(), group.getUrl(), group.getDownLoadUrl(), group.isEnable())));
            // A group with no app list gets only a header and a footer.
            List<BjyyBeanYewu3> apps = group.getData() == null ? new ArrayList<>() : group.getData();
            for (BjyyBeanYewu3 app : apps) {
                list.add(new BjyyActFragment251Bean(5, app));
            }
            // Fills the last row: 6 apps give 6 % 4 = 2, so 4 - 2 = 2 placeholders make 8 cells; 8
            // apps give 0, and the loop adds none.
            for (int k = 0; apps.size() % SPAN_COUNT != 0 && k < SPAN_COUNT - apps.size() % SPAN_COUNT; k++) {
                list.add(new BjyyActFragment251Bean(5, new BjyyBeanYewu3("-1", "", "", "", "", false)));
            }
            // The footer copies the group's id, name and links but no image, and it is always
            // disabled.
            list.add(new BjyyActFragment251Bean(11, new BjyyBeanYewu3(group.getId(), "", group.getName(), group.getUrl(), group.getDownLoadUrl(), false)));
        }
        return list;
    }
}
