/*
 * Implements EquipmentDao on a RoomDatabase. The constructor builds three statement adapters that
 * bind an Equipment's 17 fields, or just its dbId, to INSERT, UPDATE and DELETE SQL, and the write
 * methods run those adapters inside a database transaction wrapped in a Completable or Single.
 * Read methods acquire a pooled RoomSQLiteQuery when called, run it each time the returned Single
 * is subscribed, copy cursor rows into Equipment objects by column name, and give the query back
 * to the pool when the callable is finalized. The two single-value reads fail with
 * EmptyResultSetException when there is no value to emit.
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

import com.quavetro.platform.db.entity.Equipment;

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
 * An instance holds one database and its three write adapters; the returned Completable or Single
 * objects run their SQL only when subscribed, so calling a method without subscribing changes
 * nothing in the table.
 */
public final class EquipmentDao_Impl implements EquipmentDao {
    /**
     * Database that every adapter and query runs against; the write methods open and close their
     * transactions on it.
     */
    private final RoomDatabase __db;

    /**
     * Runs the INSERT built in the constructor for one Equipment at a time; only addEquipment uses
     * it.
     */
    private final EntityInsertionAdapter<Equipment> __insertionAdapterOfEquipment;

    /**
     * Deletes by dbId alone; every other field of the passed entity is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<Equipment> __deletionAdapterOfEquipment;

    /**
     * Rewrites every column of the row whose dbId equals the entity's dbId.
     */
    private final EntityDeletionOrUpdateAdapter<Equipment> __updateAdapterOfEquipment;

    /**
     * Only stores the database and builds the adapters; no SQL runs here.
     */
    public EquipmentDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // The statement text and the bind order below must stay in step: parameter n fills the
        // n-th column in the INSERT list.
        this.__insertionAdapterOfEquipment = new EntityInsertionAdapter<Equipment>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint violation throw, which addEquipment's transaction
                // rolls back and its Completable reports as an error. nullif(?, 0) sends a dbId of
                // 0 as NULL, so an entity whose dbId is still 0 does not store the literal key 0,
                // while a nonzero dbId is inserted as given.
                return "INSERT OR ABORT INTO `equipment_table` (`dbId`,`id`,`name`,`specification`,`mac`,`orgId`,`logo`,`project`,`remark`,`createTime`,`configContent`,`btName`,`isContact`,`isMultiHandle`,`matchBtName`,`matchProject`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final Equipment entity) {
                // dbId and id are bound with bindLong and without any null check.
                statement.bindLong(1, entity.getDbId());
                statement.bindLong(2, entity.getId());
                // Each String field gets bindNull when it is null, so bindString only ever
                // receives text; the row then holds SQL NULL, which the read methods turn back
                // into a null field.
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getSpecification() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSpecification());
                }
                if (entity.getMac() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMac());
                }
                if (entity.getOrgId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getOrgId());
                }
                if (entity.getLogo() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLogo());
                }
                if (entity.getProject() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getProject());
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getRemark());
                }
                // createTime is stored as a number; getAllEquipment sorts on this column with the
                // largest value first.
                statement.bindLong(10, entity.getCreateTime());
                if (entity.getConfigContent() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getConfigContent());
                }
                if (entity.getBtName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getBtName());
                }
                // isContact and isMultiHandle are stored as integers, and the read methods bring
                // them back with getInt.
                statement.bindLong(13, entity.getIsContact());
                statement.bindLong(14, entity.getIsMultiHandle());
                if (entity.getMatchBtName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getMatchBtName());
                }
                if (entity.getMatchProject() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getMatchProject());
                }
                // type is the 17th and last parameter, matching the 17th column in the INSERT
                // list.
                statement.bindLong(17, entity.getType());
            }
        };
        // Same pattern as the insert adapter, but only the key is bound.
        this.__deletionAdapterOfEquipment = new EntityDeletionOrUpdateAdapter<Equipment>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // An entity whose dbId matches no row deletes nothing, and handle then returns 0.
                return "DELETE FROM `equipment_table` WHERE `dbId` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final Equipment entity) {
                statement.bindLong(1, entity.getDbId());
            }
        };
        // Binds 18 parameters: the 17 SET values in column order, then the dbId again for the
        // WHERE clause.
        this.__updateAdapterOfEquipment = new EntityDeletionOrUpdateAdapter<Equipment>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT throws on a constraint violation; an entity whose dbId matches no row
                // changes nothing and raises no error.
                return "UPDATE OR ABORT `equipment_table` SET `dbId` = ?,`id` = ?,`name` = ?,`specification` = ?,`mac` = ?,`orgId` = ?,`logo` = ?,`project` = ?,`remark` = ?,`createTime` = ?,`configContent` = ?,`btName` = ?,`isContact` = ?,`isMultiHandle` = ?,`matchBtName` = ?,`matchProject` = ?,`type` = ? WHERE `dbId` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final Equipment entity) {
                // Indices 1 to 17 mirror the insert adapter's bindings exactly, so a new column
                // must be added to both adapters at the same position.
                statement.bindLong(1, entity.getDbId());
                statement.bindLong(2, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getSpecification() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSpecification());
                }
                if (entity.getMac() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMac());
                }
                if (entity.getOrgId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getOrgId());
                }
                if (entity.getLogo() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLogo());
                }
                if (entity.getProject() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getProject());
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getRemark());
                }
                statement.bindLong(10, entity.getCreateTime());
                if (entity.getConfigContent() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getConfigContent());
                }
                if (entity.getBtName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getBtName());
                }
                statement.bindLong(13, entity.getIsContact());
                statement.bindLong(14, entity.getIsMultiHandle());
                if (entity.getMatchBtName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getMatchBtName());
                }
                if (entity.getMatchProject() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getMatchProject());
                }
                statement.bindLong(17, entity.getType());
                // Parameter 18 feeds WHERE dbId = ?; because SET dbId receives the same value,
                // this update never changes a row's key.
                statement.bindLong(18, entity.getDbId());
            }
        };
    }

    /**
     * Each subscription runs the insert again in its own transaction, so subscribing twice
     * attempts two inserts.
     */
    @Override
    public Completable addEquipment(final Equipment equipment) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                // Begin, mark successful, then end in finally: if insert throws,
                // setTransactionSuccessful is skipped, endTransaction rolls the insert back, and
                // the exception reaches the Completable's onError.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEquipment.insert(equipment);
                    __db.setTransactionSuccessful();
                    // Completable.fromCallable ignores the returned value, so null here just
                    // signals completion.
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Emits the number of rows whose dbId equals the entity's, for example 0 when no row matched.
     */
    @Override
    public Single<Integer> deleteEquipment(final Equipment equipment) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                // _total starts at 0 and adds the count from handle, so a missing row yields 0
                // rather than an error.
                int _total = 0;
                __db.beginTransaction();
                try {
                    _total +=__deletionAdapterOfEquipment.handle(equipment);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * An empty table yields an empty list, not an error.
     */
    @Override
    public Single<List<Equipment>> getAllEquipment() {
        final String _sql = "select * from equipment_table order by createTime desc";
        // Takes a zero-argument RoomSQLiteQuery from Room's shared pool when this method is
        // called, not on subscription, and every subscription to the returned Single reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom.createSingle runs call() on each subscription and emits its result.
        return RxRoom.createSingle(new Callable<List<Equipment>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            @Nullable
            public List<Equipment> call() throws Exception {
                // The cursor is closed in finally, even when reading a column or mapping a row
                // throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once per run, so the table's column order does
                    // not matter; a missing column throws IllegalArgumentException before any row
                    // is read.
                    final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSpecification = CursorUtil.getColumnIndexOrThrow(_cursor, "specification");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
                    final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfConfigContent = CursorUtil.getColumnIndexOrThrow(_cursor, "configContent");
                    final int _cursorIndexOfBtName = CursorUtil.getColumnIndexOrThrow(_cursor, "btName");
                    final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isContact");
                    final int _cursorIndexOfIsMultiHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiHandle");
                    final int _cursorIndexOfMatchBtName = CursorUtil.getColumnIndexOrThrow(_cursor, "matchBtName");
                    final int _cursorIndexOfMatchProject = CursorUtil.getColumnIndexOrThrow(_cursor, "matchProject");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Sized from getCount so the list does not regrow while filling; with 0 rows
                    // the loop body never runs.
                    final List<Equipment> _result = new ArrayList<Equipment>(_cursor.getCount());
                    // Rows arrive in the query's descending createTime order and are appended in
                    // that order, so index 0 holds the largest createTime.
                    while (_cursor.moveToNext()) {
                        final Equipment _item;
                        _item = new Equipment();
                        final int _tmpDbId;
                        // Integer columns are read with getInt and have no null branch, unlike the
                        // String columns below, which keep a NULL as a null field.
                        _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
                        _item.setDbId(_tmpDbId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpSpecification;
                        if (_cursor.isNull(_cursorIndexOfSpecification)) {
                            _tmpSpecification = null;
                        } else {
                            _tmpSpecification = _cursor.getString(_cursorIndexOfSpecification);
                        }
                        _item.setSpecification(_tmpSpecification);
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        _item.setMac(_tmpMac);
                        final String _tmpOrgId;
                        if (_cursor.isNull(_cursorIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                        }
                        _item.setOrgId(_tmpOrgId);
                        final String _tmpLogo;
                        if (_cursor.isNull(_cursorIndexOfLogo)) {
                            _tmpLogo = null;
                        } else {
                            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                        }
                        _item.setLogo(_tmpLogo);
                        final String _tmpProject;
                        if (_cursor.isNull(_cursorIndexOfProject)) {
                            _tmpProject = null;
                        } else {
                            _tmpProject = _cursor.getString(_cursorIndexOfProject);
                        }
                        _item.setProject(_tmpProject);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _tmpRemark = null;
                        } else {
                            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _item.setRemark(_tmpRemark);
                        final long _tmpCreateTime;
                        // createTime is the one column read with getLong, keeping its full 64-bit
                        // range.
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpConfigContent;
                        if (_cursor.isNull(_cursorIndexOfConfigContent)) {
                            _tmpConfigContent = null;
                        } else {
                            _tmpConfigContent = _cursor.getString(_cursorIndexOfConfigContent);
                        }
                        _item.setConfigContent(_tmpConfigContent);
                        final String _tmpBtName;
                        if (_cursor.isNull(_cursorIndexOfBtName)) {
                            _tmpBtName = null;
                        } else {
                            _tmpBtName = _cursor.getString(_cursorIndexOfBtName);
                        }
                        _item.setBtName(_tmpBtName);
                        final int _tmpIsContact;
                        _tmpIsContact = _cursor.getInt(_cursorIndexOfIsContact);
                        _item.setIsContact(_tmpIsContact);
                        final int _tmpIsMultiHandle;
                        _tmpIsMultiHandle = _cursor.getInt(_cursorIndexOfIsMultiHandle);
                        _item.setIsMultiHandle(_tmpIsMultiHandle);
                        final String _tmpMatchBtName;
                        if (_cursor.isNull(_cursorIndexOfMatchBtName)) {
                            _tmpMatchBtName = null;
                        } else {
                            _tmpMatchBtName = _cursor.getString(_cursorIndexOfMatchBtName);
                        }
                        _item.setMatchBtName(_tmpMatchBtName);
                        final String _tmpMatchProject;
                        if (_cursor.isNull(_cursorIndexOfMatchProject)) {
                            _tmpMatchProject = null;
                        } else {
                            _tmpMatchProject = _cursor.getString(_cursorIndexOfMatchProject);
                        }
                        _item.setMatchProject(_tmpMatchProject);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Single<Equipment> queryEquipment(final String project) {
        final String _sql = "select * from equipment_table where project = ?";
        // One argument slot, bound right away, so every subscription queries the project passed at
        // call time.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null project binds NULL, and project = NULL is never true in SQL, so a null argument
        // always ends in EmptyResultSetException, even when some rows have a NULL project.
        if (project == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, project);
        }
        // Same pooled-query lifecycle as getAllEquipment: run on each subscription, released in
        // finalize.
        return RxRoom.createSingle(new Callable<Equipment>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            @Nullable
            public Equipment call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSpecification = CursorUtil.getColumnIndexOrThrow(_cursor, "specification");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
                    final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfConfigContent = CursorUtil.getColumnIndexOrThrow(_cursor, "configContent");
                    final int _cursorIndexOfBtName = CursorUtil.getColumnIndexOrThrow(_cursor, "btName");
                    final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isContact");
                    final int _cursorIndexOfIsMultiHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiHandle");
                    final int _cursorIndexOfMatchBtName = CursorUtil.getColumnIndexOrThrow(_cursor, "matchBtName");
                    final int _cursorIndexOfMatchProject = CursorUtil.getColumnIndexOrThrow(_cursor, "matchProject");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final Equipment _result;
                    // Only the first row is mapped; if several rows share the project, the query
                    // has no ORDER BY, so whichever row SQLite returns first is used.
                    if (_cursor.moveToFirst()) {
                        _result = new Equipment();
                        final int _tmpDbId;
                        _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
                        _result.setDbId(_tmpDbId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpSpecification;
                        if (_cursor.isNull(_cursorIndexOfSpecification)) {
                            _tmpSpecification = null;
                        } else {
                            _tmpSpecification = _cursor.getString(_cursorIndexOfSpecification);
                        }
                        _result.setSpecification(_tmpSpecification);
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        _result.setMac(_tmpMac);
                        final String _tmpOrgId;
                        if (_cursor.isNull(_cursorIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                        }
                        _result.setOrgId(_tmpOrgId);
                        final String _tmpLogo;
                        if (_cursor.isNull(_cursorIndexOfLogo)) {
                            _tmpLogo = null;
                        } else {
                            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                        }
                        _result.setLogo(_tmpLogo);
                        final String _tmpProject;
                        if (_cursor.isNull(_cursorIndexOfProject)) {
                            _tmpProject = null;
                        } else {
                            _tmpProject = _cursor.getString(_cursorIndexOfProject);
                        }
                        _result.setProject(_tmpProject);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _tmpRemark = null;
                        } else {
                            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        _result.setRemark(_tmpRemark);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _result.setCreateTime(_tmpCreateTime);
                        final String _tmpConfigContent;
                        if (_cursor.isNull(_cursorIndexOfConfigContent)) {
                            _tmpConfigContent = null;
                        } else {
                            _tmpConfigContent = _cursor.getString(_cursorIndexOfConfigContent);
                        }
                        _result.setConfigContent(_tmpConfigContent);
                        final String _tmpBtName;
                        if (_cursor.isNull(_cursorIndexOfBtName)) {
                            _tmpBtName = null;
                        } else {
                            _tmpBtName = _cursor.getString(_cursorIndexOfBtName);
                        }
                        _result.setBtName(_tmpBtName);
                        final int _tmpIsContact;
                        _tmpIsContact = _cursor.getInt(_cursorIndexOfIsContact);
                        _result.setIsContact(_tmpIsContact);
                        final int _tmpIsMultiHandle;
                        _tmpIsMultiHandle = _cursor.getInt(_cursorIndexOfIsMultiHandle);
                        _result.setIsMultiHandle(_tmpIsMultiHandle);
                        final String _tmpMatchBtName;
                        if (_cursor.isNull(_cursorIndexOfMatchBtName)) {
                            _tmpMatchBtName = null;
                        } else {
                            _tmpMatchBtName = _cursor.getString(_cursorIndexOfMatchBtName);
                        }
                        _result.setMatchBtName(_tmpMatchBtName);
                        final String _tmpMatchProject;
                        if (_cursor.isNull(_cursorIndexOfMatchProject)) {
                            _tmpMatchProject = null;
                        } else {
                            _tmpMatchProject = _cursor.getString(_cursorIndexOfMatchProject);
                        }
                        _result.setMatchProject(_tmpMatchProject);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result.setType(_tmpType);
                    } else {
                        // No matching row leaves _result null, which falls through to the
                        // exception below, since a Single cannot emit null.
                        _result = null;
                    }
                    // The message carries the SQL text with its ? placeholder, not the bound
                    // project value.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Single<Integer> queryEquipmentCount() {
        // COUNT(*) returns exactly one row even for an empty table, so an empty table emits 0
        // rather than an error.
        final String _sql = "SELECT COUNT(*) FROM equipment_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // The count is read from column index 0, the only column this query
                        // returns.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    // A null can come only from a missing row or a NULL in column 0; either case
                    // raises EmptyResultSetException.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs the update adapter in a transaction the same way addEquipment runs its insert; the
     * changed-row count from handle is discarded, so updating an entity whose dbId is absent still
     * completes normally.
     */
    @Override
    public Completable updateEquipment(final Equipment equipment) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfEquipment.handle(equipment);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Reports that this DAO needs no type converter classes; every field is bound and read as a
     * plain int, long or String.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
