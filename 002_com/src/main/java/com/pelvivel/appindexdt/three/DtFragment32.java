/*
 * Shows a single large image for one category tab. In setup it registers a local broadcast
 * receiver that swaps the image to the drawable id sent with the "MkIndexAct1Fragment22" action.
 * It then picks an image by matching the "parentCategory" name against the entries of addList22.
 * updateArguments and refresh requests run the lookup again, and the receiver is unregistered in
 * onDestroy.
 */
package com.pelvivel.appindexdt.three;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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


    private LargeImageView iv1;
    private BjyyBeanYewu3 bean;
    private MessageReceiverIndex mMessageReceiver;
    private String tablayoutId;
    /**
     * Holds the drawable shown last through a broadcast; it starts at icon1, which is also the
     * fallback when a broadcast carries no "query1" extra.
     */
    private int img = R.drawable.icon1;
    private int i = 0;

    public class MessageReceiverIndex extends BroadcastReceiver {
        public MessageReceiverIndex() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception raised while handling a broadcast is caught here, so it never
            // propagates out of onReceive.
            try {
                if ("MkIndexAct1Fragment22".equals(intent.getAction())) {
                    img = intent.getIntExtra("query1", R.drawable.icon1);

                    iv1.setImage(img);
                }

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void call(Object mPage) {
        // The payload must be a String; it replaces the stored tab id.
        tablayoutId  = (String) mPage;
        ToastUtils.showLong("call->" + tablayoutId);
        MyLogUtil.e("tablayoutId->","call->"+tablayoutId);

    }

    public void updateArguments(Object args) {
        bean = (BjyyBeanYewu3) args;
        // The image is updated only once the view exists and the bean is non-null; if several
        // entries are set in turn, the last one stays shown.
        if (iv1 != null) {
            if (args != null) {
              // 设置大图
                for (int i = 0; i < addList22().size(); i++) {
                  iv1.setImage(addList22().get(i).getText_icon());
                }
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt32;
    }

    @Override
    protected void setup(View v, Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);

        // The receiver is created and registered here and unregistered in onDestroy, so it stays
        // active from view setup until destruction.
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("MkIndexAct1Fragment22");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
        iv1 = (LargeImageView) v.findViewById(R.id.iv321);
        donetwork();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

        }
    }

    private void donetwork() {
        retryData();
    }

    private void retryData() {

        // Expects a "parentCategory" entry whenever arguments exist; without it, the getName call
        // fails on null.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");

            String content=( (BjyyBeanYewu3) getArguments().getSerializable("parentCategory")).getName();
            MyLogUtil.e("tablayoutId11111->","onCreate->"+content);
            // 判断哪个界面 设置大图
            for (int i = 0; i < addList22().size(); i++) {
                // Entries whose text content equals the category name set the image. With several
                // matches the last one wins, and with none the layout's own image stays.
                if (TextUtils.equals(content,addList22().get(i).getText_content())){
                    iv1.setImage(addList22().get(i).getText_icon());
                }


            }

        }

    }


    /**
     * Returns a new list on every call, so each use inside a loop reads a separate instance.
     */
    public List<MkFCateBean> addList22() {
        List<MkFCateBean> mList = new ArrayList<>();

        return mList;
    }

    // 切换tablayout 接口
    @Override
    public void getCate(String id, boolean isrefresh) {
        // Only refresh requests reload; the id argument is not used here.
        if(!isrefresh)return;
        donetwork();
    }

    @Override
    public void give_id(String id) {

        MyLogUtil.e("tablayoutId->","give_id->"+id);

    }

}
