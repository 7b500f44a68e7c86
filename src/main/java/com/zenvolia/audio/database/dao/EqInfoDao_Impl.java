/*
 * Stores, removes and reads rows of the eq_info table through a RoomDatabase. Writes go through
 * two adapters built once in the constructor. One binds all six columns into an INSERT OR REPLACE,
 * and the other binds device_tag and custom_index into a DELETE; each write runs inside its own
 * transaction. The two readers run a SELECT, find each column's index by name, and copy every row
 * onto a new EqInfoEntity, turning the 0/1 is_custom value into a boolean and the freq and gain
 * strings into lists through Converters. Readers close the cursor and release the pooled query in
 * a finally block, so neither is left open when mapping throws.
 */
package com.zenvolia.audio.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvolia.audio.database.Converters;
import com.zenvolia.audio.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EqInfoDao_Impl implements EqInfoDao {
  private final RoomDatabase __db;

  /**
   * Reused for every addEqInfo call; because the statement says OR REPLACE, a row that breaks a
   * uniqueness constraint of the table replaces the stored row instead of raising an error.
   */
  private final EntityInsertionAdapter<EqInfoEntity> __insertionAdapterOfEqInfoEntity;

  /**
   * Only device_tag and custom_index reach the DELETE, so the name, freq and gain of the entity
   * passed in play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<EqInfoEntity> __deletionAdapterOfEqInfoEntity;

  public EqInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    __insertionAdapterOfEqInfoEntity = new EntityInsertionAdapter<EqInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders are numbered 1 to 6 in column order, and bind below must use the
        // same numbers.
        return "INSERT OR REPLACE INTO `eq_info` (`device_tag`,`name`,`is_custom`,`custom_index`,`freq`,`gain`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqInfoEntity value) {
        // A null tag is bound with bindNull, so the column gets SQL NULL.
        if (value.getDeviceTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceTag());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // is_custom is kept as an integer, 1 for true and 0 for false; the readers treat any
        // nonzero value as true.
        final int _tmp = value.isCustom() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getCustomIndex());
        // The freq list is stored as the string Converters makes from it; if that string is null
        // the column is NULL.
        final String _tmp_1 = Converters.listIntToStr(value.getFreq());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.listFloatToStr(value.getGain());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
      }
    };
    __deletionAdapterOfEqInfoEntity = new EntityDeletionOrUpdateAdapter<EqInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `eq_info` WHERE `device_tag` = ? AND `custom_index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqInfoEntity value) {
        // A null tag is bound as NULL, and since NULL = NULL is not true in SQL, such an entity
        // matches no row and nothing is deleted.
        if (value.getDeviceTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceTag());
        }
        stmt.bindLong(2, value.getCustomIndex());
      }
    };
  }

  @Override
  public void addEqInfo(final EqInfoEntity eqInfoEntity) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns normally, so endTransaction
    // in finally commits on success and rolls back when the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEqInfoEntity.insert(eqInfoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeEqInfo(final EqInfoEntity eqInfoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this entity; when no row matches, nothing changes and no error
      // is raised.
      __deletionAdapterOfEqInfoEntity.handle(eqInfoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EqInfoEntity> getEqInfoList() {
    final String _sql = "SELECT * FROM eq_info";
    // The query has no placeholders, hence 0 arguments; the pooled statement is given back by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop, so the column order that SELECT *
      // yields does not matter; a missing column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "device_tag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
      final int _cursorIndexOfCustomIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_index");
      final int _cursorIndexOfFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "freq");
      final int _cursorIndexOfGain = CursorUtil.getColumnIndexOrThrow(_cursor, "gain");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<EqInfoEntity> _result = new ArrayList<EqInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EqInfoEntity _item;
        _item = new EqInfoEntity();
        final String _tmpDeviceTag;
        if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
          _tmpDeviceTag = null;
        } else {
          _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
        }
        _item.setDeviceTag(_tmpDeviceTag);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpIsCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        // For example, a stored 1 reads as true and a stored 0 as false.
        _tmpIsCustom = _tmp != 0;
        _item.setCustom(_tmpIsCustom);
        _item.setCustomIndex(_cursor.getInt(_cursorIndexOfCustomIndex));
        final String _tmpFreq;
        if (_cursor.isNull(_cursorIndexOfFreq)) {
          _tmpFreq = null;
        } else {
          _tmpFreq = _cursor.getString(_cursorIndexOfFreq);
        }
        // A NULL freq column is passed to Converters as null, and whatever it returns becomes the
        // entity's list.
        _item.setFreq(Converters.strToListInt(_tmpFreq));
        final String _tmpGain;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmpGain = null;
        } else {
          _tmpGain = _cursor.getString(_cursorIndexOfGain);
        }
        _item.setGain(Converters.strToListFloat(_tmpGain));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, closing the cursor before handing the statement back to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EqInfoEntity getEqInfo(final String deviceTag, final int index) {
    final String _sql = "SELECT * FROM eq_info WHERE device_tag = ? and custom_index = ?";
    // Two arguments, bound below in placeholder order: deviceTag at 1, index at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null deviceTag binds NULL, and device_tag = NULL matches no row, so the method then
    // returns null.
    if (deviceTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceTag);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "device_tag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
      final int _cursorIndexOfCustomIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_index");
      final int _cursorIndexOfFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "freq");
      final int _cursorIndexOfGain = CursorUtil.getColumnIndexOrThrow(_cursor, "gain");
      final EqInfoEntity _result;
      // Only the first matching row is read; further matches are ignored, and no match leads to
      // null below.
      if (_cursor.moveToFirst()) {
        _result = new EqInfoEntity();
        final String _tmpDeviceTag;
        if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
          _tmpDeviceTag = null;
        } else {
          _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
        }
        _result.setDeviceTag(_tmpDeviceTag);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final boolean _tmpIsCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        _tmpIsCustom = _tmp != 0;
        _result.setCustom(_tmpIsCustom);
        _result.setCustomIndex(_cursor.getInt(_cursorIndexOfCustomIndex));
        final String _tmpFreq;
        if (_cursor.isNull(_cursorIndexOfFreq)) {
          _tmpFreq = null;
        } else {
          _tmpFreq = _cursor.getString(_cursorIndexOfFreq);
        }
        _result.setFreq(Converters.strToListInt(_tmpFreq));
        final String _tmpGain;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmpGain = null;
        } else {
          _tmpGain = _cursor.getString(_cursorIndexOfGain);
        }
        _result.setGain(Converters.strToListFloat(_tmpGain));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO asks for no extra type converters, so an empty list is returned.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
