/*
 * Lists a class's attachments as underlined names. Tapping a name starts PdfActivity with the
 * attachment's attaPath under the extra key "path".
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PdfActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.ClassDetailBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexFileAdapter extends BaseRecyclerAdapter<ClassDetailBean.DataBean.AttachmentListBean> {
    private Context context;

    public LorlevexFileAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_detail_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ClassDetailBean.DataBean.AttachmentListBean data) {
        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        // The name is concatenated straight into HTML markup and parsed, so any markup characters
        // inside attaName are interpreted as well.
        tv_title.setText(Html.fromHtml("<u>" + data.attaName + "</u>"));
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit Intent targets PdfActivity through setClass, and the path is passed
                // unchanged as a plain string extra.
                Intent intent = new Intent();
                intent.putExtra("path", data.attaPath);
                intent.setClass(context, PdfActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
