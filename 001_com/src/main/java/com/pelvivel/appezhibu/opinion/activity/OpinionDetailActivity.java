/*
 * Shows the detail of one opinion. It reads an "id" extra, asks EzbQpinionDetailPresenter for the
 * record, and fills the screen when the presenter calls back through the EzbQpinionDetailView
 * methods. findView wires every view and both adapters before sending the request. The success
 * callback toggles the reply section by process status and turns each image URL into an item for a
 * three-column picture grid. Those items are kept in imgarray, which the tap handler also passes
 * to the preview. The same callback fills a one-column list of processing records, or shows an
 * empty-state text when there are none. The presenter is created in findView and released in
 * onDestroy.
 */
package com.pelvivel.appezhibu.opinion.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils;
import com.pelvivel.biz2.bean.ezb.FEzbQpinionDetailBean;
import com.pelvivel.biz2.presenter.ezb.EzbQpinionDetailPresenter;
import com.pelvivel.biz2.view.ezb.EzbQpinionDetailView;
import com.pelvivel.ezhibu.R;

import java.util.ArrayList;
import java.util.List;

public class OpinionDetailActivity extends SlbBase implements View.OnClickListener, EzbQpinionDetailView {

    private ImageView iv_left;
    private EzbQpinionDetailPresenter presenter;
    private String id;
    private TextView  tv_opinion_theme,tv_time,tv_people,tv_processing_status , tv_describe,  tv_status,tv_organization;
    private RecyclerView recycler_img,recycler_records;
    private TextView  tv_content, tv_reply,tv_ementv;
    private ConstraintLayout cl_reply_time,cl_reply_organization,cl_reply_content,cl_recyler;
    private QzbQpinionPictureAdapter qpinionPictureAdapter;
    private QzbQpinionRecordAdapter qpinionRecordAdapter;
    /**
     * Appended to in OnEzbQpinionDetailSuccess. The picture grid shows its contents, and the click
     * handler passes it, together with the tapped position, to the preview.
     */
    ArrayList<ss.a_2> imgarray = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_detail;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findView();
    }

    private void findView() {
        // getStringExtra returns null when the caller sets no "id" extra. The value is passed to
        // the presenter as is.
        id=getIntent().getStringExtra("id");
        iv_left=findViewById(R.id.iv_left);
        cl_recyler=findViewById(R.id.cl_recyler);
        tv_ementv=findViewById(R.id.tv_ementv);
        cl_reply_time=findViewById(R.id.cl_reply_time);
        tv_opinion_theme=findViewById(R.id.tv_opinion_theme);
        cl_reply_organization=findViewById(R.id.cl_reply_organization);
        cl_reply_content=findViewById(R.id.cl_reply_content);
        tv_time=findViewById(R.id.tv_time);
        tv_people=findViewById(R.id.tv_people);
        tv_describe=findViewById(R.id.tv_describe);
        recycler_img=findViewById(R.id.recycler_img);
        // Three columns for the picture grid; the record list below uses one column.
        GridLayoutManager manager1 = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recycler_img.setLayoutManager(manager1);
        qpinionPictureAdapter = new QzbQpinionPictureAdapter();
        recycler_img.setAdapter(qpinionPictureAdapter);
        tv_status=findViewById(R.id.tv_status);
        tv_processing_status=findViewById(R.id.tv_processing_status);
        tv_reply=findViewById(R.id.tv_reply);
        tv_organization=findViewById(R.id.tv_organization);
        tv_content=findViewById(R.id.tv_content);
        recycler_records=findViewById(R.id.recycler_records);
        GridLayoutManager manager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        recycler_records.setLayoutManager(manager);
        qpinionRecordAdapter = new QzbQpinionRecordAdapter();
        recycler_records.setAdapter(qpinionRecordAdapter);
        iv_left.setOnClickListener(this);
        presenter=new EzbQpinionDetailPresenter();
        // The view is attached before the request is made, so the presenter has a target for its
        // callbacks; onDestory in onDestroy is its counterpart.
        presenter.onCreate(this);
        // Results arrive through OnEzbQpinionDetailSuccess, OnEzbQpinionDetailFail or
        // OnEzbQpinionDetailNodata.
        presenter.getEzbQpinionDetail("",id);

        // tapping a picture opens the preview at that position
        qpinionPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The engines, style and language all come from the shared PictureSelectionUtils
                // settings. The tapped position indexes into imgarray, which holds the same items
                // the grid shows.
                ns.m.b(OpinionDetailActivity.this).h()
                        .h(PictureSelectionUtils.imageEngine)
                        .k(PictureSelectionUtils.videoPlayerEngine)
                        .j(PictureSelectionUtils.selectorStyle)
                        .i(PictureSelectionUtils.language).a(false)
                        .b(false).c(false).f(false).l(position,false,imgarray);

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_left){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only set in findView, so this guard covers a destroy before setup has
        // run.
        if (presenter!=null){
            presenter.onDestory();
        }

    }

    @Override
    public void OnEzbQpinionDetailSuccess(FEzbQpinionDetailBean bean) {
        // A null bean leaves every view as the layout defined it.
        if (bean!=null){
            tv_opinion_theme.setText(bean.getTitle());
            tv_time.setText(bean.getFeedbackTime());
            tv_people.setText(bean.getFeedbackName());
            tv_describe.setText(bean.getDescription());
            // Only the exact status text "未处理" hides the three reply rows. Any other status, null
            // included, shows them and fills in the reply time, organization and content.
            if (bean.getProcessStatus()!=null&&bean.getProcessStatus().equals("未处理")){
                cl_reply_time.setVisibility(View.GONE);
                cl_reply_organization.setVisibility(View.GONE);
                cl_reply_content.setVisibility(View.GONE);
                tv_status.setText(bean.getProcessStatus());
            }else {
                cl_reply_time.setVisibility(View.VISIBLE);
                cl_reply_organization.setVisibility(View.VISIBLE);
                cl_reply_content.setVisibility(View.VISIBLE);
                tv_status.setText(bean.getProcessStatus());
                tv_reply.setText(bean.getReplayTime());
                tv_organization.setText(bean.getProcessOrgName());
                tv_content.setText(bean.getReplayContent());
            }
            // Each URL becomes one item, built from the URL and from dt.k_2.j applied to it. For
            // example, two URLs add two items, which fill the first two cells of the first grid
            // row.
            if (bean.getImgUrl()!=null &&bean.getImgUrl().size()>0){
                for (int i=0;i<bean.getImgUrl().size();i++){
                    ss.a_2 fileBean=new ss.a_2();
                    fileBean.D0(bean.getImgUrl().get(i));
                    fileBean.v0(dt.k_2.j(bean.getImgUrl().get(i)));
                    imgarray.add(fileBean);
                }
                qpinionPictureAdapter.setNewData(imgarray);
            }
            // A non-empty record list shows its container and hides tv_ementv; a null or empty
            // list does the reverse.
            if (bean.getBoxFlowVOList()!=null&&bean.getBoxFlowVOList().size()>0){
               cl_recyler.setVisibility(View.VISIBLE);
               tv_ementv.setVisibility(View.GONE);
               qpinionRecordAdapter.setNewData(bean.getBoxFlowVOList());
               // Gives the adapter the same list so that convert can compare a row's position with
               // the list size when it decides whether to hide the connecting line.
               qpinionRecordAdapter.setdata(bean.getBoxFlowVOList());
            }else {
                cl_recyler.setVisibility(View.GONE);
                tv_ementv.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void OnEzbQpinionDetailFail(String message) {
        // Failure and no-data both show the presenter's message as a long toast. The screen keeps
        // whatever its views already held.
        ToastUtils.showLong(message);

    }

    @Override
    public void OnEzbQpinionDetailNodata(String message) {
        ToastUtils.showLong(message);
    }

    /**
     * Loads each item's z() value into the row's iv_picture with Glide, passing the app_color_f6
     * color resource into the request chain.
     */
    public class QzbQpinionPictureAdapter extends BaseQuickAdapter<ss.a_2, BaseViewHolder> {
        public QzbQpinionPictureAdapter() {
            super(R.layout.item_qpinion_picture_ezb_app);
        }
        @Override
        protected void convert(BaseViewHolder helper, ss.a_2 bean) {
            ImageView imageView = helper.itemView.findViewById(R.id.iv_picture);
            Glide.with(mContext).load(bean.z()).c().q0(com.pelvivel.common.R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.a).into(imageView);
        }
    }


    public class QzbQpinionRecordAdapter extends BaseQuickAdapter<FEzbQpinionDetailBean.BoxFlowVOListBean, BaseViewHolder> {
        /**
         * This is a separate reference from the adapter's displayed data. Only its size is read,
         * in convert.
         */
        List<FEzbQpinionDetailBean.BoxFlowVOListBean> boxFlowVOListBeans;

        public QzbQpinionRecordAdapter() {
            super(R.layout.item_qpinion_record_ezb_app);
            // The list starts empty, so before setdata runs the last index is -1, no row matches
            // it, and every line shows.
            boxFlowVOListBeans=new ArrayList<>();

        }
        @Override
        protected void convert(BaseViewHolder helper, FEzbQpinionDetailBean.BoxFlowVOListBean bean) {
            TextView tv_organization = helper.itemView.findViewById(R.id.tv_organization);
            TextView tv_htime = helper.itemView.findViewById(R.id.tv_htime);
            TextView tv_htype = helper.itemView.findViewById(R.id.tv_htype);
            TextView tv_shuxian = helper.itemView.findViewById(R.id.tv_shuxian);

            tv_organization.setText(bean.getProcessOrgName());
            tv_htime.setText(bean.getProcessTime());
            tv_htype.setText(bean.getType());

                // the connecting vertical line is hidden on the last record
                if (helper.getLayoutPosition()==(boxFlowVOListBeans.size()-1)) {
                    // With three records, size minus one is 2, so only the row at layout position
                    // 2 reaches this branch. INVISIBLE keeps the line's space, so the row height
                    // does not change.
                    tv_shuxian.setVisibility(View.INVISIBLE);
                }else {
                    // This must be set explicitly because a recycled holder may still be INVISIBLE
                    // from an earlier last row.
                    tv_shuxian.setVisibility(View.VISIBLE);
                }

        }

        /**
         * Must be called with the list given to setNewData; otherwise the last-row check compares
         * positions against the wrong size.
         */
        public void setdata(List<FEzbQpinionDetailBean.BoxFlowVOListBean> boxFlowVOListBeans) {
            this.boxFlowVOListBeans=boxFlowVOListBeans;
        }
    }

}
