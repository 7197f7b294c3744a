package com.zenvato.qih.player;

/**
 * Marks a listener for the live player's internal errors.
 */
public interface ErrorListener {
}
