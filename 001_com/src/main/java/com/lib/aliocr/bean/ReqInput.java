/*
 * Serializable request holder with two strings, image and configure, each read and written through
 * its own getter and setter. Both stay null until their setters are called.
 */
package com.lib.aliocr.bean;

import java.io.Serializable;

public class ReqInput implements Serializable {

    private static final long serialVersionUID = 7540344538333996814L;
    private String image;
    private String configure;

    public String getConfigure() {
        return configure;
    }

    public String getImage() {
        return image;
    }

    public void setConfigure(String configure) {
        this.configure = configure;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
