/*
 * Shows the contact roster: each row gets an avatar, the user's name and an online marker, and the
 * avatar's fallback image depends on registration state.
 */
package app.adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class RosterListAdapter extends BaseRecyclerAdapter<ContactListReply.UsersBean> {
    /**
     * Context used for avatar loading, supplied by whoever creates the adapter.
     */
    private Context context;

    public RosterListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.newebranch_item_roster_list;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, ContactListReply.UsersBean item) {
        ImageView icon_head = getView(holder, R.id.icon_head);
        TextView tv_user_name = getView(holder, R.id.user_name);
        TextView tv_position = getView(holder, R.id.position);
        TextView tv_online = getView(holder, R.id.online);

        String url = item.logo;
        // Users with no id, or with isRegister "0", get the default head as placeholder and error
        // image; everyone else gets a different image. The same logo URL is loaded in both cases.
        if (TextUtils.isEmpty(item.id) || "0".equals(item.isRegister)) {
            ImageLoaderUtils.displayImage(context, url, icon_head, R.drawable.icon_headview_def, R.drawable.icon_headview_def);
        } else {
            ImageLoaderUtils.displayImage(context, url, icon_head, R.drawable.icon_header_dyjy, R.drawable.icon_header_dyjy);
        }

        tv_user_name.setText(TextUtils.isEmpty(item.userName) ? "" : item.userName);
        // An empty or "0" status hides the online marker as INVISIBLE, keeping its space; any
        // other value shows it.
        tv_online.setVisibility(TextUtils.isEmpty(item.status) || "0".equals(item.status) ? View.INVISIBLE : View.VISIBLE);
    }


}
