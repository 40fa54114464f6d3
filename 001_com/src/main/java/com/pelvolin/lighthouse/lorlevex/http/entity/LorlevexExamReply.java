/*
 * Reply listing exams in data; each Exam holds a name, an id and an orderId, all as strings.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexExamReply extends BaseReplyBeanLorlevex {

    /**
     * data : [{"name":"测试","id":"4028b88147c47e610147c54e0b3119cb","orderId":1},{"name":"测试初任","id":"4028b88147c47e610147c5527fe719d6","orderId":1},{"name":"测试策划方案","id":"4028b88147e22a370147e24810a40016","orderId":1},{"name":"测试报名","id":"4028b88147e210280147e20fa81e00b4","orderId":1},{"name":"测试信仰课堂","id":"64f2f96d1dd14eb6001dd3420704004e","orderId":1},{"name":"品质课堂","id":"64f2f96d1dd14eb6001dd3a6d0ef0060","orderId":1},{"name":"测试123","id":"8a8a68fe6361807401636193b9d20070","orderId":1},{"name":"测试降级","id":"8a9620046aab4033016aac31322e0003","orderId":1},{"name":"党员在线学习培训报名测试","id":"8a9620046aab4033016aac59d1160020","orderId":1},{"name":"报名点","id":"8a9620046aab4033016aad497e7f00a1","orderId":1}]
     */

    public List<Exam> data;

  /**
   * One exam entry. orderId is a string, so numeric ordering needs parsing; in the sample, every
   * entry has an orderId of 1.
   */
  public  static  class Exam{
        /**
         * name : 测试
         * id : 4028b88147c47e610147c54e0b3119cb
         * orderId : 1
         */

        public String name;
        public String id;
        public String orderId;

    }
}
