/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorleVexClassApplyEvent {
}
