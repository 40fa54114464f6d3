/*
 * Binds each news item into one of two alternative blocks in the same row: a large-image block
 * (top1) when appPlay is "4" or "5", and the standard block (top) otherwise. Title, source, time
 * and cover are written into both blocks, so whichever block is visible already holds the data.
 * Empty or literal "null" strings clear the text, and a missing origin falls back to a fixed
 * label. The divider is hidden on the last row.
 */
package com.pelvivel.appindexdt.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvolin.frame.util.ScreenUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.lighthouse.master.entity.NewsBean
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import app.config.ApiUrls

/**
 * @Description:专委会新闻列表数据
 */
class SpecialNewsAdapter() :
    BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_news_special) {

    /**
     * helper is nullable in the signature but is read with !! throughout, so a non-null holder is
     * required.
     */
    override fun convert( helper: BaseViewHolder?, item: NewsBean) {
       val top = helper!!.getView<RelativeLayout>(R.id.top)
        val top1 = helper!!.getView<RelativeLayout>(R.id.top1)
        val rlImageView = helper!!.getView<RelativeLayout>(R.id.rl_imageView)
        val view = helper!!.getView<TextView>(R.id.line)
        // appPlay 为 4 或 5 时显示大图布局

        if(("4".equals(item.appPlay))||("5".equals(item.appPlay))){
            var with=ScreenUtil.getScreenWidth(mContext)
            // Integer math scales the image container to the 380:670 proportion of the screen
            // width; for example, a 1080px screen gives 1080*380/670 = 612px.
            rlImageView.layoutParams.height=with*380/670

            // Both branches set both blocks because a recycled row may still carry the other
            // block's visibility.
            top.visibility= View.GONE
            top1.visibility= View.VISIBLE
        }else{
            top.visibility= View.VISIBLE
            top1.visibility= View.GONE
        }


        // The literal string "null" is handled the same as an empty title.
        if(TextUtils.isEmpty(item.title)||"null".equals(item.title)){
            helper!!.setText(R.id.tv_title1,"")
            helper!!.setText(R.id.tv_title,"")
        }else{
            helper!!.setText(R.id.tv_title1,"${item.title}")
            helper!!.setText(R.id.tv_title,"${item.title}")

        }


        if(TextUtils.isEmpty(item.origin)||"null".equals(item.origin)){
            // The trailing space is kept in both branches, including after the default label.
            helper!!.setText(R.id.source1,"灯塔-党建在线 ")
            helper!!.setText(R.id.source,"灯塔-党建在线 ")
        }else{
            helper!!.setText(R.id.source1,"${item.origin} ")
            helper!!.setText(R.id.source,"${item.origin} ")
        }


        if(TextUtils.isEmpty(item.date_time)||"null".equals(item.date_time)){
            helper!!.setText(R.id.time1,"")
            helper!!.setText(R.id.time,"")
        }else{
            helper!!.setText(R.id.time1,"${item.date_time}")
            helper!!.setText(R.id.time,"${item.date_time}")

        }


        // Both covers load the same IMAGE_BASE_URL plus relative path. Without a path, both are
        // hidden so a recycled row does not keep an old picture.
        if(!TextUtils.isEmpty(item.tj_img_url)&& "null" !=item.tj_img_url ){
            var imageView = helper!!.getView<ImageView>(R.id.iv_cover)
            imageView.visibility= View.VISIBLE
            var imageView_right = helper!!.getView<ImageView>(R.id.iv_cover1)
            imageView_right.visibility= View.VISIBLE
            GlideUtils.loadSmallImage(helper!!.itemView.context,
                ApiUrls.IMAGE_BASE_URL+item.tj_img_url, helper!!.getView<ImageView>(R.id.iv_cover),true,false)

            GlideUtils.loadSmallImage(helper!!.itemView.context,
                ApiUrls.IMAGE_BASE_URL+item.tj_img_url, helper!!.getView<ImageView>(R.id.iv_cover1),true,false)
        }else{
            var imageView = helper!!.getView<ImageView>(R.id.iv_cover)
            imageView.visibility= View.GONE
            var imageView_right = helper!!.getView<ImageView>(R.id.iv_cover1)
            imageView_right.visibility= View.GONE
        }
        // Hides the divider on the last data row; for example, with 5 items, position 4 is >= 4,
        // so it is hidden.
        view.visibility=if(helper!!.layoutPosition >= mData.size -1 )
            View.GONE
        else View.VISIBLE
    }

}
