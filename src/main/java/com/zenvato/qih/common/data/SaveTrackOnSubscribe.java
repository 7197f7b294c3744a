package com.zenvato.qih.common.data;

import b.b.t;
import b.b.v;

import com.zenvato.qih.database.Favorite;

import java.sql.SQLDataException;

/**
 * Inserts one favorite and reports the resulting id to the emitter.
 */
final class SaveTrackOnSubscribe implements v {

    private final TrackRepository repository;
    private final Favorite track;

    private SaveTrackOnSubscribe(TrackRepository repository, Favorite track) {
        this.repository = repository;
        this.track = track;
    }

    public static v create(TrackRepository repository, Favorite track) {
        return new SaveTrackOnSubscribe(repository, track);
    }

    @Override
    public void a(t emitter) throws Exception {

        long retUniqueID =  repository.repository.insert(track);

        // Only a positive id counts as saved. Zero or negative gives the emitter a Throwable
        // wrapping SQLDataException.
        if(retUniqueID > 0) {
            emitter.a(Long.valueOf(retUniqueID));
        } else {
            emitter.a(new Throwable(new SQLDataException("Failed to save data")));
        }
    }

}
