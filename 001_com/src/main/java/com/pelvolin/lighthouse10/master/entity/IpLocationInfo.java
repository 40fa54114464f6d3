package com.pelvolin.lighthouse10.master.entity;

/**
 * Every value, including status and adcode, is a string. rectangle holds two comma-separated
 * points joined by ';', as in the sample above.
 */
public class IpLocationInfo {

    /**
     * status : 1
     * info : OK
     * infocode : 10000
     * province : 山东省
     * city : 枣庄市
     * adcode : 370400
     * rectangle : 117.2536411,34.9559236;118.0678166,35.3334361
     */

    public String status;
    public String info;
    public String infocode;
    public String province;
    public String city;
    public String adcode;
    public String rectangle;
}
