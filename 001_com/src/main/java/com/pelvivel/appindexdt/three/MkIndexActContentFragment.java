/*
 * A lazy-loaded tab content fragment that keeps a tab id, first from its arguments and later from
 * call(), and logs it. In setup it registers an "IndexF1" local broadcast receiver, which
 * onDestroy unregisters, so setup must run before destruction for the pair to match. getCate shows
 * a pull-to-refresh toast only when its flag is set.
 */
package com.pelvivel.appindexdt.three;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appindexdt.IndexAct;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;

public class MkIndexActContentFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener {

    private MessageReceiverIndex mMessageReceiver;
    private ImageView iv1;
    private String tablayoutId;




    /**
     * Forwards a string to the hosting IndexAct's callFragment, tagged with IndexAct's class name;
     * when the fragment is detached or hosted elsewhere, nothing is sent.
     */
    private void SendToFragment(String what){
        if(getActivity()!=null&&getActivity() instanceof IndexAct){
            ((IndexAct)getActivity()).callFragment(what , IndexAct.class.getName());

        }
    }

    @Override
    public void call(Object data) {
        // Overwrites the id read in onCreate; the cast throws ClassCastException if a caller
        // passes anything but a String.
        tablayoutId = (String)data;

        ToastUtils.showLong("call->"+tablayoutId);
        MyLogUtil.e("tablayoutId->","call->"+tablayoutId);

    }

    public MkIndexActContentFragment() {

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them tablayoutId stays null until call() supplies one.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);

        }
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
        // Pairs with the registration in setup and uses the same receiver instance created there.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

        super.onDestroy();

    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_content;
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        // Registers for exactly one action, "IndexF1", which is also the only action onReceive
        // checks.
        filter.setPriority(1000);
        filter.addAction("IndexF1");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
        donetwork();
    }


    private void donetwork(){
        retryData();
    }

    private void retryData(){

    }

    @Override
    public void onClick(View v) {
        int vId=v.getId();
    }

    @Override
    public void give_id(String tabId) {
        MyLogUtil.e("tablayoutId->","give_id->"+tabId);

    }

    @Override
    public void getCate(String cateId, boolean only) {
        // A false flag returns before the toast, so only calls with only == true give feedback.
        if(!only){
            return;
        }

        ToastUtils.showLong("下拉刷新啦");

    }

    public class MessageReceiverIndex extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                String action = intent.getAction();
                // The string comparison is written constant-first, so a null action simply fails
                // to match.
                if ("IndexF1".equals(action)) {

                }

            } catch (Exception e) {
            }
        }


    }
}
