/*
 * Lists a sub-course's attachments as underlined names. Tapping a name starts PdfActivity with
 * that attachment's attaPath passed under the extra key "path".
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PdfActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Same layout and tap behaviour as LorlevexFileAdapter, but for sub-course attachments.
 */
public class LorlevexImageFileAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean.AttachmentListBean> {
    private Context context;

    public LorlevexImageFileAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_detail_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final LorlevexSubCourseListReply.DataBean.AttachmentListBean data) {
        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        // attaName is wrapped in an underline tag and parsed as HTML, so markup characters in the
        // name are interpreted rather than shown literally.
        tv_title.setText(Html.fromHtml("<u>" + data.attaName + "</u>"));
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The path is passed as given. The activity started is fixed by setClass, and the
                // data is the single "path" string extra.
                intent.putExtra("path", data.attaPath);
                intent.setClass(context, PdfActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
