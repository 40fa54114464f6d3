/*
 * Shows one large image for a tab whose item arrives in the arguments. setup registers a local
 * broadcast receiver for the "MkIndexAct1Fragment22" action, binds the LargeImageView and calls
 * retryData, which looks for an icon whose text matches the item's name. After that, each matching
 * broadcast replaces the image with the drawable id it carries; the receiver is removed in
 * onDestroy.
 */
package com.pelvivel.appindexdt.two;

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

public class DtFragment21 extends SlbBaseLazyFragmentNew implements View.OnClickListener {
    /**
     * Created and registered in setup; onDestroy unregisters this same instance.
     */
    private MessageReceiverIndex mMessageReceiver;

    public static DtFragment21 getInstance(Bundle bundle) {
        DtFragment21 mEasyWebFragment = new DtFragment21();
        if (bundle != null) {
            mEasyWebFragment.setArguments(bundle);
        }
        return mEasyWebFragment;
    }

    @Override
    public void call(Object event) {
        // Stores the event, which must be a String, as the current tab id and shows it in a toast.
        tablayoutId = (String) event;
        ToastUtils.showLong("call->" + tablayoutId);
        MyLogUtil.e("tablayoutId->", "call->" + tablayoutId);
    }

    @Override
    public void onDestroy() {
        //在Fragment销毁的时候，移除广播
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
        return R.layout.fragment_dt21;
    }

    private LargeImageView iv1;

    /**
     * 初始化操作
     *
     * @param v        v
     * @param content     content
     */
    @Override
    protected void setup(View v, Bundle content) {
        super.setup(v, content);
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // The filter holds the single action that MessageReceiverIndex checks for.
        intentFilter.addAction("MkIndexAct1Fragment22");
        //注册广播
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter);
        iv1 = v.findViewById(R.id.iv211);
        donetwork();

    }

    private String tablayoutId;

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void donetwork() {
        retryData();

    }

    private void retryData() {
        // Without arguments nothing is read and the image is left unchanged.
        if (this.getArguments() != null) {
            tablayoutId = this.getArguments().getString("tablayoutId");
            BjyyBeanYewu3 bean = (BjyyBeanYewu3) this.getArguments().getSerializable("bean");
            String title = bean.getName();
            MyLogUtil.e("tablayoutId11111->", "onCreate->" + title);
            // Each addList22 call builds a new list; every entry whose text_content equals the
            // item name sets its text_icon, so the last match wins.
            for (int i = 0; i < addList22().size(); i++) {
                if (TextUtils.equals(title, addList22().get(i).getText_content())) {
                    iv1.setImage(addList22().get(i).getText_icon());
                }
            }

        }
    }

    /**
     * Builds a new list on every call; as written it holds no entries.
     */
    public List<MkFCateBean> addList22() {
        List<MkFCateBean> mList = new ArrayList<>();
        return mList;
    }

    @Override
    public void getCate(String id, boolean book) {
        if (!book) {
            return;
        }
        // Only a true flag shows the refresh toast; nothing is reloaded.
        ToastUtils.showLong("下拉刷新啦");
    }

    @Override
    public void give_id(String give) {
        MyLogUtil.e("tablayoutId->", "give_id->" + give);
    }

    /**
     * Last drawable id applied from a broadcast; starts as icon1, which is also the fallback when
     * the intent has no "query1" extra.
     */
    private int img = R.drawable.icon1;

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception while reading the intent or updating the image is swallowed, so a bad
            // broadcast leaves the current image in place.
            try {
                final String s = intent.getAction();
                if ("MkIndexAct1Fragment22".equals(s)) {
                    img = intent.getIntExtra("query1", R.drawable.icon1);
                    iv1.setImage(img);
                }
            } catch (Exception e) {

            }
        }
    }
}
