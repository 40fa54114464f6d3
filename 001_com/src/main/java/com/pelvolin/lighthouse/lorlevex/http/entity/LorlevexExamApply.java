/*
 * Request body pairing an ID card hash with an exam id.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexExamApply {

    public String idCardHash;
    public String examId;
}
