/*
 * The success parameter msg holds the RankingYewu bean, while the empty and failure callbacks
 * carry nullable text.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.RankingYewu
import com.pelvivel.libutils.libmvp.IView

interface RankingView  : IView{

    fun onRankingSuccess(msg: RankingYewu)

    fun onRankingNodata(msg:String?)

    fun onRankingFail(errorMsg:String?)


}
