/*
 * Groups a user's honour data into three optional parts: a set of medal flags, a newly earned
 * medal with its date and rank, and an hour/count pair. The outer bean only keeps references to
 * the three static nested beans, and each of those is a plain serializable holder with no logic. A
 * part that was never set reads as null, so callers must null-check getNewMedal, getMedal and
 * getHourMap before use.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;

/**
 * 我的荣誉bean
 */

public class PersonalMedalBean implements Serializable {

    /**
     * These three references are independent; setting one does not fill or clear the others.
     */
    private NewMedalBean newMedal;
    private MedalBean medal;
    private HourMapBean hourMap;

    public NewMedalBean getNewMedal() {
        return newMedal;
    }

    public void setNewMedal(NewMedalBean newMedal) {
        this.newMedal = newMedal;
    }

    public MedalBean getMedal() {
        return medal;
    }

    public void setMedal(MedalBean medal) {
        this.medal = medal;
    }

    public HourMapBean getHourMap() {
        return hourMap;
    }

    public void setHourMap(HourMapBean hourMap) {
        this.hourMap = hourMap;
    }

    /**
     * Carries the same five boolean flags as MedalBean plus three strings; the two classes share
     * no type, so copying flags between them has to be done field by field.
     */
    public static class NewMedalBean implements Serializable {

        /**
         * Primitive flags default to false, so a flag that was never set cannot be told apart from
         * one explicitly set to false.
         */
        private boolean xuefuwuche;
        private boolean xunxujianjin;
        private boolean haoxuebujuan;
        private boolean xiaoyoucaiqi;
        private boolean bowenqiangshi;
        /**
         * Date, rank and medal are kept as raw strings with no parsing or format check; a caller
         * that needs a numeric rank must convert it itself.
         */
        private String geMedalDate;
        private String rank;
        private String medal;



        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public boolean isXunxujianjin() {
            return xunxujianjin;
        }

        public void setXunxujianjin(boolean xunxujianjin) {
            this.xunxujianjin = xunxujianjin;
        }

        public boolean isHaoxuebujuan() {
            return haoxuebujuan;
        }

        public void setHaoxuebujuan(boolean haoxuebujuan) {
            this.haoxuebujuan = haoxuebujuan;
        }

        public boolean isXiaoyoucaiqi() {
            return xiaoyoucaiqi;
        }

        public void setXiaoyoucaiqi(boolean xiaoyoucaiqi) {
            this.xiaoyoucaiqi = xiaoyoucaiqi;
        }

        public boolean isBowenqiangshi() {
            return bowenqiangshi;
        }

        public void setBowenqiangshi(boolean bowenqiangshi) {
            this.bowenqiangshi = bowenqiangshi;
        }

        public String getGeMedalDate() {
            return geMedalDate;
        }

        public void setGeMedalDate(String geMedalDate) {
            this.geMedalDate = geMedalDate;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public boolean isXuefuwuche() {
            return xuefuwuche;
        }

        public void setXuefuwuche(boolean xuefuwuche) {
            this.xuefuwuche = xuefuwuche;
        }
    }

    /**
     * Holds only the five boolean flags, declared in a different order than in NewMedalBean;
     * declaration order has no effect on the accessors.
     */
    public static class MedalBean implements Serializable {

        private boolean xuefuwuche;
        private boolean xunxujianjin;
        private boolean bowenqiangshi;
        private boolean haoxuebujuan;
        private boolean xiaoyoucaiqi;

        public boolean isBowenqiangshi() {
            return bowenqiangshi;
        }

        public void setBowenqiangshi(boolean bowenqiangshi) {
            this.bowenqiangshi = bowenqiangshi;
        }

        public boolean isXunxujianjin() {
            return xunxujianjin;
        }

        public void setXunxujianjin(boolean xunxujianjin) {
            this.xunxujianjin = xunxujianjin;
        }

        public boolean isHaoxuebujuan() {
            return haoxuebujuan;
        }

        public void setHaoxuebujuan(boolean haoxuebujuan) {
            this.haoxuebujuan = haoxuebujuan;
        }

        public boolean isXuefuwuche() {
            return xuefuwuche;
        }

        public void setXuefuwuche(boolean xuefuwuche) {
            this.xuefuwuche = xuefuwuche;
        }

        public boolean isXiaoyoucaiqi() {
            return xiaoyoucaiqi;
        }

        public void setXiaoyoucaiqi(boolean xiaoyoucaiqi) {
            this.xiaoyoucaiqi = xiaoyoucaiqi;
        }

    }

    /**
     * Both values are strings, so a caller doing arithmetic on hour or count must parse them and
     * handle null or non-numeric text itself.
     */
    public static class HourMapBean implements Serializable {
        private String hour;
        private String count;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

}
