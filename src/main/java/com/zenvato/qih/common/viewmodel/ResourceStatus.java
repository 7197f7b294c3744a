/*
 * The five states a Resource can report, one per Resource factory.
 */
package com.zenvato.qih.common.viewmodel;

public enum ResourceStatus {

    INITIALISING,
    SYNC,
    LOADING,
    SUCCESS,
    ERROR
}
