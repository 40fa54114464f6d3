/*
 * A response with a success flag, a message and a data object holding two int counts and two
 * string fields.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;

/**
 * 我的证书页的统计数据
 */
public class LorleVexMyCerStatisticsBean implements Serializable {

    public  boolean success;
    public  String message;
    public  MyCertificateStatist data;

    public static class MyCertificateStatist{
        public  int yxxxCount;
        public  int jyzsCount;
        public  String NC_PERFECT;
        public  String NC_CERT;
    }
}
