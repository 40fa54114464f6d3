/*
 * Maps a Chinese weather description to the file name of a weather icon through one static switch,
 * and returns null for any text the switch does not list.
 */
package com.pelvolin.lighthouse.master.biz;

public class WeatherMgr {
    /**
     * Returns the icon name for wea; for example, "小雨" gives "weather_07.png". No state is kept
     * between calls.
     */
    public static String getResByWeatherStr(String wea) {
        String wea_img = null;
        // A switch on a String compares with equals, so matching is exact: extra spaces or other
        // wording fall to default, and a null wea throws NullPointerException before any case is
        // checked.
        switch (wea) {
            case "晴":
                wea_img = "weather_00.png";
                break;
            case "多云":
                wea_img = "weather_01.png";
                break;
            case "阴":
                wea_img = "weather_02.png";
                break;
            case "阵雨":
                wea_img = "weather_03.png";
                break;
            case "雷阵雨":
                wea_img = "weather_04.png";
                break;
            case "雷阵雨并伴有冰雹":
                wea_img = "weather_05.png";
                break;
            case "雨夹雪":
                wea_img = "weather_06.png";
                break;
            case "小雨":
                wea_img = "weather_07.png";
                break;
            case "中雨":
                wea_img = "weather_08.png";
                break;
            case "大雨":
                wea_img = "weather_09.png";
                break;
            case "暴雨":
                wea_img = "weather_10.png";
                break;
            case "大暴雨":
                wea_img = "weather_11.png";
                break;
            case "特大暴雨":
                wea_img = "weather_12.png";
                break;
            case "阵雪":
                wea_img = "weather_13.png";
                break;
            case "小雪":
                wea_img = "weather_14.png";
                break;
            case "中雪":
                wea_img = "weather_15.png";
                break;
            case "大雪":
                wea_img = "weather_16.png";
                break;
            case "暴雪":
                wea_img = "weather_17.png";
                break;
            case "雾":
                wea_img = "weather_18.png";
                break;
            case "冻雨":
                wea_img = "weather_19.png";
                break;
            case "沙尘暴":
                wea_img = "weather_20.png";
                break;
            // Ranges joined with a hyphen are separate cases matched as whole strings and are not
            // split into their two parts, so "小雨-中雨" gets weather_21.png and not the icon of
            // either end.
            case "小雨-中雨":
                wea_img = "weather_21.png";
                break;
            case "中雨-大雨":
                wea_img = "weather_22.png";
                break;
            case "大雨-暴雨":
                wea_img = "weather_23.png";
                break;
            case "暴雨-大暴雨":
                wea_img = "weather_24.png";
                break;
            case "大暴雨-特大暴雨":
                wea_img = "weather_25.png";
                break;
            case "小雪-中雪":
                wea_img = "weather_26.png";
                break;
            case "中雪-大雪":
                wea_img = "weather_27.png";
                break;
            case "大雪-暴雪":
                wea_img = "weather_28.png";
                break;
            case "浮尘":
                wea_img = "weather_29.png";
                break;
            case "扬沙":
                wea_img = "weather_30.png";
                break;
            case "强沙尘暴":
                wea_img = "weather_31.png";
                break;
            case "飑":
                wea_img = "weather_32.png";
                break;
            case "龙卷风":
                wea_img = "weather_33.png";
                break;
            case "弱高吹雪":
                wea_img = "weather_34.png";
                break;
            case "轻雾":
                wea_img = "weather_35.png";
                break;
            // Haze is the one case outside the 00 to 35 run that the earlier cases follow in
            // order, so its icon number cannot be worked out from its position in the switch.
            case "霾":
                wea_img = "weather_53.png";
                break;
            // Unlisted text leaves wea_img at its starting null, and that null is what gets
            // returned, so callers must handle a missing icon name.
            default:
                break;
        }
        return wea_img;
    }
}
