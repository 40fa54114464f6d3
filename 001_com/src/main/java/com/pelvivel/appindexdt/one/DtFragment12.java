/*
 * Shows one large image for a category item and lets other code swap that image through a local
 * broadcast. setup registers a receiver for the "DtFragment12" action, binds the LargeImageView,
 * then loads the image from the parentCategory argument; onDestroy unregisters the receiver.
 * updateArguments lets a pager hand in a new item later, and the receiver replaces the image with
 * a drawable id carried in the broadcast.
 */
package com.pelvivel.appindexdt.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.shizhefei.view.largeimage.LargeImageView;

public class DtFragment12 extends SlbBaseLazyFragmentNew implements View.OnClickListener {
    private LargeImageView iv1;
    private BjyyBeanYewu3 parentCategory;
    private String tablayoutId;
    /**
     * Current drawable id, starting at the launcher icon and replaced by the query1 extra of each
     * matching broadcast.
     */
    private int img = R.drawable.ic_launcher;

    /**
     * Stores the item under "parentCategory", the key retryData reads back.
     */
    public static DtFragment12 newInstance(
            BjyyBeanYewu3 messageNodeBean) {

        DtFragment12 consultingFragment = new DtFragment12();
        Bundle args = new Bundle();
        args.putSerializable("parentCategory", messageNodeBean);
        consultingFragment.setArguments(args);
        return consultingFragment;
    }


    @Override
    public void getCate(String msg, boolean isLogin) {
        if (!isLogin) {
            return;
        }
        ToastUtils.showLong("下拉刷新啦");
    }

    @Override
    public void call(final Object value) {

        // The value must be a String or the cast throws; it is kept in tablayoutId and echoed in a
        // toast and the log.
        tablayoutId = (String) value;
        ToastUtils.showLong("call->" + tablayoutId);
        MyLogUtil.e("tablayoutId->", "call->" + tablayoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt1_2;
    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in setup, so the receiver stops changing iv1 once the
        // fragment is destroyed.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private MessageReceiverIndex mMessageReceiver;

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("DtFragment12".equals(intent.getAction()))  {
                    // The drawable id comes from the query1 int extra and falls back to the
                    // launcher icon when the extra is missing; any exception in this block is
                    // caught and ignored.
                    img = intent.getIntExtra("query1",R.drawable.ic_launcher);
                    iv1.setImage(img);

                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void setup(View root, @Nullable Bundle savedInstanceState) {
        super.setup(root, savedInstanceState);
        // 动态注册广播类
        mMessageReceiver = new DtFragment12.MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("DtFragment12");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
        // iv1 must be bound before donetwork runs, because retryData sets its image.
        iv1 = root.findViewById(R.id.iv111);
        donetwork();
    }

    /**
     * mTag must be a BjyyBeanYewu3. Before setup binds iv1 the item is only stored; afterwards its
     * local image is applied at once.
     */
    public void updateArguments(Object mTag) {
        BjyyBeanYewu3 parentCategorys = (BjyyBeanYewu3) mTag;
        this.parentCategory = parentCategorys;
        if (iv1 != null) {
            iv1.setImage(parentCategory.getLocalImage());
        }
    }

    private void donetwork() {
        retryData();
    }

    private void retryData() {
        if (getArguments() != null) {
            BjyyBeanYewu3 parentCategory = (BjyyBeanYewu3) getArguments().getSerializable("parentCategory");
            this.parentCategory = parentCategory;
            if (parentCategory != null) {
                // Only a positive drawable id is applied, so 0 keeps the image the layout already
                // shows.
                if (parentCategory.getLocalImage() > 0) {
                    iv1.setImage(parentCategory.getLocalImage());
                }
                MyLogUtil.e("tablayoutId11111->", "onCreate->" + parentCategory.getImg());
            }
        }


    }


}
