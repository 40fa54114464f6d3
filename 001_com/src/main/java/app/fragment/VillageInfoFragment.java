/*
 * Loads one village's profile and writes it into ten text views. onActivityCreated binds the views
 * first, then reads teamId and vid from the arguments, then starts the request, so the views exist
 * before the response fills them. loadVillageInfo may replace teamId with the role's team for
 * village and first-secretary users. Text fields are skipped when they are empty or hold the
 * literal "null", and those views keep their layout text. Counts and areas are set whenever their
 * text form is not empty, and area and income get unit suffixes.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.VillageBean;

import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

import pelrirex.api.PelrirexApiRequests;

public class VillageInfoFragment extends BaseFragment {

    private String teamId;
    private String vid;
    private String[] requestTask       = new String[1];
    TextView addressView;
    TextView typeView;
    TextView locationView;
    TextView nameView;
    TextView householdsView;
    TextView populationView;
    TextView partyMemberView;
    TextView landAreaView;
    TextView farmlandView;
    TextView incomeView;

    public static VillageInfoFragment newInstance(String teamId, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("vid", vid);
        VillageInfoFragment   fragment = new VillageInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }




    /**
     * Makes one request, with no refresh or retry; each field is written only when its check
     * passes.
     */
    public void loadVillageInfo() {
        if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            // For village and first-secretary roles, the role's team id replaces the one from the
            // arguments.
            teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        }
        requestTask[0] = PelrirexApiRequests.queryVillageList(teamId, vid, new ZResponse<VillageBean>(VillageBean.class) {
            @Override
            public void onSuccess(Response call, VillageBean response) {
                // A null response or null data leaves every view unchanged.
                if (response != null) {
                    try {
                        if (response.data != null) {
                            // An address of "" or "null" is skipped, so the view keeps what the
                            // layout gives it.
                            if (!TextUtils.isEmpty(response.data.address) && !"null".equals(response.data.address)) {

                                addressView.setText(response.data.address);
                            }
                            if (!TextUtils.isEmpty(response.data.type_dict) && !"null".equals(response.data.type_dict)) {

                                typeView.setText(response.data.type_dict);
                            }
                            if (!TextUtils.isEmpty(response.data.coordinate) && !"null".equals(response.data.coordinate)) {

                                locationView.setText(response.data.coordinate);
                            }
                            if (!TextUtils.isEmpty(response.data.orgName) && !"null".equals(response.data.orgName)) {

                                nameView.setText(response.data.orgName);
                            }
                            // Adding "" turns the value into text, so a number such as 120 becomes
                            // "120" and a null becomes "null". The view is skipped only when that
                            // text is empty.
                            if (!TextUtils.isEmpty(response.data.households + "")) {

                                householdsView.setText(response.data.households + "");
                            }
                            if (!TextUtils.isEmpty(response.data.population + "")) {

                                populationView.setText(response.data.population + "");
                            }
                            if (!TextUtils.isEmpty(response.data.partyMember + "")) {

                                partyMemberView.setText(response.data.partyMember + "");
                            }
                            if (!TextUtils.isEmpty(response.data.totalArea + "")) {

                                // Total land area is shown with the mu unit after two spaces, for
                                // example "35.5  亩".
                                landAreaView.setText(response.data.totalArea + "  亩");
                            }
                            if (!TextUtils.isEmpty(response.data.farmland + "")) {

                                farmlandView.setText(response.data.farmland + "  亩");
                            }
                            // annualEarning is checked as text; a value is shown in units of ten
                            // thousand yuan, and an empty or null value shows the "none yet"
                            // placeholder.
                            if (!TextUtils.isEmpty(response.data.annualEarning)) {

                                incomeView.setText(response.data.annualEarning + "  万元");
                            }else{
                                incomeView.setText("  暂无");
                            }
                        }
                    } catch (Exception e) {
                        // An exception stops the remaining fields, and views already set keep
                        // their new text.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int id, String error) {
                super.onError(id, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must be bound here, before loadVillageInfo runs, because the response callback
        // writes to them directly.
        addressView=(TextView) getView(R.id.tv_address);
        typeView=(TextView) getView(R.id.tv_type);
        locationView=(TextView) getView(R.id.tv_location);
        nameView=(TextView) getView(R.id.tv_name);
        householdsView=(TextView) getView(R.id.tv_num);
        populationView=(TextView) getView(R.id.tv_pelople);
        partyMemberView=(TextView) getView(R.id.tv_party);
        landAreaView=(TextView) getView(R.id.tv_land);
        farmlandView=(TextView) getView(R.id.tv_agricultural);
        incomeView=(TextView) getView(R.id.tv_income);

        // Arguments come from newInstance; they are read with no null check.
        teamId = getArguments().getString("teamId");
        vid = getArguments().getString("vid");

        // Loads once each time onActivityCreated runs, after the views and ids are in place.
        loadVillageInfo();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_villageinfo;
    }
}
