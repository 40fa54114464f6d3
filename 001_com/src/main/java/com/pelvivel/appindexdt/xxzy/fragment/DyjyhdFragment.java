/*
 * Shows up to three entry rows, each visible only when IdentityUtils.isSHow approves its own key,
 * and routes taps on them to content screens. setup finds the rows, sets their visibility and
 * registers this fragment as their click listener; onClick picks the action by view id. Every
 * action is wrapped in a Runnable and handed to SlbLoginUtil.loginTowhere instead of running
 * directly. Two rows build a NewsBean from fixed values and open it through NewsNavigator, and the
 * third starts a screen through AppJump.
 */
package com.pelvivel.appindexdt.xxzy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.util.AppJump;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.SlbLoginUtil;

import app.navigation.NewsNavigator;

public class DyjyhdFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener {

    private LinearLayout ll_fxby;
    private LinearLayout ll_wljdk;
    private LinearLayout ll_whwdzb;

    /**
     * Sets arguments only for a non-null bundle, whereas newInstance below always sets an empty
     * Bundle, so getArguments() is non-null only on that path.
     */
    public static DyjyhdFragment getInstance(Bundle bundle) {
        DyjyhdFragment fragment = new DyjyhdFragment();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    public static DyjyhdFragment newInstance() {
        Bundle args = new Bundle();
        DyjyhdFragment fragment = new DyjyhdFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three rows match no branch and the click does nothing.
        int id = v.getId();
        if(id == R.id.ll_fxby){
            // The jump runs inside the Runnable, so whether and when it happens is left to
            // loginTowhere.
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {
                    AppJump.INSTANCE.startFXBY(getActivity());
                }
            });
        }else if(id == R.id.ll_wljdk){
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {
                    // The bean is filled entirely with fixed literals, so this row always opens
                    // the same item; retargeting it means changing the id, account ids, title and
                    // share link together.
                    NewsBean newsBean = new NewsBean();
                    newsBean.appPlay = "2";
                    newsBean.channel_id = "1000384";
                    newsBean.id = "2718646";
                    newsBean.ghId = "gh_72d6dcc77d3b";
                    newsBean.link_channel_id = "gh_72d6dcc77d3b";
                    newsBean.media_type = "0";
                    newsBean.operation = "6";
                    newsBean.share_url = "https://content.example/staticPage/app/tj/20200701/2718646.html?share=1";
                    newsBean.title = "我来讲党课";
                    newsBean.label = "山东";


                    NewsNavigator.openNewsByOperationCopy(requireActivity(), newsBean);
                }
            });
        }else if(id == R.id.ll_whwdzb){
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {
                    // Same shape as the previous branch with a different id, account and share
                    // link; both use channel_id "1000384", operation "6" and media_type "0".
                    NewsBean newsBean = new NewsBean();
                    newsBean.appPlay = "2";
                    newsBean.channel_id = "1000384";
                    newsBean.id = "2798665";
                    newsBean.ghId = "gh_30d4ab01230c";
                    newsBean.link_channel_id = "gh_30d4ab01230c";
                    newsBean.media_type = "0";
                    newsBean.operation = "6";
                    newsBean.share_url = "https://content.example/staticPage/app/tj/20210226/2798665.html?share=1";
                    newsBean.title = "我和我的支部";
                    newsBean.label = "山东";
                    NewsNavigator.openNewsByOperationCopy(requireActivity(), newsBean);
                }
            });
        }
    }

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        ll_fxby =  v.findViewById(R.id.ll_fxby);
        ll_wljdk = v.findViewById(R.id.ll_wljdk);
        ll_whwdzb = v.findViewById(R.id.ll_whwdzb);

        // Each row's visibility comes from its own key, checked once when the view is set up; a
        // row set to GONE receives no touches even though it still gets a listener below.
        if(IdentityUtils.isSHow("XXZYJYHDFXBY")){
            ll_fxby.setVisibility(View.VISIBLE);
        }else {
            ll_fxby.setVisibility(View.GONE);
        }

        if(IdentityUtils.isSHow("XXZYJYHDWLJDK")){
            ll_wljdk.setVisibility(View.VISIBLE);
        }else{
            ll_wljdk.setVisibility(View.GONE);
        }

        if(IdentityUtils.isSHow("XXZYJYHDWHWDZB")){
            ll_whwdzb.setVisibility(View.VISIBLE);
        }else{
            ll_whwdzb.setVisibility(View.GONE);
        }

        // Listeners are attached to all three rows whatever their visibility, and all route into
        // onClick above.
        ll_fxby.setOnClickListener(this);
        ll_wljdk.setOnClickListener(this);
        ll_whwdzb.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dyjyhd;
    }

}
