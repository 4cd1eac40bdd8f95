/*
 * Stores and reads MacroInfo rows in macro_config_table through Room, and wraps each operation in
 * an RxJava Completable or Single so that no SQL runs until something subscribes. The constructor
 * builds three statement adapters on one shared RoomDatabase: one inserts, one deletes by id and
 * one updates by id. Each of the three write methods runs one adapter inside its own transaction.
 * The read methods bind their arguments into a pooled RoomSQLiteQuery when they are called, not
 * when subscribed. The query then runs on every subscription, and each cursor row becomes a new
 * MacroInfo, with columns found by name. The query goes back to Room's pool only when the callable
 * holding it is finalized.
 */
package com.quavetro.platform.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.quavetro.platform.db.entity.MacroInfo;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses compiler warnings for the anonymous adapter and callable classes below; it has no
 * effect at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MacroInfoDao_Impl implements MacroInfoDao {
  // Database shared by all adapters and queries; it supplies transactions and runs the cursor
  // queries.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by addMacroConfig for every insert.
  private final EntityInsertionAdapter<MacroInfo> __insertionAdapterOfMacroInfo;

  // Used only by deleteMacro; it matches rows by id alone.
  private final EntityDeletionOrUpdateAdapter<MacroInfo> __deletionAdapterOfMacroInfo;

  // Used only by updateMacro; it rewrites every column of the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<MacroInfo> __updateAdapterOfMacroInfo;

  // The adapters only hold their SQL and binding logic, so constructing this object runs no
  // statement against the database.
  public MacroInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMacroInfo = new EntityInsertionAdapter<MacroInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR IGNORE skips a row that breaks a table constraint, such as an existing id,
        // without raising an error, so addMacroConfig still completes. nullif(?, 0) turns an id of
        // 0 into NULL: a MacroInfo with id 0 is written with a NULL id, while id 7 is written as
        // 7.
        return "INSERT OR IGNORE INTO `macro_config_table` (`id`,`name`,`mac`,`configId`,`project`,`productName`,`specification`,`configMode`,`macros`,`bursts`,`trigger`,`rocker`,`mappings`,`light`,`kinect`,`vibration`,`createTime`,`positionLight`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final MacroInfo value) {
        // Bind positions 1 to 18 must follow the column order listed in createQuery; adding or
        // moving a column means renumbering every later bind.
        stmt.bindLong(1, value.getId());
        // Nullable string fields go through bindNull because a statement cannot bind a Java null
        // as a string.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getMac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMac());
        }
        // Integer fields such as configId and configMode are bound as SQLite integers with
        // bindLong and have no null branch.
        stmt.bindLong(4, value.getConfigId());
        if (value.getProject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProject());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductName());
        }
        if (value.getSpecification() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSpecification());
        }
        stmt.bindLong(8, value.getConfigMode());
        if (value.getMacros() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMacros());
        }
        if (value.getBursts() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBursts());
        }
        if (value.getTrigger() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrigger());
        }
        if (value.getRocker() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRocker());
        }
        if (value.getMappings() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMappings());
        }
        if (value.getLight() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLight());
        }
        if (value.getKinect() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getKinect());
        }
        if (value.getVibration() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVibration());
        }
        // createTime is a long and is bound as is, so values above the int range keep their full
        // precision.
        stmt.bindLong(17, value.getCreateTime());
        if (value.getPositionLight() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPositionLight());
        }
      }
    };
    // The delete binds only the id, so the other fields of the MacroInfo passed in are ignored;
    // any object with the right id removes the row.
    this.__deletionAdapterOfMacroInfo = new EntityDeletionOrUpdateAdapter<MacroInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `macro_config_table` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final MacroInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter uses the same bind order as the insert, plus one extra parameter for the
    // WHERE clause.
    this.__updateAdapterOfMacroInfo = new EntityDeletionOrUpdateAdapter<MacroInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict stop the statement and raise an error
        // instead of skipping the row. WHERE id = ? picks the row, and SET id = ? rewrites it with
        // the same value.
        return "UPDATE OR ABORT `macro_config_table` SET `id` = ?,`name` = ?,`mac` = ?,`configId` = ?,`project` = ?,`productName` = ?,`specification` = ?,`configMode` = ?,`macros` = ?,`bursts` = ?,`trigger` = ?,`rocker` = ?,`mappings` = ?,`light` = ?,`kinect` = ?,`vibration` = ?,`createTime` = ?,`positionLight` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final MacroInfo value) {
        // Parameters 1 to 18 fill the SET list in column order and parameter 19 fills the WHERE
        // clause.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getMac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMac());
        }
        stmt.bindLong(4, value.getConfigId());
        if (value.getProject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProject());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductName());
        }
        if (value.getSpecification() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSpecification());
        }
        stmt.bindLong(8, value.getConfigMode());
        if (value.getMacros() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMacros());
        }
        if (value.getBursts() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBursts());
        }
        if (value.getTrigger() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrigger());
        }
        if (value.getRocker() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRocker());
        }
        if (value.getMappings() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMappings());
        }
        if (value.getLight() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLight());
        }
        if (value.getKinect() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getKinect());
        }
        if (value.getVibration() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVibration());
        }
        stmt.bindLong(17, value.getCreateTime());
        if (value.getPositionLight() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPositionLight());
        }
        // Parameter 19 takes getId again, so the row chosen equals the id written at parameter 1.
        // An update therefore cannot move a row to a new id; a MacroInfo whose id has no row
        // changes nothing and yields 0.
        stmt.bindLong(19, value.getId());
      }
    };
  }

  // Completable.fromCallable defers the insert until subscription and runs it again on each new
  // subscription.
  @Override
  public Completable addMacroConfig(final MacroInfo macro) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The transaction covers the single insert, so a failure inside the adapter leaves the
        // table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMacroInfo.insert(macro);
          // Marked successful only after insert returns without throwing; if it throws, this line
          // is skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on success and on failure alike, so a begun transaction is never left open on
          // this thread.
          __db.endTransaction();
        }
      }
    });
  }

  // Emits the number of rows deleted: 1 when a row with that id existed, 0 when none did.
  @Override
  public Single<Integer> deleteMacro(final MacroInfo macro) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id, runs the DELETE and returns the count of changed rows, which
          // becomes the emitted value.
          int _total = __deletionAdapterOfMacroInfo.handle(macro);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Emits this project's rows, newest createTime first. A null project binds NULL, and project =
  // NULL never matches in SQL, so the list is empty.
  @Override
  public Single<List<MacroInfo>> getAllConfig(final String project) {
    final String _sql = "select * from macro_config_table where project =? order by createTime desc";
    // acquire takes a statement from Room's shared pool sized for one argument; it is released
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound now, at call time, so every subscription to the returned Single
    // queries the same project.
    if (project == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project);
    }
    // RxRoom.createSingle runs the callable on each subscription and delivers either the list or
    // the thrown error.
    return RxRoom.createSingle(new Callable<List<MacroInfo>>() {
      @Override
      @Nullable
      public List<MacroInfo> call() throws Exception {
        // The final false runs the query without a cancellation signal; it is executed fresh on
        // each call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of columns in select * does not matter; a
          // missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfSpecification = CursorUtil.getColumnIndexOrThrow(_cursor, "specification");
          final int _cursorIndexOfConfigMode = CursorUtil.getColumnIndexOrThrow(_cursor, "configMode");
          final int _cursorIndexOfMacros = CursorUtil.getColumnIndexOrThrow(_cursor, "macros");
          final int _cursorIndexOfBursts = CursorUtil.getColumnIndexOrThrow(_cursor, "bursts");
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
          final int _cursorIndexOfRocker = CursorUtil.getColumnIndexOrThrow(_cursor, "rocker");
          final int _cursorIndexOfMappings = CursorUtil.getColumnIndexOrThrow(_cursor, "mappings");
          final int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
          final int _cursorIndexOfKinect = CursorUtil.getColumnIndexOrThrow(_cursor, "kinect");
          final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfPositionLight = CursorUtil.getColumnIndexOrThrow(_cursor, "positionLight");
          // Sized from the row count so the list does not have to grow; with no matching rows it
          // stays empty and is still returned, not treated as an error.
          final List<MacroInfo> _result = new ArrayList<MacroInfo>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once and
          // skips the body when there are none.
          while (_cursor.moveToNext()) {
            final MacroInfo _item;
            _item = new MacroInfo();
            // id, configId and configMode are read with getInt and have no null branch, unlike the
            // string columns.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.setName(null);
            } else {
              _item.setName(_cursor.getString(_cursorIndexOfName));
            }
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _item.setMac(null);
            } else {
              _item.setMac(_cursor.getString(_cursorIndexOfMac));
            }
            _item.setConfigId(_cursor.getInt(_cursorIndexOfConfigId));
            if (_cursor.isNull(_cursorIndexOfProject)) {
              _item.setProject(null);
            } else {
              _item.setProject(_cursor.getString(_cursorIndexOfProject));
            }
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _item.setProductName(null);
            } else {
              _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
            }
            if (_cursor.isNull(_cursorIndexOfSpecification)) {
              _item.setSpecification(null);
            } else {
              _item.setSpecification(_cursor.getString(_cursorIndexOfSpecification));
            }
            _item.setConfigMode(_cursor.getInt(_cursorIndexOfConfigMode));
            if (_cursor.isNull(_cursorIndexOfMacros)) {
              _item.setMacros(null);
            } else {
              _item.setMacros(_cursor.getString(_cursorIndexOfMacros));
            }
            if (_cursor.isNull(_cursorIndexOfBursts)) {
              _item.setBursts(null);
            } else {
              _item.setBursts(_cursor.getString(_cursorIndexOfBursts));
            }
            if (_cursor.isNull(_cursorIndexOfTrigger)) {
              _item.setTrigger(null);
            } else {
              _item.setTrigger(_cursor.getString(_cursorIndexOfTrigger));
            }
            if (_cursor.isNull(_cursorIndexOfRocker)) {
              _item.setRocker(null);
            } else {
              _item.setRocker(_cursor.getString(_cursorIndexOfRocker));
            }
            if (_cursor.isNull(_cursorIndexOfMappings)) {
              _item.setMappings(null);
            } else {
              _item.setMappings(_cursor.getString(_cursorIndexOfMappings));
            }
            if (_cursor.isNull(_cursorIndexOfLight)) {
              _item.setLight(null);
            } else {
              _item.setLight(_cursor.getString(_cursorIndexOfLight));
            }
            if (_cursor.isNull(_cursorIndexOfKinect)) {
              _item.setKinect(null);
            } else {
              _item.setKinect(_cursor.getString(_cursorIndexOfKinect));
            }
            if (_cursor.isNull(_cursorIndexOfVibration)) {
              _item.setVibration(null);
            } else {
              _item.setVibration(_cursor.getString(_cursorIndexOfVibration));
            }
            // createTime is read with getLong to match the long bound on write.
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            if (_cursor.isNull(_cursorIndexOfPositionLight)) {
              _item.setPositionLight(null);
            } else {
              _item.setPositionLight(_cursor.getString(_cursorIndexOfPositionLight));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a read throws; the statement stays
          // bound for later subscriptions.
          _cursor.close();
        }
      }

      // Releasing in finalize, not after call, keeps the bound statement usable for repeated
      // subscriptions until the callable is no longer reachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits how many rows belong to the project; a null project matches nothing and yields 0.
  @Override
  public Single<Integer> getMacroCount(final String project) {
    // count(*) with no GROUP BY yields exactly one row, even when no rows match, so the count is 0
    // rather than an empty result.
    final String _sql = "select count(* ) from macro_config_table where project =? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (project == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst positions on that single row; column 0 is the count itself.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Room's check for an absent result; since count(*) returns one non-null value, the
          // normal result is the count.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the number of rows updated: 1 when the id exists, 0 when it does not; a constraint
  // conflict becomes an error instead.
  @Override
  public Single<Integer> updateMacro(final MacroInfo macro) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all 19 parameters, runs the UPDATE and returns the changed-row count.
          int _total = __updateAdapterOfMacroInfo.handle(macro);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Returns every row of every project. With no ORDER BY, rows come in whatever order SQLite reads
  // them, unlike the project overload, which sorts by createTime.
  @Override
  public Single<List<MacroInfo>> getAllConfig() {
    final String _sql = "select * from macro_config_table";
    // Zero arguments are declared because this SQL has no placeholders, so nothing is bound before
    // the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<MacroInfo>>() {
      @Override
      @Nullable
      public List<MacroInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfSpecification = CursorUtil.getColumnIndexOrThrow(_cursor, "specification");
          final int _cursorIndexOfConfigMode = CursorUtil.getColumnIndexOrThrow(_cursor, "configMode");
          final int _cursorIndexOfMacros = CursorUtil.getColumnIndexOrThrow(_cursor, "macros");
          final int _cursorIndexOfBursts = CursorUtil.getColumnIndexOrThrow(_cursor, "bursts");
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
          final int _cursorIndexOfRocker = CursorUtil.getColumnIndexOrThrow(_cursor, "rocker");
          final int _cursorIndexOfMappings = CursorUtil.getColumnIndexOrThrow(_cursor, "mappings");
          final int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
          final int _cursorIndexOfKinect = CursorUtil.getColumnIndexOrThrow(_cursor, "kinect");
          final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfPositionLight = CursorUtil.getColumnIndexOrThrow(_cursor, "positionLight");
          // Row mapping matches the project overload field for field; a change to the columns must
          // be made in both loops.
          final List<MacroInfo> _result = new ArrayList<MacroInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MacroInfo _item;
            _item = new MacroInfo();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.setName(null);
            } else {
              _item.setName(_cursor.getString(_cursorIndexOfName));
            }
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _item.setMac(null);
            } else {
              _item.setMac(_cursor.getString(_cursorIndexOfMac));
            }
            _item.setConfigId(_cursor.getInt(_cursorIndexOfConfigId));
            if (_cursor.isNull(_cursorIndexOfProject)) {
              _item.setProject(null);
            } else {
              _item.setProject(_cursor.getString(_cursorIndexOfProject));
            }
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _item.setProductName(null);
            } else {
              _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
            }
            if (_cursor.isNull(_cursorIndexOfSpecification)) {
              _item.setSpecification(null);
            } else {
              _item.setSpecification(_cursor.getString(_cursorIndexOfSpecification));
            }
            _item.setConfigMode(_cursor.getInt(_cursorIndexOfConfigMode));
            if (_cursor.isNull(_cursorIndexOfMacros)) {
              _item.setMacros(null);
            } else {
              _item.setMacros(_cursor.getString(_cursorIndexOfMacros));
            }
            if (_cursor.isNull(_cursorIndexOfBursts)) {
              _item.setBursts(null);
            } else {
              _item.setBursts(_cursor.getString(_cursorIndexOfBursts));
            }
            if (_cursor.isNull(_cursorIndexOfTrigger)) {
              _item.setTrigger(null);
            } else {
              _item.setTrigger(_cursor.getString(_cursorIndexOfTrigger));
            }
            if (_cursor.isNull(_cursorIndexOfRocker)) {
              _item.setRocker(null);
            } else {
              _item.setRocker(_cursor.getString(_cursorIndexOfRocker));
            }
            if (_cursor.isNull(_cursorIndexOfMappings)) {
              _item.setMappings(null);
            } else {
              _item.setMappings(_cursor.getString(_cursorIndexOfMappings));
            }
            if (_cursor.isNull(_cursorIndexOfLight)) {
              _item.setLight(null);
            } else {
              _item.setLight(_cursor.getString(_cursorIndexOfLight));
            }
            if (_cursor.isNull(_cursorIndexOfKinect)) {
              _item.setKinect(null);
            } else {
              _item.setKinect(_cursor.getString(_cursorIndexOfKinect));
            }
            if (_cursor.isNull(_cursorIndexOfVibration)) {
              _item.setVibration(null);
            } else {
              _item.setVibration(_cursor.getString(_cursorIndexOfVibration));
            }
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            if (_cursor.isNull(_cursorIndexOfPositionLight)) {
              _item.setPositionLight(null);
            } else {
              _item.setPositionLight(_cursor.getString(_cursorIndexOfPositionLight));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every column maps to a String, int or long that the cursor and statement handle
  // directly, so Room needs no type converters here.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
