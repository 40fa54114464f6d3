/*
 * Request body naming one exam id and the user's id-card hash.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexExamApply {
    public String idCardHash;
    public String examId;//考试id
}
