package com.zenvato.qih;

/**
 * A list that plays the item after a position.
 */
public interface SwipeItemAdapter {

    /**
     * Plays the item after position; the first and last arguments are 0 in every call.
     */
    void playNext(int section, int position, int offset);
}
