/*
 * Binds contact entries into recycler rows showing an avatar, a name and an online marker, all in
 * one fixed row layout. Both the avatar placeholder and the marker come from string flags on each
 * entry, where "0" or an empty value counts as off. The context passed to the constructor is kept
 * only to feed the image loader.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ContactRosterAdapter extends BaseRecyclerAdapter<ContactListReply.UsersBean> {
	private Context context;

	public ContactRosterAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void setUpData(CommonHolder holder, int position, int viewType, ContactListReply.UsersBean datas) {
		ImageView iconHead = (ImageView) getView(holder, R.id.icon_head);
		TextView userName = (TextView) getView(holder, R.id.user_name);
		TextView userPosition = (TextView) getView(holder, R.id.position);
		TextView onLine = (TextView) getView(holder, R.id.online);
		String logo = datas.logo;
		// An entry that has an id and whose isRegister is not "0" gets the registered-user
		// placeholder. A missing id or an isRegister of "0" falls back to the default head image.
		// A null isRegister counts as registered here.
		if (!TextUtils.isEmpty(datas.id) && !"0".equals(datas.isRegister)) {
			ImageLoaderUtils.displayImage(context, logo, iconHead, R.drawable.icon_header_dyjy, R.drawable.icon_header_dyjy);
		} else {
			ImageLoaderUtils.displayImage(context, logo, iconHead, R.drawable.icon_headview_def, R.drawable.icon_headview_def);
		}
		userName.setText(TextUtils.isEmpty(datas.userName) ? "" : datas.userName);
		boolean isOnline = false;
		if (!TextUtils.isEmpty(datas.status) && !"0".equals(datas.status)) {
			isOnline = true;
		}
		// INVISIBLE rather than GONE keeps the marker's space, so names line up whether or not a
		// contact is online.
		onLine.setVisibility(isOnline ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.newebranch_item_roster_list;
	}
}
