package com.pelvivel.biz2.bean;

import java.io.Serializable;

/**
 * IM account information delivered to Fim1View. The sign-in screen takes no field of it.
 */
public class FImBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
