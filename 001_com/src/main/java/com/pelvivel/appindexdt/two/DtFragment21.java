/*
 * DtFragment21 shows one image in a LargeImageView. In setup it registers a local broadcast
 * receiver and then looks up an icon for the name of the "bean" argument. The receiver swaps the
 * image when an "MkIndexAct1Fragment22" broadcast carries a drawable ID in "query1". onDestroy
 * unregisters the receiver. getCate only shows a toast while visible, and call stores the given
 * string as tablayoutId.
 */
package com.pelvivel.appindexdt.two;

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

/**
 * 分类
 */
public class DtFragment21 extends SlbBaseLazyFragmentNew implements View.OnClickListener{



    private LargeImageView iv1;
    private MessageReceiverIndex mMessageReceiver;
    private String tablayoutId;

    /**
     * Every call builds and returns a new, empty list.
     */
    public List<MkFCateBean> addList22() {
        List<MkFCateBean> addList1 = new ArrayList<>();

        return  addList1;
    }
    public static DtFragment21 getInstance(Bundle bundle) {
        DtFragment21 mm = new DtFragment21();
        if (bundle != null) {
            mm.setArguments(bundle);
        }
        return mm;
    }
    /**
     * This is the last drawable ID applied by a broadcast. It starts as the launcher icon.
     */
    private int img = R.drawable.ic_launcher;
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                String action = intent.getAction();
                if ("MkIndexAct1Fragment22".equals(action)) {
                    // Without a "query1" extra, the launcher icon is used.
                    img = intent.getIntExtra("query1", R.drawable.ic_launcher);
                    iv1.setImage(img);
                }
            } catch (Exception e) {
            }
        }
    };

    private void retryData() {
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            // The "bean" argument must be a BjyyBeanYewu3 whose name is compared below.
            String name = ((BjyyBeanYewu3)getArguments().getSerializable("bean")).getName();
            MyLogUtil.e("tablayoutId11111->", "onCreate->" + name);
            for (int i = 0;i<addList22().size();i++){
                // TextUtils.equals treats two nulls as equal. Each match sets the image, so when
                // several entries share the name, the last one wins.
                if(TextUtils.equals(name,addList22().get(i).getText_content())){
                    iv1.setImage(addList22().get(i).getText_icon());
                }
            }

        }
    }

    @Override
    public void getCate(String bid, boolean isUserVisible) {
        if (!isUserVisible)
            return;
        ToastUtils.showLong("下拉刷新啦");
    }

    @Override
    public void call(Object s) {
        // The argument must be a String, because it is cast without a check.
        tablayoutId = (String) s;
        ToastUtils.showLong("call->"+tablayoutId + "");
        MyLogUtil.e("tablayoutId->", "call->" + tablayoutId + "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroy() {
        // The receiver registered in setup is removed here, so no broadcast reaches it after the
        // fragment is destroyed.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt21;
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);

        //动态注册广播接收器
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("MkIndexAct1Fragment22");
        // The receiver is registered before iv1 is found, so the handler depends on the catch
        // block if a broadcast comes in that window.
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter);





        iv1 = view.findViewById(R.id.iv211);
        donetwork();

    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);
    }


    private void donetwork() {
        retryData();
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
    public void onClick(View v) {
        int id = v.getId();
    }
}
