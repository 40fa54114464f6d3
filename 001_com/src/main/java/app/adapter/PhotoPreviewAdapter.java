package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvolin.lighthouse10.R;

import java.util.List;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class PhotoPreviewAdapter extends BaseAdapter {

    private int itemSize = 0;
    private Context context;
    private LayoutInflater inflater;
    private List<String> paths;

    public PhotoPreviewAdapter(List<String> paths, Context context) {
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);

        int gap = DisplayUtil.dip2px(context, 60.0F);
        // The tiles use a wider 60dp gap than the edit grid: on a 1080px screen at density 3,
        // (1080 - 180) / 3 = 300px.
        itemSize = (ScreenUtil.getScreenWidth(context) - gap) / 3;
    }

    @Override
    public int getCount() {
        // The count equals the number of paths, so an empty list draws nothing and getView is
        // never asked for a missing index.
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PreviewHolder holder = null;
        // Holder reuse: the three views are looked up once per inflated row and cached in the tag.
        if (convertView == null) {
            holder = new PreviewHolder();
            convertView = inflater.inflate(R.layout.recycler_item_bangyang_photo, null);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.addView = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);

            convertView.setTag(holder);
        } else {
            holder = (PreviewHolder) convertView.getTag();
        }

        holder.photoView.getLayoutParams().width = itemSize;
        holder.photoView.getLayoutParams().height = itemSize;
        holder.addView.getLayoutParams().width = itemSize;
        holder.addView.getLayoutParams().height = itemSize;

        // The visibility reset runs on every bind, so a reused row never shows an add or delete
        // control here.
        holder.photoView.setVisibility(View.VISIBLE);
        holder.deleteView.setVisibility(View.GONE);
        holder.addView.setVisibility(View.GONE);

        // This guard only skips loading when the list is empty; when there is at least one path,
        // position is always below its size.
        if (paths.size() > 0) {
            RequestOptions options = new RequestOptions().c()
                    .override(200, 200)
                    .h(R.drawable.icon_chat_add);
            if (paths.get(position).startsWith("http")) {
                Glide.w(context).n(paths.get(position)).a(options).h1(holder.photoView);
            } else {
                // A local path becomes a file URI string so it goes through the same
                // string-loading call as remote URLs.
                Glide.w(context).n("file://" + paths.get(position)).a(options).h1(holder.photoView);
            }
        }

        return convertView;
    }

    public class PreviewHolder {
        ImageView photoView;
        ImageView addView;
        ImageView deleteView;
    }

}
