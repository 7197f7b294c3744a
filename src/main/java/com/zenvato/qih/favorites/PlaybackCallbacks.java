package com.zenvato.qih.favorites;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * What a row of the favorites list asks of the screen.
 */
public interface PlaybackCallbacks {

    /**
     * Plays a favorite; info holds its fields and its list position as "childPosition".
     */
    void playTrack(JSONObject info);

    /**
     * Opens the note dialog for the favorite at the list position given as "position".
     */
    void openNoteDialog(Bundle audioInfo);
}
