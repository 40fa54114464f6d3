/*
 * Shows one large image inside a pager page and lets the hosting pager or a local broadcast swap
 * that image. setup registers a local receiver for the "DtFragment12" action, binds the
 * LargeImageView, then reads the serialized category from the arguments and shows its local
 * drawable. updateArguments and the receiver both write to the same iv1 field, so the view must
 * exist before either can draw. onDestroy unregisters the receiver that setup registered.
 */
package com.pelvivel.appindexdt.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.shizhefei.view.largeimage.LargeImageView;

public class DtFragment12 extends SlbBaseLazyFragmentNew implements View.OnClickListener {

    private BjyyBeanYewu3 parentCategory;
    private String tablayoutId;
    /**
     * Fallback drawable id; the receiver also uses it when a broadcast has no "query1" extra.
     */
    private int img = R.drawable.icon1;
    private MessageReceiverIndex mMessageReceiver;
    private LargeImageView iv1;

    /**
     * Stores the category under "parentCategory", the key retryData reads back.
     */
    public static DtFragment12 newInstance(BjyyBeanYewu3 parentCategory) {
        DtFragment12 f = new DtFragment12();
        Bundle b = new Bundle();
        b.putSerializable("parentCategory", parentCategory);
        f.setArguments(b);
        return f;
    }

    // called whenever you need to update the
    // data being shown to the user
    public void updateArguments(Object object) {
        // A non-BjyyBeanYewu3 argument throws ClassCastException here.
        BjyyBeanYewu3 bean = (BjyyBeanYewu3)object;
        parentCategory = bean;
        // Before setup runs, iv1 is null and only the bean is kept. Unlike retryData, a local
        // image id of 0 is passed through without a check.
        if (iv1 !=null){
            iv1.setImage(bean.getLocalImage());
        }
    }

    @Override
    public void call(Object object) {
        tablayoutId = (String) object;
        ToastUtils.showLong("call->"+tablayoutId);
        MyLogUtil.e("tablayoutId->", "call->"+tablayoutId);
    }

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the "DtFragment12" action changes the image. Any exception, such as iv1
                // still being null, is caught and dropped.
                if ("DtFragment12".equals(intent.getAction())) {
                    img = intent.getIntExtra("query1",R.drawable.icon1);
                    iv1.setImage(img);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt1_2;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        // The receiver is registered here and unregistered only in onDestroy, so one registration
        // spans the whole fragment.
        mMessageReceiver= new MessageReceiverIndex();
        IntentFilter filter2 = new IntentFilter();
        filter2.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter2.addAction("DtFragment12");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter2);
        iv1 = (LargeImageView)rootView.findViewById(R.id.iv111);
        // This must run after iv1 is bound, because retryData draws into it without a null check.
        donetwork();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }



    private void donetwork() {
        retryData();
    }

    private void retryData() {
        if (getArguments() != null) {
            parentCategory = (BjyyBeanYewu3) getArguments()
                    .getSerializable("parentCategory");
            if (parentCategory != null) {
                // A non-positive id means there is no local image, so the view keeps its layout
                // default.
                if (parentCategory.getLocalImage()>0){
                    iv1.setImage(parentCategory.getLocalImage());
                }

                MyLogUtil.e("tablayoutId11111->", "onCreate->"+parentCategory.getImg());
            }
        }
    }

    @Override
    public void getCate(String cateId, boolean isrefresh) {
        // Non-refresh calls are ignored; a refresh only shows a toast and reloads nothing.
        if (!isrefresh){
            return;
        }
        ToastUtils.showLong("下拉刷新啦");
    }

    @Override
    public void give_id(String tablayouyId) {
        MyLogUtil.e("tablayoutId->", "give_id->" + tablayouyId);
    }
}
