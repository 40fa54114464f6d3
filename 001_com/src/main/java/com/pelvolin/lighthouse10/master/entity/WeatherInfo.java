/*
 * Holds a weather reply: status, count, info and infocode strings, plus lives, a list of current
 * readings per area.
 */
package com.pelvolin.lighthouse10.master.entity;

import java.util.ArrayList;

public class WeatherInfo {


    /**
     * status : 1
     * count : 1
     * info : OK
     * infocode : 10000
     * lives : [{"province":"山东","city":"滕州市","adcode":"370481","weather":"晴","temperature":"-1","winddirection":"西北","windpower":"4","humidity":"55","reporttime":"2018-02-09 10:20:01"}]
     */

    public String status;
    public String count;
    public String info;
    public String infocode;
    public ArrayList<Lives> lives;

    /**
     * One reading per area, with province, city, adcode, weather text, wind, humidity and report
     * time.
     */
    public static class Lives {
        /**
         * province : 山东
         * city : 滕州市
         * adcode : 370481
         * weather : 晴
         * temperature : -1
         * winddirection : 西北
         * windpower : 4
         * humidity : 55
         * reporttime : 2018-02-09 10:20:01
         */

        public String province;
        public String city;
        public String adcode;
        public String weather;
        /**
         * Stored as a string even for numbers, so a value such as -1 must be parsed before any
         * arithmetic.
         */
        public String temperature;
        public String winddirection;
        public String windpower;
        public String humidity;
        public String reporttime;
    }
}
