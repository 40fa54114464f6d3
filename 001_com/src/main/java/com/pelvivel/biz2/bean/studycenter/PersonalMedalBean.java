/*
 * Holds one person's medal data as a plain serializable value with no behaviour of its own. It has
 * three parts, each a nested bean that is null until its setter runs: an hour/count pair, a set of
 * five medal flags, and a newer medal record. The newer record repeats the same five flags and
 * adds three text fields. The outer class and all three nested classes implement Serializable, so
 * the whole object graph can be written with Java serialization.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;

public class PersonalMedalBean implements Serializable {
    /**
     * Nothing here creates this bean, so it stays null until setHourMap is called; callers should
     * check it before use.
     */
    private HourMapBean hourMap;
    /**
     * Holds only the five flags, with no date or rank; a flag that was never set reads as false.
     */
    private MedalBean medal;
    /**
     * Separate from medal: the flags here are stored on their own, and nothing keeps them in step
     * with the flags in medal.
     */
    private NewMedalBean newMedal;

    public HourMapBean getHourMap() {
        return hourMap;
    }

    public MedalBean getMedal() {
        return medal;
    }

    public NewMedalBean getNewMedal() {
        return newMedal;
    }

    public void setHourMap(HourMapBean hourMap) {
        this.hourMap = hourMap;
    }

    public void setMedal(MedalBean medal) {
        this.medal = medal;
    }

    public void setNewMedal(NewMedalBean newMedal) {
        this.newMedal = newMedal;
    }

    /**
     * Both values are kept as Strings, so any arithmetic on them needs a parse first, and that
     * parse fails on null or on text that is not a number.
     */
    public static class HourMapBean implements Serializable{
        private String count;
        private String hour;

        public String getCount() {
            return count;
        }

        public String getHour() {
            return hour;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }
    }
    /**
     * There is no serialVersionUID here, so Java serialization derives one from the class shape.
     * Adding or renaming a flag changes it and breaks reading data that was serialized before the
     * change.
     */
    public static class MedalBean implements Serializable{
        private boolean bowenqiangshi;
        private boolean haoxuebujuan;
        private boolean xiaoyoucaiqi;
        private boolean xuefuwuche;
        private boolean xunxujianjin;

        public boolean isBowenqiangshi() {
            return bowenqiangshi;
        }

        public boolean isHaoxuebujuan() {
            return haoxuebujuan;
        }

        public boolean isXiaoyoucaiqi() {
            return xiaoyoucaiqi;
        }

        public boolean isXuefuwuche() {
            return xuefuwuche;
        }

        public boolean isXunxujianjin() {
            return xunxujianjin;
        }

        public void setBowenqiangshi(boolean bowenqiangshi) {
            this.bowenqiangshi = bowenqiangshi;
        }

        public void setHaoxuebujuan(boolean haoxuebujuan) {
            this.haoxuebujuan = haoxuebujuan;
        }

        public void setXiaoyoucaiqi(boolean xiaoyoucaiqi) {
            this.xiaoyoucaiqi = xiaoyoucaiqi;
        }

        public void setXuefuwuche(boolean xuefuwuche) {
            this.xuefuwuche = xuefuwuche;
        }

        public void setXunxujianjin(boolean xunxujianjin) {
            this.xunxujianjin = xunxujianjin;
        }
    }
    /**
     * Has the same five flags as MedalBean plus geMedalDate, medal and rank. All three are Strings
     * that are stored as received, with no parsing or checks.
     */
    public static class NewMedalBean implements Serializable{
        private boolean bowenqiangshi;
        /**
         * A date kept as raw text, so its format depends entirely on whatever filled it.
         */
        private String geMedalDate;
        private boolean haoxuebujuan;
        private String medal;
        private String rank;
        private boolean xiaoyoucaiqi;
        private boolean xuefuwuche;
        private boolean xunxujianjin;

        public String getGeMedalDate() {
            return geMedalDate;
        }

        public String getMedal() {
            return medal;
        }

        public String getRank() {
            return rank;
        }

        public boolean isBowenqiangshi() {
            return bowenqiangshi;
        }

        public boolean isHaoxuebujuan() {
            return haoxuebujuan;
        }

        public boolean isXiaoyoucaiqi() {
            return xiaoyoucaiqi;
        }

        public boolean isXuefuwuche() {
            return xuefuwuche;
        }

        public boolean isXunxujianjin() {
            return xunxujianjin;
        }

        public void setBowenqiangshi(boolean bowenqiangshi) {
            this.bowenqiangshi = bowenqiangshi;
        }

        public void setGeMedalDate(String geMedalDate) {
            this.geMedalDate = geMedalDate;
        }

        public void setHaoxuebujuan(boolean haoxuebujuan) {
            this.haoxuebujuan = haoxuebujuan;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setXiaoyoucaiqi(boolean xiaoyoucaiqi) {
            this.xiaoyoucaiqi = xiaoyoucaiqi;
        }

        public void setXuefuwuche(boolean xuefuwuche) {
            this.xuefuwuche = xuefuwuche;
        }

        public void setXunxujianjin(boolean xunxujianjin) {
            this.xunxujianjin = xunxujianjin;
        }
    }
}
