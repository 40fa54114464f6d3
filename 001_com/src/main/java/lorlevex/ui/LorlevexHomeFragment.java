/*
 * Builds a home screen made of a banner carousel, a row of shortcut entries and a two-column
 * course grid that the ll_hyh entry pages through. createView wires the views and posts a first
 * refreshData, which requests the banner and the grid. Pull-to-refresh runs the same pair, and the
 * banner request's onFinished clears the spinner. Banner taps are routed by each item's type
 * string to web pages, class details gated by status, organizer type and registration, courses,
 * topics or native apps. onCreate fetches the Cela hash and real name, which a later ll_zwy tap
 * sends in a login request watched by countdownTimer; requestHandles keeps each request in a fixed
 * slot so onDestroy can cancel them.
 */
package lorlevex.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import api.UrlUtils;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.activity.AppsCommonWebActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.common.widget.EmptyRecyclerView;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnnouncementListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse10.lorlevex.activity.LorlevexLearningoneActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexNewsDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.HomeBanner;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubAihxListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyloginzhongwangReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyzhongwangReply;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import api3.LorlevexApiRequests;
import api3.LorlevexNavigator;
import app.dialog3.PassCodeDialog;
import app.http.RequestHelper;
import app.launch.AppLauncher;
import app.ranking.ClockTicker;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import config.AppUrls;
import lorlevex.adapter.SubCourseHomeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class LorlevexHomeFragment extends BaseFragment implements View.OnClickListener {
    private TextView              toolbarLeftButton;
    private ZBanner banner;
    private ZSwipeRefreshLayout   swipeRefresh;
    private ObjectAnimator        iconRotateAnimator;
    private EmptyRecyclerView     courseRecycler;

    private SubCourseHomeAdapter  gridAdapter;
    /**
     * Slots by request: 0 course grid, 1 banner, 2 Cela user check, 3 Cela login. Each new request
     * overwrites its slot, and onDestroy cancels the whole array.
     */
    private String[]   requestHandles = new String[5];
    /**
     * Ticks counted by countdownTimer since the login started; every login callback and each
     * timeout reset it to 0.
     */
    private long tickCount = 0; // 定时器计数

    //中网院
    public  String zhongwangHash;
    /**
     * Together with zhongwangHash, set by requestzhongwang only when the user check reports isCela
     * and sent by zhongwanglogin; both stay null until then.
     */
    public  String zhongwangRealName;

    /**
     * One-based page of the course grid. The ll_hyh entry advances it and an error resets it to 1;
     * refreshData does not reset it, so a pull refresh reloads the current page.
     */
    private int                 pageIndex = 1;

    public static LorlevexHomeFragment newInstance(String title) {
        Bundle                 bundle         = new Bundle();
        LorlevexHomeFragment fragment = new LorlevexHomeFragment();
        bundle.putString("Title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_lorlevex_homes;
    }

    /**
     * Turns the banner reply into parallel URL and title lists, then shows either a default image
     * or the carousel. A click position indexes banner2.datalist directly, which matches because
     * both lists were filled in that order.
     */
    private void applyBanner(final HomeBanner banner2) {
        //应用或者广告banner
        List<String> listbmapUrl  = new ArrayList<>();
        List<String> listbmaptitle = new ArrayList<>();
        if (banner2 != null && banner2.datalist != null) {
            for (int i = 0; i < banner2.datalist.size(); i++) {
                listbmapUrl.add(UrlUtils.getImageUrl(banner2.datalist.get(i).imgUrls));
                listbmaptitle.add(banner2.datalist.get(i).title);
            }
        }

        //轮播图设置数据
        if (listbmapUrl.size() == 0) {
            ImageView imageView = (ImageView) getView(R.id.view_banner_imageview);
            imageView.setBackgroundResource(R.drawable.img_banner_def);
        } else if (listbmapUrl.size() >= 1) {
            banner = (ZBanner) getView(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);
            // Each non-empty reply reconfigures the same ZBanner, so a pull refresh replaces its
            // images and titles and starts auto-play again at the end of the chain.
            banner.setBannerStyle(1)
                  .setIndicatorGravity(6)
                  .setBannerTitle(listbmaptitle)                                  //标题
                  .setDelayTime(4000)
                  .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(View view, int position) {
                            //广告banner跳转
                            if (banner2 != null && banner2.datalist != null) {
                                // A type other than web, class, course, topic, bigData or
                                // app_native matches no branch, and the tap does nothing.
                                HomeBanner.DatalistBean bannerBean = banner2.datalist.get(position);

                                //外链
                                if ("web".equals(bannerBean.type)) {
                                    // A missing link, including the literal text "null", falls
                                    // back to the in-app news page for targetId; otherwise the
                                    // link opens in a web page titled with the banner title.
                                    if (TextUtils.isEmpty(bannerBean.link) || bannerBean.link.equals("null")) {
                                        Intent intent = new Intent(mActivity, LorlevexNewsDetailActivity.class);
                                        intent.putExtra("contentId", banner2.datalist.get(position).targetId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                                        intent.putExtra("url", banner2.datalist.get(position).link);
                                        intent.putExtra("title", banner2.datalist.get(position).title);
                                        startActivity(intent);
                                    }
                                }
                                //跳转班级课程详情
                                else if ("class".equals(banner2.datalist.get(position).type)) {
                                    //班级即将举办
                                    if (bannerBean.status == 2) {
                                        // Class banners are checked in order: status 2 for any
                                        // user, then the ended case, then pass-code join, then the
                                        // not-registered case. A registered user (registStatus 1)
                                        // with any status other than 2 reaches the detail page.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage("该专题班即将举办，敬请期待。");
                                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    } else if ((bannerBean.organizerType == 2 || bannerBean.organizerType == 3) && bannerBean.registStatus != 1 && bannerBean.status == 3) {   //未报名且班级已结束 不允许进入详情
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage("专题班已结束,非班级成员无法进入.");
                                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    } else if (bannerBean.organizerType == 3 && bannerBean.registStatus != 1) { // 未报名 输入口令报名
                                        // The entered code goes to joinClass, which opens the
                                        // class only if the sign-up succeeds.
                                        promptJoinPass(banner2.datalist.get(position).targetId);
                                    } else if ((bannerBean.organizerType == 2 || bannerBean.organizerType == 4) && bannerBean.registStatus != 1) {
                                        // organizerType 2 reaches this branch only when the class
                                        // has not ended; type 4 reaches it with any status other
                                        // than 2.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage("您未报名该专题班,无法查看!");
                                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    } else {
                                        // Reached by registered users and by unregistered users
                                        // whose organizer type is not 2, 3 or 4.
                                        Intent intent = new Intent(mActivity, LorlevexClassDetialActivity.class);
                                        intent.putExtra("id", banner2.datalist.get(position).targetId);
                                        startActivity(intent);
                                    }
                                } else if ("course".equals(banner2.datalist.get(position).type)) { // 跳转课程
                                    // Course banners are routed by resourceType through
                                    // LorlevexNavigator, using the banner's targetId and title.
                                    LorlevexNavigator.startVideoCourseByName(mActivity, banner2.datalist.get(position).resourceType, banner2.datalist.get(position).targetId, banner2.datalist.get(position).title);
                                } else if ("topic".equals(banner2.datalist.get(position).type)) { // 跳转专题页面
                                    LorlevexNavigator.startBannerSpecial(mActivity, bannerBean);
                                } else if ("bigData".equals(banner2.datalist.get(position).type)) {
                                    Intent intent = new Intent(mActivity, LorlevexVideoPlayActivity.class);
                                    startActivity(intent);
                                } else if ("app_native".equals(banner2.datalist.get(position).type)) { // 打开原生应用
                                    HomeBanner.DatalistBean.AppsItemReply bean = banner2.datalist.get(position).jsonData;
                                    // Without jsonData the tap does nothing; needLogin 1 sets both
                                    // login flags of the entry to true, and any other value sets
                                    // them false.
                                    if (bean != null) {
                                        AppsItemEntity entity = new AppsItemEntity();
                                        entity.appType = bean.appType;
                                        entity.title = bean.name;
                                        entity.url = bean.url;
                                        entity.accessPath = bean.accessPath;
                                        entity.needLogin = bean.needLogin == 1;
                                        entity.isNeedLogin = bean.needLogin == 1;

                                        AppLauncher.openAppEntry(mActivity, entity);
                                    }

                                }
                            }
                        }
                    })  //点击监听
                  .setImages(listbmapUrl)                      //图片集合
                  .setBannerTitle(listbmaptitle)
                  .startAutoPlay();                               //启动轮播图
        }
    }

    private void refreshData() {
        // Both requests start without waiting for each other. Only the banner callback clears the
        // refresh spinner, so the spinner can stop before the grid arrives.
        requestBanner();
        loadAihxList();
    }

    /**
     * 提示输入口令报名
     */
    private void promptJoinPass(final String classId) {
        // The dialog closes as soon as joinClass starts, without waiting for the sign-up result.
        final PassCodeDialog dialog = new PassCodeDialog(mActivity);
        dialog.setPositiveClickListener(new PassCodeDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick(String pass) {
                joinClass(classId, pass);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Pads the toolbar down by the status bar height and adds the same amount to its layout
     * height, so its content keeps its own height below the status bar.
     */
    private void resizeHeaderLayout() {
        LinearLayout headerLayout = (LinearLayout) getView(R.id.rl_toolbar);
        int          statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        headerLayout.setPadding(0, statusHeight, 0, 0);
        headerLayout.getLayoutParams().height += statusHeight;
    }

    /**
     * 中网院登录跳转
     * 登录请求期间用定时器检测超时，请求结束后停止定时器并重置计数
     * */
    private void zhongwanglogin() {
        // The ticker starts before the request so it can cancel slot 3 if no callback ends the
        // login within ten ticks. zhongwangRealName and zhongwangHash are whatever
        // requestzhongwang stored, or null if it has not stored them.
        countdownTimer.start();
        requestHandles[3] = LorlevexApiRequests.loginCela(zhongwangRealName, zhongwangHash, new ZResponse<NetstudyloginzhongwangReply>(NetstudyloginzhongwangReply.class, getActivity(), "正在跳转中网院，请耐心等候....") {
            @Override
            public void onError(int errorCode, String error) {
                // Resets the timeout counter and shows the error text in a dialog.
                tickCount = 0;
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("" + error);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the timeout watch and resets its counter once the request finishes.
                countdownTimer.stop();
                tickCount = 0;
            }

            @Override
            public void onSuccess(Response call, NetstudyloginzhongwangReply netstudyloginReply) {
                tickCount = 0;
                // A non-null reply shows its message as a toast and opens the returned url in a
                // web page with an empty title and isneedlogin false.
                if (netstudyloginReply != null) {
                    ToastUtil.toastLong("" + netstudyloginReply.message);
                    Intent intent = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", netstudyloginReply.url);
                    intent.putExtra("isneedlogin", false);
                    startActivity(intent);
                }
            }
        });
    }

    //此处的定时器 主要拦截超时问题
    private ClockTicker countdownTimer = new ClockTicker(new ClockTicker.TickListener() {
        @Override
        public void onTick(String timeFormat, long millisUntilFinished) {
            // The ticker is created with 1000 as its interval, and tickCount starts at 0, so this
            // branch runs on the eleventh tick. It cancels the login in slot 3, shows a timeout
            // dialog and resets the count. The increment below then makes the count 1, so if the
            // ticker keeps running the next timeout comes ten ticks later.
            if (tickCount == 10) {
                // An exception from the cancel or the dialog is printed and dropped, and tickCount
                // still advances below.
                try {
                    RequestHelper.cancelRequests(requestHandles[3]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setMessage("获取中网院接口超时，请重试。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    tickCount = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            tickCount++;
        }
    }, 1000);

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // Header sizing and all view wiring run before super.createView, which is called last.
        resizeHeaderLayout();
        toolbarLeftButton = (TextView) getView(R.id.toolbar_btn_left);
        toolbarLeftButton.setOnClickListener(this);


        swipeRefresh = (ZSwipeRefreshLayout) getView(R.id.zswiperefresh);
        // One full turn over 1000 on the ll_hyh icon, played when the grid is paged; the
        // listener's callbacks are empty.
        iconRotateAnimator = ObjectAnimator.ofFloat(getView(R.id.iv_hyh), "rotation", 0, 360);
        iconRotateAnimator.setDuration(1000);
        iconRotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        courseRecycler = (EmptyRecyclerView) getView(R.id.rcl_course);
        courseRecycler.setEmptyView(getView(R.id.empty_course));
        // Two-column grid whose contents loadAihxList replaces with each page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        courseRecycler.setLayoutManager(gridLayoutManager);
        gridAdapter = new SubCourseHomeAdapter();
        courseRecycler.setAdapter(gridAdapter);

        getView(R.id.iv_xxzq).setOnClickListener(this);
        getView(R.id.ll_ztb).setOnClickListener(this);
        getView(R.id.ll_xxzl).setOnClickListener(this);
        getView(R.id.ll_kck).setOnClickListener(this);
        getView(R.id.ll_dszq).setOnClickListener(this);
        getView(R.id.ll_gjzx).setOnClickListener(this);
        getView(R.id.ll_tsg).setOnClickListener(this);
        getView(R.id.ll_zwy).setOnClickListener(this);
        getView(R.id.ll_jyjd).setOnClickListener(this);
        getView(R.id.ll_hyh).setOnClickListener(this);


        //设置下拉刷新
        swipeRefresh.setIsProceeConflict(true);
        // Pull-to-refresh reloads the banner and the grid; the banner request's onFinished stops
        // the spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        //下拉刷新显示正在刷新
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Posted to the looper of the thread running createView, so the spinner and the
                // first load start after createView, including super.createView, has returned.
                swipeRefresh.setRefreshing(true);
                refreshData();
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // selectTab needs the host to be LorlevexMainActivity. Any other host makes these casts
        // throw ClassCastException.
        if (vId == R.id.ll_ztb) {
            ((LorlevexMainActivity)getActivity()).selectTab(0);
        } else if (vId == R.id.ll_xxzl) {
            ((LorlevexMainActivity)getActivity()).selectTab(1);
        } else if (vId == R.id.ll_kck) {
            ((LorlevexMainActivity)getActivity()).selectTab(3);
        } else if (vId == R.id.ll_dszq) {
            Intent intent7 = new Intent(requireContext(), AppsCommonWebActivity.class);
            intent7.putExtra("url", HttpUrlLorlevex.H5_CitySpecialZone_Url);
            intent7.putExtra("isneedlogin", true);
            startActivity(intent7);
        } else if (vId == R.id.ll_gjzx) {
            startActivity(new Intent(mActivity, LorlevexAnnouncementListActivity.class));
        } else if (vId == R.id.ll_tsg) {
            startActivity(new Intent(getContext(), ReaderMain2Activity.class));
        } else if (vId == R.id.ll_zwy) {
            zhongwanglogin();
        } else if (vId == R.id.ll_jyjd) {
            Intent intent5 = new Intent();
            intent5.putExtra("url", AppUrls.DANGXING_URL);
            intent5.setClass(mActivity, DangXingActivity.class);
            mActivity.startActivity(intent5);
        } else if (vId == R.id.toolbar_btn_left) {
            // The toolbar's left button finishes the host activity itself.
            mActivity.finish();
        } else if (vId == R.id.iv_xxzq) {
            ActivityUtil.startActivity(requireActivity(), LorlevexLearningoneActivity.class);
        } else if (vId == R.id.ll_hyh) {
            // Each tap starts the spin only if the previous spin has ended, then requests the next
            // page of 10 grid items. For example, pageIndex 1 becomes 2 on the first tap; if that
            // request fails, onError sets it back to 1 and the next tap asks for page 2 again.
            if (!iconRotateAnimator.isRunning()) {
                iconRotateAnimator.start();
            }
            pageIndex++;
            loadAihxList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Cela user check starts at creation, before the view exists; zhongwanglogin depends
        // on the hash and name it stores.
        requestzhongwang();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request in each slot, then stops the refresh-icon animation.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
        iconRotateAnimator.cancel();

    }

    @Override
    public void onPause() {
        super.onPause();
        // banner is null until a reply with at least one image has been applied.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play resumes only for a banner that is set up, has images and is not already
        // running, so an empty or unconfigured banner is left alone.
        if (banner != null && !banner.isStart() && banner.isInit() && banner.getListUrl().size() > 0) {
            banner.startAutoPlay();
        }
    }

    private void loadAihxList() {
        // Requests page pageIndex with 10 items; each call overwrites slot 0.
        requestHandles[0] = LorlevexApiRequests.getAiHxCourseList(pageIndex, 10, new ZResponse<LorlevexSubAihxListReply>(LorlevexSubAihxListReply.class) {
            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                // A failed page resets the cursor to 1, and the grid keeps what it already showed.
                pageIndex = 1;
                Log.e("ccccccc", "onError: ");
            }

            /**
             * 设置课程列表数据
             */
            @Override
            public void onSuccess(Response call, LorlevexSubAihxListReply bean) {
                // Replaces the grid contents with this page rather than appending.
                gridAdapter.setDatas(bean.data.result);
            }
        });
    }

    /**
     * 班级报名
     */
    private void joinClass(final String classId, String pass) {
        // Opens the class detail only on success. Errors fall to ZResponse's own handling, and
        // the dialog text is shown while the request runs.
        LorlevexApiRequests.signClass(classId, pass, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, mActivity, "报名中...") {

            @Override
            public void onSuccess(Response call, BaseReplyBeanLorlevex lorlevexReply) {

                Intent intent = new Intent(mActivity, LorlevexClassDetialActivity.class);
                intent.putExtra("id", classId);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取轮播图
     */
    private void requestBanner() {
        // 轮动横幅
        requestHandles[1] = LorlevexApiRequests.getBanner(new ZResponse<HomeBanner>(HomeBanner.class) {
            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                // Shows the server error text as a long toast.
                ToastUtil.toastLong("" + error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The only place the refresh spinner is cleared, for both the first load and a
                // pull refresh.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response call, HomeBanner homeBanner) {
                // Rebuilds the carousel from this reply; a null reply still reaches applyBanner,
                // which then shows the default image.
                applyBanner(homeBanner);
            }
        });
    }

    /**
     * 获取中网院用户信息
     */
    private void requestzhongwang() {
        requestHandles[2] = LorlevexApiRequests.checkUserByHash(new ZResponse<NetstudyzhongwangReply>(NetstudyzhongwangReply.class) {
            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                ToastUtil.toastLong("" + error);
            }

            @Override
            public void onSuccess(Response call, NetstudyzhongwangReply lorlevexChekUserReply) {
                // Only a reply whose data reports isCela stores the hash and real name; other
                // replies leave the earlier values, initially null, unchanged.
                if (lorlevexChekUserReply.data != null && lorlevexChekUserReply.data.isCela) {
                    zhongwangHash = lorlevexChekUserReply.data.hash;
                    zhongwangRealName = lorlevexChekUserReply.data.realName;
                }
            }
        });
    }

}
