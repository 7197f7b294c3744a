/*
 * Exposes Favorite storage as Rx types. Reads come straight from FavoriteDao, while save and
 * deleteAll defer their DAO calls to SaveTrackOnSubscribe and DeleteTracksAction, which run only
 * when the returned Single or Completable is subscribed.
 */
package com.zenvato.qih.common.data;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.zenvato.qih.database.Favorite;
import com.zenvato.qih.database.FavoriteDao;

import java.util.List;

/**
 * Wraps FavoriteDao. save reports the inserted id; deleteAll passes its varargs array on unchanged.
 */
public class TrackRepository {

    final FavoriteDao repository;

    public TrackRepository(FavoriteDao repository) {
        this.repository = repository;
    }



    /**
     * The varargs array is passed on as it is, so a call with no arguments hands the DAO an empty
     * array.
     */
    public Completable deleteAll(Favorite ...tracks) {

        return Completable.fromAction(DeleteTracksAction.create(this, tracks));


    }

    public Flowable<List<Favorite>> getTracks() {
        return repository.getAll();
    }

    public Maybe<Favorite> getTrack(long id, String title) {
        return repository.findByRowIdAndTitle(id, title);
    }

    public Single<Long> save(Favorite track) {

      // The insert runs in SaveTrackOnSubscribe.subscribe.
      return  Single.create(SaveTrackOnSubscribe.create(this, track));
    }

}
