/*
 * Shows the detail of one feedback opinion. It reads an id from the launching intent, asks a
 * presenter for the record and fills the views when the presenter calls back through the view
 * interface. The success callback switches the reply section on processing status and turns image
 * URLs into media items in a shared list, which both the picture grid and the full-screen preview
 * use. Processing records go to a one-column list. The presenter is created in setup and released
 * in onDestroy.
 */
package com.pelvivel.appezhibu.opinion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public class OpinionDetailActivity extends SlbBase implements View.OnClickListener , EzbQpinionDetailView{

    private ImageView iv_left;
    private TextView tv_opinion_theme;
    private TextView tv_time;
    private TextView tv_people;
    private TextView tv_describe;
    private TextView tv_status;
    private TextView tv_processing_status;
    private TextView tv_reply;
    private TextView tv_organization;
    private TextView tv_content;
    private EzbQpinionDetailPresenter presenter;
    /**
     * Id of the opinion to show, read from the "id" intent extra; it is null if the launching
     * intent did not carry that extra.
     */
    private String id_2;
    private ConstraintLayout cl_reply_time;
    private ConstraintLayout cl_reply_organization;
    private ConstraintLayout cl_reply_content;
    private RecyclerView recycler_records;
    private QzbQpinionRecordAdapter qpinionRecordAdapter;
    private RecyclerView recycler_img;
    private QzbQpinionPictureAdapter qpinionPictureAdapter;
    private TextView tv_ementv;
    private ConstraintLayout cl_recyler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_detail;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup( savedInstanceState );
        findView();
    }

    private void findView() {
        Intent intent = getIntent();
        id_2 = intent.getStringExtra( "id" );
        iv_left = findViewById( R.id.iv_left );
        cl_recyler = findViewById( R.id.cl_recyler );
        tv_ementv = findViewById( R.id.tv_ementv );
        cl_reply_time = findViewById( R.id.cl_reply_time );
        tv_opinion_theme = findViewById( R.id.tv_opinion_theme );
        cl_reply_organization = findViewById( R.id.cl_reply_organization );
        cl_reply_content = findViewById( R.id.cl_reply_content );
        tv_time = findViewById( R.id.tv_time );
        tv_people = findViewById( R.id.tv_people );
        tv_describe = findViewById( R.id.tv_describe );
        recycler_img = findViewById( R.id.recycler_img );
        // Three columns, so the attached images wrap into rows of three.
        GridLayoutManager manager = new GridLayoutManager( this, 3, LinearLayoutManager.VERTICAL, false );
        recycler_img.setLayoutManager( manager );
        qpinionPictureAdapter = new QzbQpinionPictureAdapter();
        recycler_img.setAdapter( qpinionPictureAdapter );
        tv_status = findViewById( R.id.tv_status );
        tv_processing_status = findViewById( R.id.tv_processing_status );
        tv_reply = findViewById( R.id.tv_reply );
        tv_organization = findViewById( R.id.tv_organization );
        tv_content = findViewById( R.id.tv_content );

        recycler_records = findViewById( R.id.recycler_records );
        // A one-column grid lays the processing records out as a plain vertical list.
        GridLayoutManager manager2 = new GridLayoutManager( this, 1, LinearLayoutManager.VERTICAL, false );
        recycler_records.setLayoutManager( manager2 );
        qpinionRecordAdapter = new QzbQpinionRecordAdapter();
        recycler_records.setAdapter( qpinionRecordAdapter );

        iv_left.setOnClickListener( this );
        presenter = new EzbQpinionDetailPresenter();
        // The presenter is given this view before the request is sent; the result comes back
        // through one of the three OnEzbQpinionDetail callbacks below.
        presenter.onCreate( this );
        presenter.getEzbQpinionDetail("",id_2);

        qpinionPictureAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The preview opens at the tapped position over imgarray, the same list the grid
                // adapter shows, so a grid position and a preview index point at the same image.
                PictureSelector.create( OpinionDetailActivity.this )
                        .openPreview()
                        .setImageEngine( PictureSelectionUtils.imageEngine )
                        .setVideoPlayerEngine( PictureSelectionUtils.videoPlayerEngine )
                        .setSelectorUIStyle( PictureSelectionUtils.selectorStyle )
                        .setLanguage( PictureSelectionUtils.language )
                        .isAutoVideoPlay( false )
                        .isLoopAutoVideoPlay( false )
                        .isPreviewFullScreenMode( false )
                        .isVideoPauseResumePlay( false )
                        .startActivityPreview( position, false, imgarray);
            }
        } );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in findView, so this check avoids a null call if that step
        // never ran.
        if (presenter != null){
            presenter.onDestory();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void OnEzbQpinionDetailSuccess(FEzbQpinionDetailBean bean) {
        if (bean != null){
            tv_opinion_theme.setText( bean.getTitle() );
            tv_time.setText( bean.getFeedbackTime() );
            tv_people.setText( bean.getFeedbackName() );
            tv_describe.setText( bean.getDescription() );
            // A null status fails this check and takes the else branch, so the reply rows are
            // shown and filled with whatever reply fields the bean holds.
            if (bean.getProcessStatus() != null && bean.getProcessStatus().equals("未处理") ) {
                cl_reply_time.setVisibility( View.GONE );
                cl_reply_organization.setVisibility( View.GONE );
                cl_reply_content.setVisibility( View.GONE );
                tv_status.setText( bean.getProcessStatus() );
            }else {
                cl_reply_time.setVisibility( View.VISIBLE );
                cl_reply_organization.setVisibility( View.VISIBLE );
                cl_reply_content.setVisibility( View.VISIBLE );
                tv_status.setText( bean.getProcessStatus() );
                tv_reply.setText( bean.getReplayTime() );
                tv_organization.setText( bean.getProcessOrgName() );
                tv_content.setText( bean.getReplayContent() );
            }

            // Each URL becomes a LocalMedia whose MIME type is derived from the URL itself, so the
            // preview gets a type as well as a path; the items are appended to imgarray.
            if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0) {
                for (int i = 0; i < bean.getImgUrl().size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath((String) bean.getImgUrl().get( i ));
                    media.setMimeType( MediaUtils.getMimeTypeFromMediaHttpUrl( (String) bean.getImgUrl().get( i ) ));
                    imgarray.add( media );
                }
                qpinionPictureAdapter.setNewData( imgarray );
            }
            // A null or empty record list hides the record container and shows the empty-state
            // text in its place.
            if (bean.getBoxFlowVOList() != null && bean.getBoxFlowVOList().size() > 0) {
                cl_recyler.setVisibility( View.VISIBLE );
                tv_ementv.setVisibility( View.GONE );
                qpinionRecordAdapter.setNewData( bean.getBoxFlowVOList() );
                // setdata gives the adapter its own reference to the list for the last-row check
                // in convert; with only setNewData that list stays empty, size minus one is -1,
                // and no row's line would be hidden.
                qpinionRecordAdapter.setdata( bean.getBoxFlowVOList() );
            }else {
                cl_recyler.setVisibility( View.GONE );
                tv_ementv.setVisibility( View.VISIBLE );
            }
        }
    }

    @Override
    public void OnEzbQpinionDetailNodata(String bean) {
        ToastUtils.showLong( bean );
    }

    @Override
    public void OnEzbQpinionDetailFail(String msg) {
        ToastUtils.showLong( msg );
    }

    /**
     * Draws each processing record as organization, time and type, with a connector line under
     * each row except the last.
     */
    public class QzbQpinionRecordAdapter extends BaseQuickAdapter<FEzbQpinionDetailBean.BoxFlowVOListBean, BaseViewHolder> {

        List<FEzbQpinionDetailBean.BoxFlowVOListBean> boxFlowVOListBeans = new ArrayList<>();

        public QzbQpinionRecordAdapter() {
            super( R.layout.item_qpinion_record_ezb_app );
        }


        public void setdata(List<FEzbQpinionDetailBean.BoxFlowVOListBean> boxFlowVOListBeans) {
            this.boxFlowVOListBeans = boxFlowVOListBeans;
        }

        @Override
        protected void convert(BaseViewHolder helper, FEzbQpinionDetailBean.BoxFlowVOListBean item) {

            TextView tv_organization = helper.itemView.findViewById( R.id.tv_organization );
            TextView tv_htime = helper.itemView.findViewById( R.id.tv_htime );
            TextView tv_htype = helper.itemView.findViewById( R.id.tv_htype );
            TextView tv_shuxian = helper.itemView.findViewById( R.id.tv_shuxian );

            tv_organization.setText( item.getProcessOrgName() );
            tv_htime.setText( item.getProcessTime() );
            tv_htype.setText( item.getType());

            // hide the connecting line below the last record
            if(helper.getLayoutPosition() == (boxFlowVOListBeans.size() - 1) ){
                // Example: with three records, size minus one is 2, so only the row at position 2
                // gets INVISIBLE, which keeps the line's space in the layout, unlike GONE.
                tv_shuxian.setVisibility( View.INVISIBLE );
            }else{
                // Visibility is set back explicitly because a recycled row view may still be
                // INVISIBLE from when it was the last row.
                tv_shuxian.setVisibility( View.VISIBLE );
            }
        }
    }

    /**
     * The success callback fills this list, the picture adapter displays it and the click handler
     * passes it to the preview.
     */
    ArrayList<LocalMedia> imgarray = new ArrayList<>();
    public class QzbQpinionPictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

        public QzbQpinionPictureAdapter() {
            super( R.layout.item_qpinion_picture_ezb_app );
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalMedia item) {

            ImageView iv_picture = helper.itemView.findViewById( R.id.iv_picture );
            // Each image path is loaded center-cropped, with a color placeholder until it arrives;
            // DiskCacheStrategy.ALL caches both the source and the transformed image on disk.
            Glide.with( mContext )
                    .load( item.getPath() )
                    .centerCrop()
                    .placeholder(com.pelvivel.common.R.color.app_color_f6)
                    .diskCacheStrategy( DiskCacheStrategy.ALL)
                    .into( iv_picture );

        }
    }
}
