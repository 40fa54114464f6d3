/*
 * Empty type with no fields or methods; an instance carries nothing beyond its class.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class UpdateCerEvent {
}
