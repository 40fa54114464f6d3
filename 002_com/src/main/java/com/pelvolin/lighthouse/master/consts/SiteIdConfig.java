package com.pelvolin.lighthouse.master.consts;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * 系统固定站点ID，用于网站默认栏目获取，频道列表获取
 */
public class SiteIdConfig {

	/**
	 * 通知公告站点ID
	 */
	public static final String TZGG_PAGE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000936" : "797261";

	/**
	 * 推荐站点ID
	 */
	public static final String RECOMMEND_PAGE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "3086" : "1000362";


	/**
	 * 党建要闻站点ID
	 */
	public static final String DJYW_PAGE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "3092" : "6";



	/**
	 * 组织工作站点ID
	 */
	public static final String ZZGZ_PAGE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000386" : "1000386";

	/**
	 * 组织工作站点ID
	 */
	public static final String ZZGZ_MAIN_PAGE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "3192" : "1000388";

	/**
	 * 习近平新时代中国特色社会主义思想站点ID
	 */
	public static final String XJDX_PAGE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "3202" : "1000387";

	/**
	 * 党建基础站点ID
	 */
	public static final String JCDJ_PAGE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000389" : "1000389";

	/**
	 * 干部工作站点ID
	 */
	public static final String GBGZ_PAGE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000390" : "1000390";

	/**
	 * 人才工作站点ID
	 */
	public static final String RCGZ_PAGE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000391" : "1000391";

	/**
	 * 宽视理由站点ID
	 */
	public static final String KSLY_PAGE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000392" : "1000392";
}
