package com.zenvato.qih.player;

/**
 * Marks a listener for the live player's informational events.
 */
public interface EventListener {
}
