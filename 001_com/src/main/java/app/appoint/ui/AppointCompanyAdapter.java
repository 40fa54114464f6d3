/*
 * Holds the teams picked for an appointment as id and name pairs and shows them in a recycler
 * list, where each row shows the name and a delete icon that drops that row. Rows come from two
 * comma-joined strings through setTeams or from an executor reply list through setFromExecutors.
 * They are read back as comma-joined strings through getTeamIds and getTeamNames, so those getters
 * and setTeams form a round trip.
 */
package app.appoint.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppointCompanyAdapter extends BaseRecyclerAdapter<PELRIREXAddApply.MsgTeamsBean> {

    /**
     * Puts a comma after every id, so ids "7" and "9" give "7,9," and an empty list gives "".
     */
    public String getTeamIds() {
        String result = "";
        for (PELRIREXAddApply.MsgTeamsBean mMsgTeamsBean : getDatas()) {
            result += mMsgTeamsBean.teamIdX + ",";
        }
        return result;
    }

    public String getTeamNames() {
        String result = "";
        for (PELRIREXAddApply.MsgTeamsBean mMsgTeamsBean : getDatas()) {
            result += mMsgTeamsBean.teamNameX + ",";
        }
        return result;
    }

    /**
     * Splits both strings on commas and pairs the pieces by index, so names needs at least as many
     * pieces as ids. Input "7,9," with "A,B," gives two teams, because split drops the trailing
     * empty piece.
     */
    public void setTeams(String teamIds, String teamNames) {
        List<PELRIREXAddApply.MsgTeamsBean> addTeams = new ArrayList<>();

        String[] ids = teamIds.split(",");
        String[] names = teamNames.split(",");

        for (int i = 0; i < ids.length; i++) {
            PELRIREXAddApply.MsgTeamsBean mMsgTeamsBean = new PELRIREXAddApply.MsgTeamsBean();
            mMsgTeamsBean.teamIdX = ids[i];
            mMsgTeamsBean.teamNameX = names[i];
            addTeams.add(mMsgTeamsBean);
        }

        setDatas(addTeams);
    }

    /**
     * Clears the current rows in place, adds one team per executor with its id and name, then
     * redraws.
     */
    public void setFromExecutors(List<PELRIREXExecutorReplyBean.DataBean> mDatas) {
        getDatas().clear();

        for(PELRIREXExecutorReplyBean.DataBean mDataBean : mDatas){
            PELRIREXAddApply.MsgTeamsBean mMsgTeamsBean = new PELRIREXAddApply.MsgTeamsBean();
            mMsgTeamsBean.teamIdX = mDataBean.id;
            mMsgTeamsBean.teamNameX = mDataBean.name;
            getDatas().add(mMsgTeamsBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, PELRIREXAddApply.MsgTeamsBean data) {
        ImageView ivDel = getView(holder, R.id.iv_del);
        TextView tvName = getView(holder, R.id.tv_name);
        tvName.setText(data.teamNameX);

        // Removes the row at the position bound here and redraws the whole list.
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas().remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_company;
    }
}
