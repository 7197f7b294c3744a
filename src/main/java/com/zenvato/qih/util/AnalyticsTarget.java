package com.zenvato.qih.util;

/**
 * The analytics trackers the older screens report to.
 */
public enum AnalyticsTarget {
    APP
}
