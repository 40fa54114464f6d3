/*
 * Checked IOException subtype that carries only a message string, with a fixed serial version id
 * for serialization.
 */
package com.pelvivel.appcommon.scan.sm4.encoder;

import java.io.IOException;

public class CEFormatException extends IOException {

    static final long serialVersionUID = -7139121221067081482L;

    public CEFormatException(String s) {
        super(s);
    }
}
