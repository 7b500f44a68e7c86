/*
 * Room database with one entity table for EQ settings, at schema version 1 without schema export.
 * It registers Converters for field types and exposes its DAO through eqInfoDao.
 */
package com.zenvolia.audio.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.zenvolia.audio.database.dao.EqInfoDao;
import com.zenvolia.audio.database.entity.EqInfoEntity;

@Database(entities = {EqInfoEntity.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract EqInfoDao eqInfoDao();
}
