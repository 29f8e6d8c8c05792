/*
 * Declares no fields or methods; it only provides a distinct type.
 */
package com.fenronix.spring.model;

public class EmptyEntity {
}
