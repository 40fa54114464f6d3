/*
 * Shows one newspaper article whose id comes from the fragment arguments. createView binds the
 * views and starts the request, and the reply string is parsed into BookanNewsPaperReply. The
 * parsed reply fills the title, the HTML body and, if present, the first image with its caption. A
 * failed request, or a reply that does not parse or has no data, shows a load failure message
 * instead. Tapping the layout asks the hosting ReaderNewspaperActivity to toggle its operation
 * bar.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderNewspaperActivity;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanNewsPaperReply;

import okhttp3.Call;
import okhttp3.Response;

public class ReaderNewspaperFragment extends BaseFragment {
    private TextView  tvTitle;
    private TextView  tvContent;
    private ImageView ivPic;
    private TextView  tvDescription;

    private String[] requestTag=new String[1];

    /**
     * The id is stored in the arguments under "id", which getDataFromServer reads back.
     */
    public static ReaderNewspaperFragment newInstance(int id) {
        Bundle                 args     = new Bundle();
        args.putInt("id", id);
        ReaderNewspaperFragment fragment = new ReaderNewspaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_newspaper;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        tvTitle = getView(R.id.tv_title);
        tvContent = getView(R.id.tv_content);

        ivPic = getView(R.id.iv_pic);
        tvDescription = getView(R.id.tv_description);

        LinearLayout llLayout = getView(R.id.ll_layout);
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCoverView();
            }
        });
        // Started as soon as the views are bound, so every callback can use the fields set above.
        getDataFromServer();
    }

    private void getDataFromServer() {
        // The tag is kept in requestTag[0]; the response handler is built with the activity and a
        // loading text.
        requestTag[0]= ReaderApiMgr.requestSingleNews(2, getArguments().getInt("id"), new ZStringResponse(mActivity, "正在加载...") {
            @Override
            public void onError(int code, Call call, Exception e) {
                showLoadError();
            }

            @Override
            public void onSuccess(Response response, String str) {
                BookanNewsPaperReply resObj = GsonUtil.stringToBean(str, BookanNewsPaperReply.class);
                if (resObj == null || resObj.data == null) {
                    showLoadError();
                    return;
                }
                tvTitle.setText(resObj.data.title);
                tvContent.setText(HtmlUtil.fromHtml(resObj.data.text));

                // Only the first image and its title are shown; with no images both views are
                // hidden so no empty space remains.
                if (resObj.data.imgs != null && resObj.data.imgs.size() > 0) {
                    ivPic.setVisibility(View.VISIBLE);
                    tvDescription.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayImage(mActivity, resObj.data.imgs.get(0).url, ivPic, R.drawable.default_large);
                    tvDescription.setText(HtmlUtil.fromHtml(resObj.data.imgs.get(0).title));
                } else {
                    ivPic.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Also clears the title and hides the image views, so a failure leaves no content from an
     * earlier load.
     */
    private void showLoadError() {
        tvTitle.setText("");
        tvContent.setText("加载失败");
        ivPic.setVisibility(View.GONE);
        tvDescription.setVisibility(View.GONE);
    }

    /**
     * Casts the host, so this fragment must be placed in a ReaderNewspaperActivity.
     */
    private void toggleCoverView() {
        ((ReaderNewspaperActivity) mActivity).toggleOperationBar();
    }
}
