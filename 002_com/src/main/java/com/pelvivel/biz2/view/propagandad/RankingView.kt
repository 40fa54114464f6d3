/*
 * Result callbacks for a RankingYewu load: the bean on success, otherwise a message.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.RankingYewu
import com.pelvivel.libutils.libmvp.IView

interface RankingView : IView {

    fun onRankingSuccess(bean: RankingYewu)

    /**
     * The parameter named bean holds a String.
     */
    fun onRankingNodata(bean: String)

    fun onRankingFail(msg: String)

}
