package com.zenvato.qih;

/**
 * A list that plays the item before a position.
 */
public interface ItemMoveAdapter {

    /**
     * Plays the item before position; the first and last arguments are 0 in every call.
     */
    void playPrevious(int section, int position, int offset);
}
