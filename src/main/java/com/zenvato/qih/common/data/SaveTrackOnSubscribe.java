/*
 * Performs the Favorite insert for TrackRepository.save when the Single is subscribed, turning the
 * row id returned by the DAO into either a success value or an error. Each subscription inserts
 * again.
 */
package com.zenvato.qih.common.data;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.zenvato.qih.database.Favorite;

import java.sql.SQLDataException;

final class SaveTrackOnSubscribe implements SingleOnSubscribe {

    private final TrackRepository repository;
    private final Favorite track;

    private SaveTrackOnSubscribe(TrackRepository repository, Favorite track) {
        this.repository = repository;
        this.track = track;
    }

    public static SingleOnSubscribe create(TrackRepository repository, Favorite track) {
        return new SaveTrackOnSubscribe(repository, track);
    }

    @Override
    public void subscribe(SingleEmitter emitter) throws Exception {

        long retUniqueID =  repository.repository.insert(track);

        // Only a positive row id counts as success; 0 or a negative value such as -1 fails with an
        // SQLDataException wrapped in a Throwable.
        if(retUniqueID > 0) {
            emitter.onSuccess(Long.valueOf(retUniqueID));
        } else {
            emitter.onError(new Throwable(new SQLDataException("Failed to save data")));
        }
    }

}
