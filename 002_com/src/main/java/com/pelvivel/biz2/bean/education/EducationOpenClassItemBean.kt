/*
 * Describes one open training class as loose nullable fields: text values are strings, including
 * counts, hours and dates, while yes/no flags are nullable Booleans, so null marks an absent
 * value.
 */
package com.pelvivel.biz2.bean.education

class EducationOpenClassItemBean {
      var applyUrl: String? = null
      var canCreateIm: String? = null
      var canSyncMember: String? = null
      /**
       * Hours and counts are kept as strings and must be parsed before any arithmetic.
       */
      var classHours: String? = null
      var className: String? = null
      var classStatusEnum: String? = null
      var classType: String? = null
      /**
       * Held as one string, not a collection.
       */
      var coOrganizerList: String? = null
      var compulsoryHours: String? = null
      var compulsoryNum: String? = null
      var coverType: String? = null
      var createDatetime: String? = null
      var createUserId: String? = null
      /**
       * This is a nullable Boolean, so checks must handle null apart from false.
       */
      var del: Boolean? = null
      var electiveHours: String? = null
      var electiveNum: String? = null
      /**
       * Dates stay as raw strings, and no format is enforced here.
       */
      var endDate: String? = null
      var examStatus: String? = null
      var examineDate: String? = null
      var hostList: String? = null
      var id: String? = null
      var isClassExam: Boolean? = null
      var isClassExamSucceed: Boolean? = null
      var isClassRun: Boolean? = null
      var isCreateIm: Boolean? = null
      var isDelMaterial: Boolean? = null
      var isDisbandIm: Boolean? = null
      var isHotClass: Boolean? = null
      var isKeepRecord: Boolean? = null
      var isMemberSync: Boolean? = null
      var isOfflineCommit: Boolean? = null
      var isOnlineExam: Boolean? = null
      var isRegistrationCode: Boolean? = null
      var isSelected: Boolean? = null
      var lastUpdateDatetime: String? = null
      var lastUpdateUserId: String? = null
      var orgCode: String? = null
      var orgId: String? = null
      var orgName: String? = null
      var parentOrgCode: String? = null
      var planName: String? = null
      /**
       * The publish flag is a string, unlike the Boolean flags.
       */
      var publishFlag: String? = null
      var publishTime: String? = null
      var screenPath: String? = null
      var startDate: String? = null
      var studentRange: String? = null
      var submitDate: String? = null
      var template: String? = null
      var trainingMode: String? = null
      var unifiedExamId: String? = null
      var userNum: String? = null
      var type: String? = null//"未开始";"进行中";"已结束";
}
