package com.zenvato.qih.common.viewmodel.player;

/**
 * Enum Defining Player Current State
 */
public enum PlayerState {

    /**
     * PlayerController.prepare returns a stream typed with this enum.
     */
    READY, PREPARING, BUFFERING, STARTED, PAUSED, ENDED, IDLE, RELEASE
}
