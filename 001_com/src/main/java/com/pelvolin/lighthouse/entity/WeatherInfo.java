/*
 * Holder for a weather reply: status and info codes, a count, and a list of Lives entries, each
 * giving one place's weather readings as strings.
 */
package com.pelvolin.lighthouse.entity;

import java.util.ArrayList;

public class WeatherInfo {

    public String status;
    public String count;
    public String info;
    public String infocode;
    public ArrayList<Lives> lives;

    public static class Lives {

        public String province;
        public String city;
        public String adcode;
        public String weather;
        public String temperature;
        public String winddirection;
        public String windpower;
        public String humidity;
        public String reporttime;
    }
}
