/*
 * Shows one article's detail: its title, its HTML body and, when present, its first image with a
 * caption. The article is loaded by the id passed to newInstance. The request starts from
 * createView under a loading dialog and either fills the views or replaces them with an error
 * text. Tapping the layout asks the host ReaderNewspaperActivity to toggle its bars, so the
 * fragment must be hosted by that activity.
 */
package app.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderNewspaperActivity;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanNewsPaperReply;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import app.content.ReaderApi;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.util.GsonUtil;
import callback.DialogRequest;

public class ReaderNewspaperFragment extends BaseFragment {

    private TextView titleView;
    private TextView contentView;
    private ImageView imageView;
    private TextView descriptionView;
    /**
     * Holds the handle of the detail request.
     */
    private String[] requests = new String[1];

    /**
     * The id is stored in the arguments under "id" and read back by loadNewspaper.
     */
    public static ReaderNewspaperFragment newInstance(int articleId) {
        Bundle args = new Bundle();
        args.putInt("id", articleId);
        ReaderNewspaperFragment fragment = new ReaderNewspaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_newspaper;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        titleView = (TextView) getView(R.id.tv_title);
        contentView = (TextView) getView(R.id.tv_content);
        imageView = (ImageView) getView(R.id.iv_pic);
        descriptionView = (TextView) getView(R.id.tv_description);
        LinearLayout layout = (LinearLayout) getView(R.id.ll_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        loadNewspaper();
    }

    /**
     * Sends the request with 2 as its first argument and the stored id, showing a dialog while it
     * runs.
     */
    private void loadNewspaper() {
        // On failure the placeholder contents are replaced with a load error message.
        requests[0] = ReaderApi.getArticleDetail(2, getArguments().getInt("id"), new DialogRequest(mActivity, "正在加载...") {
            @Override
            public void onError(int CODE, Call call, Exception e) {
                showLoadError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The raw response string is parsed here. A parse result of null, or one with no
                // data block, is treated as a failure.
                BookanNewsPaperReply data = GsonUtil.stringToBean(result, BookanNewsPaperReply.class);
                if (data == null || data.data == null) {
                    showLoadError();
                    return;
                }
                titleView.setText(data.data.title);
                contentView.setText(HtmlUtil.fromHtml(data.data.text));
                // Only the first image and its title are shown. With no images, both the picture
                // and its caption are hidden.
                List<BookanNewsPaperReply.DataBean.ImgsBean> imgs = data.data.imgs;
                if (imgs != null && imgs.size() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    descriptionView.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayImage(mActivity, data.data.imgs.get(0).url, imageView, R.drawable.default_large);
                    descriptionView.setText(HtmlUtil.fromHtml(data.data.imgs.get(0).title));
                } else {
                    imageView.setVisibility(View.GONE);
                    descriptionView.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Clears the title and hides the image and caption, leaving only the failure text.
     */
    private void showLoadError() {
        titleView.setText("");
        contentView.setText("加载失败");
        imageView.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
    }

    /**
     * The cast requires the host to be ReaderNewspaperActivity; any other host throws
     * ClassCastException.
     */
    private void goBack() {
        ReaderNewspaperActivity activity = (ReaderNewspaperActivity) mActivity;
        activity.toggleBars();

    }
}
