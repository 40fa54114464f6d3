/*
 * An empty class; an instance carries no data, only its type.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorleVexClassApplyEvent {
}
