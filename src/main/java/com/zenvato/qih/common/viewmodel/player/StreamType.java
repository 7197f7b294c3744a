/*
 * The two stream kinds that PlayerController.prepare takes alongside the playlist.
 */
package com.zenvato.qih.common.viewmodel.player;

public enum  StreamType {

    Live, Recording
}
