/*
 * Binds document list rows, showing each DocumentationBean's title and its creation time reduced
 * from seconds precision to minutes.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.DocumentationReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * 文档资料列表适配器
 *
 */


public class FileListAdapter extends BaseRecyclerAdapter<DocumentationReply.DocumentationBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_file_mangager;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, DocumentationReply.DocumentationBean data) {

        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);

        tvTitle.setText(data.title);
        // 时间格式转换
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//注意月份是MM
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // On a ParseException the stack trace is printed and the time view is not updated, so it
        // keeps whatever text it already had.
        try {
            Date date = formatter.parse(data.createDatetime);
            tvTime.setText(formatter1.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
