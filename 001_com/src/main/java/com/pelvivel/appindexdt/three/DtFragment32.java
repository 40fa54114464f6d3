/*
 * Lazy-loaded fragment that shows one large image in iv1 and changes it in three ways: from the
 * "parentCategory" argument matched against addList22() at setup, through updateArguments, and
 * through a local broadcast whose "query1" extra carries a drawable id. setup must run first,
 * because it finds iv1 and registers the receiver that onDestroy later unregisters. getCate
 * repeats the argument lookup only when isBack is true.
 */
package com.pelvivel.appindexdt.three;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.shizhefei.view.largeimage.LargeImageView;

import java.util.ArrayList;
import java.util.List;

public class DtFragment32 extends SlbBaseLazyFragmentNew implements View.OnClickListener {
    /**
     * Set from the "tablayoutId" argument or from call().
     */
    private String tablayoutId;
    /**
     * Last drawable id received by broadcast; it starts as the launcher icon, which is also the
     * fallback when the intent has no "query1".
     */
    private int img = R.drawable.ic_launcher;
    private BjyyBeanYewu3 bean;


    private MessageReceiverIndex mMessageReceiver;
    private LargeImageView iv1;
    private int i = 0;

    /**
     * Precondition: "parentCategory" must be present and be a BjyyBeanYewu3. Otherwise the cast
     * throws, or getName() is called on null. iv1 must already be found, because matching entries
     * write straight to it.
     */
    private void retryData() {
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            String parentCategory = ((BjyyBeanYewu3) getArguments().getSerializable("parentCategory")).getName();
            MyLogUtil.e("tablayoutId11111->", "onCreate->" + parentCategory);
            // TextUtils.equals treats two nulls as equal, and when several entries match, the last
            // matching icon is the one left on screen.
            for (int i = 0; i < addList22().size(); i++) {
                if (TextUtils.equals(parentCategory, addList22().get(i).getText_content())) {
                    iv1.setImage(addList22().get(i).getText_icon());
                }
            }
        }
    }

    @Override
    public void give_id(String tablayoutId11111) {
        MyLogUtil.e("tablayoutId->", "give_id->" + tablayoutId11111);

    }

    @Override
    public void call(Object tablayoutId11111) {
        // The argument must be a String or null, or the cast throws ClassCastException.
        tablayoutId = (String) tablayoutId11111;
        ToastUtils.showLong("call->" + tablayoutId11111);
        MyLogUtil.e("tablayoutId->", "call->" + tablayoutId11111);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in setup(), so setup must have run before the fragment is
        // destroyed.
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
        return R.layout.fragment_dt32;
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);

        mMessageReceiver = new DtFragment32.MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // Only this action is delivered to the receiver, and onReceive checks the same string
        // again before acting.
        filter.addAction("MkIndexAct1Fragment22");
        // 注册广播
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
        // iv1 is looked up before donetwork(), because retryData sets images on it.
        iv1 = rootView.findViewById(R.id.iv321);
        donetwork();
    }

    /**
     * The bean is stored even when the view is not ready yet. The image is touched only once setup
     * has found iv1 and the argument is non-null.
     */
    public void updateArguments(Object loadDataBeans) {
        this.bean = (BjyyBeanYewu3) loadDataBeans;
        if (iv1 != null&&loadDataBeans!=null) {
            for (int i = 0; i < addList22().size(); i++) {
                iv1.setImage(addList22().get(i).getText_icon());
            }
        }
    }

    private void donetwork() {
        retryData();
    }

    /**
     * Builds a new ArrayList on every call, so nothing is kept between calls.
     */
    public List<MkFCateBean> addList22() {
        return new ArrayList<MkFCateBean>();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    /**
     * Updates iv1 from the broadcast's drawable id and keeps that id in img.
     */
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("MkIndexAct1Fragment22".equals(intent.getAction())) {
                    // Falls back to the launcher icon when the intent has no "query1" extra.
                    img = intent.getIntExtra("query1", R.drawable.ic_launcher);
                    iv1.setImage(img);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void getCate(String tablayoutId11111, boolean isBack) {
        // Only a true isBack reloads the image from the arguments. False returns with nothing
        // changed.
        if (!isBack) {
            return;
        }
        donetwork();

    }
}
