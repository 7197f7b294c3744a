/*
 * A plain string pair with public, unannotated, mutable fields.
 */
package com.zenvato.qih.common.viewmodel;

public class KeyValue {

    public String key;
    public String value;
}
