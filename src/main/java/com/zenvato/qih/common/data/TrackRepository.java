package com.zenvato.qih.common.data;

import b.b.f_2;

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



    public b.b.b_2 deleteAll(Favorite ...tracks) {

        return b.b.b_2.a(DeleteTracksAction.create(this, tracks));


    }

    public f_2<List<Favorite>> getTracks() {
        return repository.getAll();
    }

    public b.b.j<Favorite> getTrack(long id, String title) {
        return repository.findByRowIdAndTitle(id, title);
    }

    public b.b.s<Long> save(Favorite track) {

      // The insert runs in SaveTrackOnSubscribe.a.
      return  b.b.s.a(SaveTrackOnSubscribe.create(this, track));
    }

}
