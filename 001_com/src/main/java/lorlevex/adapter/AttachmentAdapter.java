/*
 * Binds each class-detail attachment to a row that shows its name as underlined text. Tapping the
 * name starts PdfActivity and passes the attachment path as the "path" extra. The context from the
 * constructor is kept for that launch.
 */
package lorlevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.activity.PdfActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.ClassDetailBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AttachmentAdapter extends BaseRecyclerAdapter<ClassDetailBean.DataBean.AttachmentListBean> {

    /**
     * Used only to start PdfActivity on click. No new-task flag is added to the intent, so this
     * should be an Activity context.
     */
    private Context context;

    public AttachmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int oldPosition, final ClassDetailBean.DataBean.AttachmentListBean attachmentListBean) {
        TextView tv_title = getView(holder, R.id.tv_title);
        // The <u> tag makes Html.fromHtml draw the name underlined. A null attaName is
        // concatenated as the literal text "null".
        String title = "<u>" + attachmentListBean.attaName + "</u>";
        tv_title.setText(Html.fromHtml(title));

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The path is read from the bean captured for this row when the click happens, so
                // a recycled holder opens the item it was last bound to.
                intent.putExtra("path", attachmentListBean.attaPath);
                intent.setClass(context, PdfActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_detail_file;
    }
}
