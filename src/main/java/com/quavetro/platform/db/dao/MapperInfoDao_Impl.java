/*
 * Stores and reads MapperInfo rows in the mapper_config_table SQLite table through one
 * RoomDatabase, and exposes every operation as an RxJava Completable or Single whose work runs
 * only when subscribed. The writes use three entity adapters and one shared statement, all built
 * once in the constructor and then reused. Each write runs inside its own transaction, so an
 * exception rolls it back and reaches the subscriber as an error. The reads bind their arguments
 * when the method is called. On subscription they run the query, copy every column of each row
 * onto a fresh MapperInfo by column name, and close the cursor. The mode column links the methods:
 * updateMapperMode clears mode 1 on the other rows of a project, and getSpecialConfig returns mode
 * 2 rows only when a project has no mode 1 row.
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
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavetro.platform.db.entity.MapperInfo;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MapperInfoDao on top of a single RoomDatabase. An instance holds no row data, only
 * statement helpers and the database handle, so one instance can serve any number of
 * subscriptions. Every entity field is bound as a long or a string directly, which is why the
 * converter list at the end of the class is empty.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MapperInfoDao_Impl implements MapperInfoDao {
    // Target of every adapter and query, and the source of the beginTransaction,
    // setTransactionSuccessful and endTransaction calls used by all four write methods.
    private final RoomDatabase __db;

    // Insert helper used only by addMapperConfig. Its SQL ignores conflicting rows and turns an id
    // of 0 into NULL.
    private final EntityInsertionAdapter<MapperInfo> __insertionAdapterOfMapperInfo;

    // Delete helper keyed on id alone and used only by deleteMapper.
    private final EntityDeletionOrUpdateAdapter<MapperInfo> __deletionAdapterOfMapperInfo;

    // Full-row update helper used only by updateMapper. It rewrites all sixteen columns of the row
    // whose id matches.
    private final EntityDeletionOrUpdateAdapter<MapperInfo> __updateAdapterOfMapperInfo;

    // Reusable compiled statement for updateMapperMode. Every acquire must be followed by a
    // release, or later calls cannot get the statement back for reuse.
    private final SharedSQLiteStatement __preparedStmtOfUpdateMapperMode;

    // Builds all the write helpers against the same database and runs no SQL itself. The table and
    // column names written into each createQuery must match the real table schema, or the write
    // fails when its statement is compiled.
    public MapperInfoDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // The column list and the bind positions below must stay in the same order, because
        // placeholders are filled by position and not by name.
        this.__insertionAdapterOfMapperInfo = new EntityInsertionAdapter<MapperInfo>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR IGNORE skips a row that would break a uniqueness constraint, such as
                // an existing id, instead of raising an error. nullif(?, 0) stores NULL when the
                // bound id is 0. For example, a new MapperInfo left at id 0 is written with NULL
                // in that column, which lets SQLite pick the next key when id is the integer
                // primary key. An object with id 7 is written with 7.
                return "INSERT OR IGNORE INTO `mapper_config_table` (`id`,`name`,`orientation`,`width`,`height`,`gameName`,`packageName`,`project`,`specification`,`productName`,`type`,`configId`,`buttons`,`macros`,`mode`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final MapperInfo value) {
                // This value feeds nullif, so an id of 0 here means the database chooses the id.
                stmt.bindLong(1, value.getId());
                // Each text field is tested for null first, so a null field is stored as SQL NULL
                // rather than being passed to bindString. The same pattern repeats for gameName,
                // packageName, project, specification, productName, buttons and macros.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // orientation, width and height are int fields, and bindLong widens each one to a
                // long with no loss.
                stmt.bindLong(3, value.getOrientation());
                stmt.bindLong(4, value.getWidth());
                stmt.bindLong(5, value.getHeight());
                if (value.getGameName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGameName());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPackageName());
                }
                if (value.getProject() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getProject());
                }
                if (value.getSpecification() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSpecification());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getProductName());
                }
                // type and configId are also ints widened through bindLong and are never stored as
                // NULL.
                stmt.bindLong(11, value.getType());
                stmt.bindLong(12, value.getConfigId());
                if (value.getButtons() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getButtons());
                }
                if (value.getMacros() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMacros());
                }
                // The queries test mode against 0, 1 and 2 and against caller-supplied values, so
                // whatever the caller sets here decides which reads return this row later.
                stmt.bindLong(15, value.getMode());
                // createTime is a long, is stored unchanged, and is the sort key for several of
                // the reads below.
                stmt.bindLong(16, value.getCreateTime());
            }
        };
        // Removes one row per entity passed in, matched only by its id.
        this.__deletionAdapterOfMapperInfo = new EntityDeletionOrUpdateAdapter<MapperInfo>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Only the id is compared, so all other fields of the passed MapperInfo are
                // ignored. An object whose id matches no row deletes nothing and is not an error.
                return "DELETE FROM `mapper_config_table` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final MapperInfo value) {
                // The single placeholder takes the entity's id as a long.
                stmt.bindLong(1, value.getId());
            }
        };
        // Writes every column of an existing row back from the entity, found by its id.
        this.__updateAdapterOfMapperInfo = new EntityDeletionOrUpdateAdapter<MapperInfo>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation fail this statement and undo its
                // changes, and updateMapper then delivers that failure as an error. The WHERE id
                // uses the same id that the SET list writes, so the row is found by the object's
                // current id and that id stays as it is.
                return "UPDATE OR ABORT `mapper_config_table` SET `id` = ?,`name` = ?,`orientation` = ?,`width` = ?,`height` = ?,`gameName` = ?,`packageName` = ?,`project` = ?,`specification` = ?,`productName` = ?,`type` = ?,`configId` = ?,`buttons` = ?,`macros` = ?,`mode` = ?,`createTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final MapperInfo value) {
                // Positions 1 to 16 repeat the insert binding. Here the id is bound directly, with
                // no nullif, because the row must already exist for the update to match it.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getOrientation());
                stmt.bindLong(4, value.getWidth());
                stmt.bindLong(5, value.getHeight());
                if (value.getGameName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGameName());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPackageName());
                }
                if (value.getProject() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getProject());
                }
                if (value.getSpecification() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSpecification());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getProductName());
                }
                stmt.bindLong(11, value.getType());
                stmt.bindLong(12, value.getConfigId());
                if (value.getButtons() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getButtons());
                }
                if (value.getMacros() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMacros());
                }
                stmt.bindLong(15, value.getMode());
                stmt.bindLong(16, value.getCreateTime());
                // Position 17 is the WHERE clause's id. An unbound placeholder is NULL in SQLite,
                // and id = NULL matches no row, so leaving this out would make every update change
                // nothing.
                stmt.bindLong(17, value.getId());
            }
        };
        // Holds one compiled UPDATE that updateMapperMode acquires, binds, runs and releases on
        // each call.
        this.__preparedStmtOfUpdateMapperMode = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Sets mode to 0 on every mode 1 row of the given project except the row with the
                // given id. Placeholder 1 is the id to keep and placeholder 2 is the project. For
                // example, if rows 3 and 5 of project P are both at mode 1, calling with id 3
                // resets only row 5. The kept row's own mode is not touched by this statement,
                // whatever value it holds.
                final String _query = "update mapper_config_table set mode = 0 where mode = 1  and id !=? and project =?";
                return _query;
            }
        };
    }

    @Override
    public Completable addMapperConfig(final MapperInfo config) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                // setTransactionSuccessful must run before endTransaction in the finally block, or
                // endTransaction rolls the insert back. If insert throws, that call is skipped,
                // the transaction is rolled back, and the exception becomes the Completable's
                // error.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMapperInfo.insert(config);
                    __db.setTransactionSuccessful();
                    // A Void callable has to return null; fromCallable treats this as plain
                    // completion.
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Integer> deleteMapper(final MapperInfo config) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                // handle returns the affected-row count, so with one entity _total is simply that
                // count.
                int _total = 0;
                // The transaction follows the same commit-or-rollback rule as addMapperConfig:
                // only a successful handle call reaches setTransactionSuccessful.
                __db.beginTransaction();
                try {
                    _total +=__deletionAdapterOfMapperInfo.handle(config);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<MapperInfo>> getAllConfig(final String project) {
        final String _sql = "select * from mapper_config_table where project =? order by mode desc,createTime desc";
        // The statement comes from Room's pool, sized for one argument, and is bound now, when the
        // method is called. The query itself runs later, on subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null project is bound as SQL NULL. In SQL, project = NULL is never true, so a null
        // project yields an empty list and never the rows whose project is NULL.
        if (project == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, project);
        }
        // createSingle defers the work until subscription. Each subscription runs the query again
        // with the bindings fixed above, so it sees the rows as they are at that moment.
        return RxRoom.createSingle(new Callable<List<MapperInfo>>() {
            @Override
            @Nullable
            public List<MapperInfo> call() throws Exception {
                // Runs the bound query with no cancellation signal, so it cannot be cancelled once
                // it has started.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column index is looked up by name once, before the loop, so the mapping
                    // does not depend on the column order that select * returns. A column missing
                    // from the result throws here instead of reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
                    final int _cursorIndexOfSpecification = CursorUtil.getColumnIndexOrThrow(_cursor, "specification");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
                    final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
                    final int _cursorIndexOfMacros = CursorUtil.getColumnIndexOrThrow(_cursor, "macros");
                    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    // The capacity is the row count, so the list never has to grow. A project with
                    // no rows gives an empty list, not null and not an error.
                    final List<MapperInfo> _result = new ArrayList<MapperInfo>(_cursor.getCount());
                    // Rows are read in cursor order, so the list keeps the mode-then-time order
                    // from the ORDER BY.
                    while (_cursor.moveToNext()) {
                        final MapperInfo _item;
                        // A fresh MapperInfo is created for each row, so no object is shared
                        // between list entries.
                        _item = new MapperInfo();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        // Text columns are tested with isNull so that a stored NULL comes back as
                        // a Java null, which mirrors how the insert and update bindings stored
                        // nulls.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final int _tmpOrientation;
                        // Numeric columns are read with getInt without a null test, because the
                        // write side always binds a number for them.
                        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                        _item.setOrientation(_tmpOrientation);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        _item.setWidth(_tmpWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        _item.setHeight(_tmpHeight);
                        final String _tmpGameName;
                        if (_cursor.isNull(_cursorIndexOfGameName)) {
                            _tmpGameName = null;
                        } else {
                            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                        }
                        _item.setGameName(_tmpGameName);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        _item.setPackageName(_tmpPackageName);
                        final String _tmpProject;
                        if (_cursor.isNull(_cursorIndexOfProject)) {
                            _tmpProject = null;
                        } else {
                            _tmpProject = _cursor.getString(_cursorIndexOfProject);
                        }
                        _item.setProject(_tmpProject);
                        final String _tmpSpecification;
                        if (_cursor.isNull(_cursorIndexOfSpecification)) {
                            _tmpSpecification = null;
                        } else {
                            _tmpSpecification = _cursor.getString(_cursorIndexOfSpecification);
                        }
                        _item.setSpecification(_tmpSpecification);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpConfigId;
                        _tmpConfigId = _cursor.getInt(_cursorIndexOfConfigId);
                        _item.setConfigId(_tmpConfigId);
                        final String _tmpButtons;
                        if (_cursor.isNull(_cursorIndexOfButtons)) {
                            _tmpButtons = null;
                        } else {
                            _tmpButtons = _cursor.getString(_cursorIndexOfButtons);
                        }
                        _item.setButtons(_tmpButtons);
                        final String _tmpMacros;
                        if (_cursor.isNull(_cursorIndexOfMacros)) {
                            _tmpMacros = null;
                        } else {
                            _tmpMacros = _cursor.getString(_cursorIndexOfMacros);
                        }
                        _item.setMacros(_tmpMacros);
                        final int _tmpMode;
                        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                        _item.setMode(_tmpMode);
                        final long _tmpCreateTime;
                        // createTime is the only column read as a long, which matches the long
                        // bound on write.
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        _result.add(_item);
                    }
                    // The cursor is closed in the finally block below even after this return.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a getter
                    // throws part way through.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled statement when the callable is garbage-collected, not after
                // each query. That lets one Single be subscribed many times with the same
                // bindings.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<MapperInfo>> getLocalConfig(final int lastMode,final int mode,
            final String project) {
        final String _sql = "select * from mapper_config_table where (mode =? or mode =?) and project =? order by createTime desc";
        // Three placeholders, bound in SQL order: lastMode, then mode, then project.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, lastMode);
        _argIndex = 2;
        _statement.bindLong(_argIndex, mode);
        _argIndex = 3;
        // The project follows the same rule as the other project filters: null binds NULL and
        // therefore matches no row.
        if (project == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, project);
        }
        return RxRoom.createSingle(new Callable<List<MapperInfo>>() {
            @Override
            @Nullable
            public List<MapperInfo> call() throws Exception {
                // Uses the same query-and-copy steps as getAllConfig(String). Only the WHERE and
                // ORDER BY clauses differ, so any new entity field has to be added to the copy in
                // every read method.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
                    final int _cursorIndexOfSpecification = CursorUtil.getColumnIndexOrThrow(_cursor, "specification");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
                    final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
                    final int _cursorIndexOfMacros = CursorUtil.getColumnIndexOrThrow(_cursor, "macros");
                    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    // If no row has either mode, the result is an empty list rather than an error.
                    final List<MapperInfo> _result = new ArrayList<MapperInfo>(_cursor.getCount());
                    // Iteration order follows createTime descending, so the newest matching row is
                    // first in the list.
                    while (_cursor.moveToNext()) {
                        final MapperInfo _item;
                        _item = new MapperInfo();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        // name and each later text column keep a stored NULL as a Java null.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final int _tmpOrientation;
                        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                        _item.setOrientation(_tmpOrientation);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        _item.setWidth(_tmpWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        _item.setHeight(_tmpHeight);
                        final String _tmpGameName;
                        if (_cursor.isNull(_cursorIndexOfGameName)) {
                            _tmpGameName = null;
                        } else {
                            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                        }
                        _item.setGameName(_tmpGameName);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        _item.setPackageName(_tmpPackageName);
                        final String _tmpProject;
                        if (_cursor.isNull(_cursorIndexOfProject)) {
                            _tmpProject = null;
                        } else {
                            _tmpProject = _cursor.getString(_cursorIndexOfProject);
                        }
                        _item.setProject(_tmpProject);
                        final String _tmpSpecification;
                        if (_cursor.isNull(_cursorIndexOfSpecification)) {
                            _tmpSpecification = null;
                        } else {
                            _tmpSpecification = _cursor.getString(_cursorIndexOfSpecification);
                        }
                        _item.setSpecification(_tmpSpecification);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpConfigId;
                        _tmpConfigId = _cursor.getInt(_cursorIndexOfConfigId);
                        _item.setConfigId(_tmpConfigId);
                        final String _tmpButtons;
                        if (_cursor.isNull(_cursorIndexOfButtons)) {
                            _tmpButtons = null;
                        } else {
                            _tmpButtons = _cursor.getString(_cursorIndexOfButtons);
                        }
                        _item.setButtons(_tmpButtons);
                        final String _tmpMacros;
                        if (_cursor.isNull(_cursorIndexOfMacros)) {
                            _tmpMacros = null;
                        } else {
                            _tmpMacros = _cursor.getString(_cursorIndexOfMacros);
                        }
                        _item.setMacros(_tmpMacros);
                        final int _tmpMode;
                        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                        _item.setMode(_tmpMode);
                        final long _tmpCreateTime;
                        // createTime is read as a long, so no precision is lost on the ordering
                        // key.
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally block releases the cursor whether the copy loop finishes or
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement goes back to the pool only when this callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public Single<Integer> getMapperCount(final String project) {
        final String _sql = "select count(* ) from mapper_config_table where project =? order by createTime desc";
        // One argument, the project, which is bound immediately.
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
                    // moveToFirst is false only when the cursor has no rows. Column 0 is the
                    // single count value.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // The count value is still tested for NULL before being boxed, to keep the
                        // same shape as the other single-value reads.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    // A missing row or a NULL value is turned into EmptyResultSetException,
                    // because an RxJava Single cannot emit null. The Single then fails with that
                    // exception.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the count or the error reaches the subscriber.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled statement once this callable is no longer referenced.
                _statement.release();
            }
        });
    }

    @Override
    public Single<MapperInfo> getMapperInfo(final int id) {
        final String _sql = "select * from mapper_config_table where id =?";
        // The one placeholder is the id, bound as a long.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createSingle(new Callable<MapperInfo>() {
            @Override
            @Nullable
            public MapperInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are still looked up by name even though at most one row is read, so
                    // a schema change is detected here as well.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
                    final int _cursorIndexOfSpecification = CursorUtil.getColumnIndexOrThrow(_cursor, "specification");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
                    final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
                    final int _cursorIndexOfMacros = CursorUtil.getColumnIndexOrThrow(_cursor, "macros");
                    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final MapperInfo _result;
                    // Only the first row is read. If several rows shared the id, the others would
                    // be ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new MapperInfo();
                        // Here values go straight into the setters without temporaries, and the
                        // stored values are the same as in the list readers.
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        final String _tmpName;
                        // Text columns again keep NULL as Java null, so callers must allow for
                        // null strings on the returned object.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        _result.setOrientation(_cursor.getInt(_cursorIndexOfOrientation));
                        _result.setWidth(_cursor.getInt(_cursorIndexOfWidth));
                        _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
                        final String _tmpGameName;
                        if (_cursor.isNull(_cursorIndexOfGameName)) {
                            _tmpGameName = null;
                        } else {
                            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                        }
                        _result.setGameName(_tmpGameName);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        _result.setPackageName(_tmpPackageName);
                        final String _tmpProject;
                        if (_cursor.isNull(_cursorIndexOfProject)) {
                            _tmpProject = null;
                        } else {
                            _tmpProject = _cursor.getString(_cursorIndexOfProject);
                        }
                        _result.setProject(_tmpProject);
                        final String _tmpSpecification;
                        if (_cursor.isNull(_cursorIndexOfSpecification)) {
                            _tmpSpecification = null;
                        } else {
                            _tmpSpecification = _cursor.getString(_cursorIndexOfSpecification);
                        }
                        _result.setSpecification(_tmpSpecification);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _result.setProductName(_tmpProductName);
                        _result.setType(_cursor.getInt(_cursorIndexOfType));
                        _result.setConfigId(_cursor.getInt(_cursorIndexOfConfigId));
                        final String _tmpButtons;
                        if (_cursor.isNull(_cursorIndexOfButtons)) {
                            _tmpButtons = null;
                        } else {
                            _tmpButtons = _cursor.getString(_cursorIndexOfButtons);
                        }
                        _result.setButtons(_tmpButtons);
                        final String _tmpMacros;
                        if (_cursor.isNull(_cursorIndexOfMacros)) {
                            _tmpMacros = null;
                        } else {
                            _tmpMacros = _cursor.getString(_cursorIndexOfMacros);
                        }
                        _result.setMacros(_tmpMacros);
                        _result.setMode(_cursor.getInt(_cursorIndexOfMode));
                        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                    } else {
                        _result = null;
                    }
                    // With no matching row the Single fails instead of emitting, so subscribers
                    // need an error handler to deal with an unknown id.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, whether the row was found or the exception
                    // is thrown.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled statement when the callable is collected, as in the other
                // reads.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<MapperInfo>> getModeConfig(final int mode, final String project) {
        final String _sql = "select * from mapper_config_table where mode =? and project =? order by createTime desc";
        // Two placeholders: mode first, then project, in the order they appear in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mode);
        _argIndex = 2;
        if (project == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, project);
        }
        return RxRoom.createSingle(new Callable<List<MapperInfo>>() {
            @Override
            @Nullable
            public List<MapperInfo> call() throws Exception {
                // Runs only on subscription, with the mode and project bound when the method was
                // called.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
                    final int _cursorIndexOfSpecification = CursorUtil.getColumnIndexOrThrow(_cursor, "specification");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
                    final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
                    final int _cursorIndexOfMacros = CursorUtil.getColumnIndexOrThrow(_cursor, "macros");
                    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    // The capacity comes from the matched row count, so a mode with no rows gives
                    // an empty list.
                    final List<MapperInfo> _result = new ArrayList<MapperInfo>(_cursor.getCount());
                    // The list keeps the newest-first order produced by the ORDER BY.
                    while (_cursor.moveToNext()) {
                        final MapperInfo _item;
                        _item = new MapperInfo();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        // A NULL text column stays null on the entity, and the same applies to
                        // each string field below.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final int _tmpOrientation;
                        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                        _item.setOrientation(_tmpOrientation);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        _item.setWidth(_tmpWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        _item.setHeight(_tmpHeight);
                        final String _tmpGameName;
                        if (_cursor.isNull(_cursorIndexOfGameName)) {
                            _tmpGameName = null;
                        } else {
                            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                        }
                        _item.setGameName(_tmpGameName);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        _item.setPackageName(_tmpPackageName);
                        final String _tmpProject;
                        if (_cursor.isNull(_cursorIndexOfProject)) {
                            _tmpProject = null;
                        } else {
                            _tmpProject = _cursor.getString(_cursorIndexOfProject);
                        }
                        _item.setProject(_tmpProject);
                        final String _tmpSpecification;
                        if (_cursor.isNull(_cursorIndexOfSpecification)) {
                            _tmpSpecification = null;
                        } else {
                            _tmpSpecification = _cursor.getString(_cursorIndexOfSpecification);
                        }
                        _item.setSpecification(_tmpSpecification);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpConfigId;
                        _tmpConfigId = _cursor.getInt(_cursorIndexOfConfigId);
                        _item.setConfigId(_tmpConfigId);
                        final String _tmpButtons;
                        if (_cursor.isNull(_cursorIndexOfButtons)) {
                            _tmpButtons = null;
                        } else {
                            _tmpButtons = _cursor.getString(_cursorIndexOfButtons);
                        }
                        _item.setButtons(_tmpButtons);
                        final String _tmpMacros;
                        if (_cursor.isNull(_cursorIndexOfMacros)) {
                            _tmpMacros = null;
                        } else {
                            _tmpMacros = _cursor.getString(_cursorIndexOfMacros);
                        }
                        _item.setMacros(_tmpMacros);
                        final int _tmpMode;
                        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                        _item.setMode(_tmpMode);
                        final long _tmpCreateTime;
                        // createTime, the sort key, is copied as a long.
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on both the normal and the exceptional path.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only on collection, so resubscribing reuses the
                // same bindings.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<MapperInfo>> getSpecialConfig(final String project) {
        // The NOT EXISTS subquery checks the whole table for a mode 1 row of the same project,
        // which is what makes the mode 2 branch a fallback. There is no ORDER BY, so the order of
        // the rows is whatever SQLite produces.
        final String _sql = "select * from  mapper_config_table where (mode = 1 and project =?) or ( mode = 2 and project =? and not exists (select 1 from mapper_config_table where (mode = 1 and project =?)))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // The same project string fills all three placeholders. They must stay equal, or the
        // fallback test would look at a different project than the outer filter. A null project
        // binds NULL in all three places and yields an empty list.
        int _argIndex = 1;
        if (project == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, project);
        }
        _argIndex = 2;
        if (project == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, project);
        }
        _argIndex = 3;
        if (project == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, project);
        }
        return RxRoom.createSingle(new Callable<List<MapperInfo>>() {
            @Override
            @Nullable
            public List<MapperInfo> call() throws Exception {
                // The query runs on subscription, so which branch applies depends on the table's
                // state at that moment, not when the method was called.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
                    final int _cursorIndexOfSpecification = CursorUtil.getColumnIndexOrThrow(_cursor, "specification");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
                    final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
                    final int _cursorIndexOfMacros = CursorUtil.getColumnIndexOrThrow(_cursor, "macros");
                    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    // An empty list means the project has neither mode 1 nor mode 2 rows.
                    final List<MapperInfo> _result = new ArrayList<MapperInfo>(_cursor.getCount());
                    // Each row becomes its own MapperInfo, and the mode field tells the caller
                    // which branch produced it.
                    while (_cursor.moveToNext()) {
                        final MapperInfo _item;
                        _item = new MapperInfo();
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
                        final int _tmpOrientation;
                        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                        _item.setOrientation(_tmpOrientation);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        _item.setWidth(_tmpWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        _item.setHeight(_tmpHeight);
                        final String _tmpGameName;
                        if (_cursor.isNull(_cursorIndexOfGameName)) {
                            _tmpGameName = null;
                        } else {
                            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                        }
                        _item.setGameName(_tmpGameName);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        _item.setPackageName(_tmpPackageName);
                        final String _tmpProject;
                        if (_cursor.isNull(_cursorIndexOfProject)) {
                            _tmpProject = null;
                        } else {
                            _tmpProject = _cursor.getString(_cursorIndexOfProject);
                        }
                        _item.setProject(_tmpProject);
                        final String _tmpSpecification;
                        if (_cursor.isNull(_cursorIndexOfSpecification)) {
                            _tmpSpecification = null;
                        } else {
                            _tmpSpecification = _cursor.getString(_cursorIndexOfSpecification);
                        }
                        _item.setSpecification(_tmpSpecification);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpConfigId;
                        _tmpConfigId = _cursor.getInt(_cursorIndexOfConfigId);
                        _item.setConfigId(_tmpConfigId);
                        final String _tmpButtons;
                        if (_cursor.isNull(_cursorIndexOfButtons)) {
                            _tmpButtons = null;
                        } else {
                            _tmpButtons = _cursor.getString(_cursorIndexOfButtons);
                        }
                        _item.setButtons(_tmpButtons);
                        final String _tmpMacros;
                        if (_cursor.isNull(_cursorIndexOfMacros)) {
                            _tmpMacros = null;
                        } else {
                            _tmpMacros = _cursor.getString(_cursorIndexOfMacros);
                        }
                        _item.setMacros(_tmpMacros);
                        final int _tmpMode;
                        // The mode read here is always 1 or 2 for this query, because the WHERE
                        // clause admits no other values.
                        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                        _item.setMode(_tmpMode);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed whether or not the copy succeeds.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when this callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public Single<Integer> updateMapper(final MapperInfo config) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                // _total takes handle's affected-row count for the single entity.
                int _total = 0;
                // An ABORT from a constraint violation throws before setTransactionSuccessful, so
                // the update is rolled back and the Single fails.
                __db.beginTransaction();
                try {
                    _total +=__updateAdapterOfMapperInfo.handle(config);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Integer> updateMapperMode(final int id, final String project) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                // The shared compiled statement is taken for this call only. Its bindings are set
                // afresh each time because the statement is reused between calls.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMapperMode.acquire();
                int _argIndex = 1;
                // Placeholder 1 is the id to leave alone, and placeholder 2 is the project whose
                // other mode 1 rows are reset.
                _stmt.bindLong(_argIndex, id);
                _argIndex = 2;
                // A null project binds NULL, so no row matches and the Single emits 0.
                if (project == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, project);
                }
                // The outer finally returns the statement to its holder even when the update or
                // the transaction throws, so later calls can use it again.
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of rows whose mode changed. For
                        // example, it returns 2 when two other rows of the project were at mode 1.
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Release happens after endTransaction, so the statement is never handed out
                    // again while its transaction is still open.
                    __preparedStmtOfUpdateMapperMode.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<List<MapperInfo>> getAllConfig() {
        final String _sql = "select * from mapper_config_table";
        // Acquired with zero arguments, so there is nothing to bind before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<MapperInfo>>() {
            @Override
            @Nullable
            public List<MapperInfo> call() throws Exception {
                // The query runs on subscription, and each subscription reads the whole table
                // again.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
                    final int _cursorIndexOfSpecification = CursorUtil.getColumnIndexOrThrow(_cursor, "specification");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
                    final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
                    final int _cursorIndexOfMacros = CursorUtil.getColumnIndexOrThrow(_cursor, "macros");
                    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    // The capacity equals the full row count of the table, so the list is sized
                    // once for all rows.
                    final List<MapperInfo> _result = new ArrayList<MapperInfo>(_cursor.getCount());
                    // Each row is copied onto its own MapperInfo in the order the cursor returns.
                    while (_cursor.moveToNext()) {
                        final MapperInfo _item;
                        _item = new MapperInfo();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        // A NULL text column is copied as null, and the same applies to every
                        // string field in this loop.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final int _tmpOrientation;
                        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                        _item.setOrientation(_tmpOrientation);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        _item.setWidth(_tmpWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        _item.setHeight(_tmpHeight);
                        final String _tmpGameName;
                        if (_cursor.isNull(_cursorIndexOfGameName)) {
                            _tmpGameName = null;
                        } else {
                            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                        }
                        _item.setGameName(_tmpGameName);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        _item.setPackageName(_tmpPackageName);
                        final String _tmpProject;
                        if (_cursor.isNull(_cursorIndexOfProject)) {
                            _tmpProject = null;
                        } else {
                            _tmpProject = _cursor.getString(_cursorIndexOfProject);
                        }
                        _item.setProject(_tmpProject);
                        final String _tmpSpecification;
                        if (_cursor.isNull(_cursorIndexOfSpecification)) {
                            _tmpSpecification = null;
                        } else {
                            _tmpSpecification = _cursor.getString(_cursorIndexOfSpecification);
                        }
                        _item.setSpecification(_tmpSpecification);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpConfigId;
                        _tmpConfigId = _cursor.getInt(_cursorIndexOfConfigId);
                        _item.setConfigId(_tmpConfigId);
                        final String _tmpButtons;
                        if (_cursor.isNull(_cursorIndexOfButtons)) {
                            _tmpButtons = null;
                        } else {
                            _tmpButtons = _cursor.getString(_cursorIndexOfButtons);
                        }
                        _item.setButtons(_tmpButtons);
                        final String _tmpMacros;
                        if (_cursor.isNull(_cursorIndexOfMacros)) {
                            _tmpMacros = null;
                        } else {
                            _tmpMacros = _cursor.getString(_cursorIndexOfMacros);
                        }
                        _item.setMacros(_tmpMacros);
                        final int _tmpMode;
                        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                        _item.setMode(_tmpMode);
                        final long _tmpCreateTime;
                        // createTime is copied as a long, exactly as stored.
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if copying a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled zero-argument statement goes back to the pool when this callable is
                // collected.
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
