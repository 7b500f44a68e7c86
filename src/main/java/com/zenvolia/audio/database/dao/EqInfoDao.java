/*
 * Room data access for saved equalizer presets in eq_info: insert-or-replace, delete, list all,
 * and look up one row by device tag and custom index.
 */
package com.zenvolia.audio.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zenvolia.audio.database.entity.EqInfoEntity;

import java.util.List;

@Dao
public interface EqInfoDao {
    /**
     * Because device_tag plus custom_index is the primary key, saving a preset with an existing
     * pair overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addEqInfo(EqInfoEntity eqInfoEntity);

    @Delete
    void removeEqInfo(EqInfoEntity eqInfoEntity);

    @Query("SELECT * FROM eq_info")
    List<EqInfoEntity> getEqInfoList();

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM eq_info WHERE device_tag = :deviceTag and custom_index = :index")
    EqInfoEntity getEqInfo(String deviceTag, int index);
}
