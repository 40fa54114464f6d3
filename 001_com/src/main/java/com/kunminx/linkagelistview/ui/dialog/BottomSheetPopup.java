/*
 * Bottom popup that inflates layout_linkage and, when created, fills its LinkageRecyclerView with
 * groups parsed from the operators_json string resource. It turns off smooth scrolling and
 * registers callbacks through T. The first callback shows a short Snackbar with the target text,
 * and the third makes the level_2_item view close the popup. The other callbacks are empty.
 */
package com.kunminx.linkagelistview.ui.dialog;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdarix.cellarette.baselibrary.R;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.bean.DefaultGroupedItem;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class BottomSheetPopup extends BottomPopupView {


    protected BottomSheetPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // The popup's content view comes from this layout, and onCreate later looks up
        // R.id.linkage inside it.
        return R.layout.layout_linkage;
    }

    private void setupLinkage(LinkageRecyclerView recyclerView) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<DefaultGroupedItem> type, which
        // a plain class literal would erase, so Gson builds DefaultGroupedItem elements.
        List<DefaultGroupedItem> list = gson.fromJson(getContext().getString(R.string.operators_json),
                new TypeToken<List<DefaultGroupedItem>>() {
                }.getType());

        recyclerView.N(list);

        recyclerView.setScrollSmoothly(false);

        // T receives five callbacks in order. Only the first and third do anything; the rest are
        // empty lambdas.
        recyclerView.T((bri, v, target) -> {
            Snackbar snackbar = Snackbar.make(v, target, Snackbar.LENGTH_SHORT);
            snackbar.P();

        }, (bri, target) -> {

        }, (birr, bri) -> {
            // 加载右列表，第二级联动项的内容
            birr.c(
                    com.kunminx.linkage.R.id.level_2_item).setOnClickListener(v -> {
                // The check keeps a click that arrives after the popup is already closing from
                // calling dismiss again.
                if (isShow()) {
                    dismiss();
                }

            });
        }, (birr, bri) -> {
        }, (birr, bri) -> {

        });


    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // setupLinkage runs after super.onCreate, once the layout has been attached.
        LinkageRecyclerView recyclerView = findViewById(R.id.linkage);
        setupLinkage(recyclerView);

    }

}
