/*
 * Shows one rich-text article loaded from the server: either a material detail picked by id or a
 * round's winner list picked by round id. The "type" value in the launching bundle chooses which.
 * For the winner list, the toolbar's past button fetches all rounds and opens a popup listing
 * them. The adapter then calls onPastSelected, which stores the round id, reloads the list and
 * closes the popup. Both loaders treat blank content and request errors the same way: they show
 * the empty image and hide the text view.
 */
package com.pelvolin.lighthouse10.competition.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.competition.http.entity.DetailReply;
import com.pelvolin.lighthouse10.competition.http.entity.RankingPastReply;

import app.api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;

import competition.ui.PastRankingAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ListDetailActivity extends BaseActivity implements PastRankingAdapter.OnPastSelectListener {

    private RichTextView contentView;
    /**
     * 1 means material detail and 2 means winner list; any other value loads nothing and sets no
     * title.
     */
    private int listType;
    private String detailId;
    private RelativeLayout rootLayout;
    /**
     * Overlay that is visible only while the past-rounds popup is open; the popup's dismiss
     * listener hides it again.
     */
    private FrameLayout goneLayout;
    private PopupWindow pastPopup;
    private PastRankingAdapter pastAdapter;
    private RecyclerView pastRecycler;
    /**
     * Starts empty, so the first winner-list request sends an empty round id until onPastSelected
     * replaces it.
     */
    private String roundId="";
    private ImageView emptyImage;

    /**
     * Fetches the article whose id came from the launching bundle.
     */
    private void loadDetail() {

        Map<String, String> params = new HashMap<>();
        params.put("id", detailId);
        RequestHelper.postMapJson(ApiUrls.articleGetUrl, params, new ZResponse<DetailReply>(DetailReply.class) {
            @Override
            public void onSuccess(Response call, DetailReply response) {
                if (TextUtils.isEmpty(response.data.content)){
                    emptyImage.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setRichText(response.data.content);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                emptyImage.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            }

        });
    }

    private void initView() {
        contentView = (RichTextView) getView(R.id.tv_details);
        rootLayout = (RelativeLayout) getView(R.id.activity_list_detail);
        goneLayout = (FrameLayout) getView(R.id.fl_gone);
        emptyImage = (ImageView) getView(R.id.emptyView);
    }

    /**
     * Requests the article of the selected round, sending newsType "2".
     */
    private void loadWinnerList() {
        Map<String,String> pamas = new HashMap<>();
        pamas.put("roundId", roundId);
        pamas.put("newsType","2");
        RequestHelper.postMapJson(ApiUrls.articleGetByRoundUrl, pamas, new ZResponse<DetailReply>(DetailReply.class) {
            @Override
            public void onSuccess(Response call, DetailReply response) {
                if (TextUtils.isEmpty(response.data.content)){
                    emptyImage.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setRichText(response.data.content + "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                emptyImage.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public void onPastSelected(String rId) {
        roundId = rId;
        loadWinnerList();
        pastPopup.dismiss();
    }

    /**
     * Builds a new 420-pixel-wide popup on every call and assigns pastRecycler, so it has to run
     * before setPastRounds uses that field.
     */
    public void showPastPopup() {
        goneLayout.setVisibility(View.VISIBLE);
        /*将布局文件转换成View对象*/
        View parent = getLayoutInflater().inflate(R.layout.pop_past, null);
        pastPopup = new PopupWindow(parent, 420, WindowManager.LayoutParams.WRAP_CONTENT);
        /*使其聚集，让view获取焦点*/
        pastPopup.setFocusable(true);
        pastPopup.setBackgroundDrawable(new BitmapDrawable());

        /*获取手机屏幕宽度，用于定位popupwindow*/
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        pastPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pastRecycler = (RecyclerView) parent.findViewById(R.id.recyclerview);
        pastRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        pastPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                goneLayout.setVisibility(View.GONE);
            }
        });

        // On devices whose brand is exactly "HUAWEI" or "Xiaomi", the popup is placed at the right
        // edge: on a 1080-pixel-wide screen, x is 660 and y is the toolbar button height plus 90.
        // Other devices drop it below the title with the same x offset and 35 pixels down.
        if (getDeviceBrand().equals("HUAWEI") || getDeviceBrand().equals("Xiaomi")) {
            pastPopup.showAtLocation(getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, width - pastPopup.getWidth(), getToolBarRightBtn().getHeight() + 90);
        } else {

            pastPopup.showAsDropDown(getToolBarTitleView(), width - pastPopup.getWidth(), 35);
        }
    }

    /**
     * Creates a fresh adapter over the given rounds with this activity as the selection listener;
     * the boolean is not read.
     */
    public void setPastRounds(boolean isSuccess, List<RankingPastReply.DataBean> data) {
        pastAdapter = new PastRankingAdapter(data, this);
        pastRecycler.setAdapter(pastAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_detail);
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        detailId = data.getString("id");
        listType = data.getInt("type");

        initView();
        contentView.setTextSize(16);
        if (listType == 1) {
            setToolbarTitle("资料详情");
            loadDetail();
        } else if (listType == 2) {
            // The winner list loads at once, using the initial empty round id.
            loadWinnerList();
            setToolbarTitle("获奖名单");
            setToolbarRightBtnText("往期");
            getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取往期数据
                    RequestHelper.postEmptyJson(ApiUrls.gameRoundListAllUrl,new ZResponse<RankingPastReply>(RankingPastReply.class){
                        @Override
                        public void onSuccess(Response call, RankingPastReply response) {
                            // An empty round list only shows a toast and opens no popup; this
                            // callback adds no handling of its own for request errors.
                            if(response.data.size()!=0) {
                                showPastPopup();
                                setPastRounds(true, response.data);
                            }else {
                                ToastUtil.toastShort("暂无往期");
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Returns Build.BRAND unchanged, so the brand comparison in showPastPopup is case sensitive.
     */
    private String getDeviceBrand() {
        String brand = android.os.Build.BRAND;
        return brand;
    }
}
