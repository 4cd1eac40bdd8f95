/*
 * Keeps a history of search strings with creation times in search_key_table through Room, and
 * exposes every operation as an RxJava Completable or Single that does its work only when
 * subscribed. The constructor builds one insertion adapter and three reusable delete statements,
 * all tied to the same database. Each write acquires its statement, runs it inside a transaction
 * and releases it afterwards. Each read acquires a RoomSQLiteQuery per call, maps the cursor rows
 * to SearchInfo or a count, and releases the query in finalize.
 */
package com.quavetro.platform.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.quavetro.platform.db.entity.SearchInfo;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchInfoDao_Impl implements SearchInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchInfo> __insertionAdapterOfSearchInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSearch;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSearch_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  public SearchInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchInfo = new EntityInsertionAdapter<SearchInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint of the table is removed
        // before the new row is written, so such a conflict does not fail the insert.
        return "INSERT OR REPLACE INTO `search_key_table` (`search`,`createTime`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final SearchInfo value) {
        // Placeholder 1 takes search, and a null search is bound as SQL NULL; placeholder 2 always
        // takes createTime as a long.
        if (value.getSearch() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSearch());
        }
        statement.bindLong(2, value.getCreateTime());
      }
    };
    // If several rows share the smallest createTime, the LIMIT 1 subquery still selects just one
    // rowid, so exactly one row goes per call, and none on an empty table.
    this.__preparedStmtOfDeleteSearch = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // removes the oldest entry
        final String _query = "delete from search_key_table where rowid in (select rowid from search_key_table order by createTime asc limit 1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSearch_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is bound per call in deleteSearch(String).
        final String _query = "delete from search_key_table where search =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from search_key_table";
        return _query;
      }
    };
  }

  @Override
  public Completable insertSearchInfo(final SearchInfo info) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // setTransactionSuccessful must come before endTransaction in the finally block, otherwise
        // the insert is rolled back; if insert throws, the rollback happens and the error reaches
        // the subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchInfo.insert(info);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteSearch() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it goes back to the shared pool even if beginTransaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearch.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteSearch.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteTable() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteTable.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<SearchInfo>> getSearchInfoList() {
    final String _sql = "select * from search_key_table order by createTime desc";
    // Zero bind arguments, so the query needs no binding before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchInfo>>() {
      @Override
      @Nullable
      public List<SearchInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "search");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // The list is sized from the row count, and an empty table yields an empty list rather
          // than an error.
          final List<SearchInfo> _result = new ArrayList<SearchInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchInfo _item;
            _item = new SearchInfo();
            final String _tmpSearch;
            if (_cursor.isNull(_cursorIndexOfSearch)) {
              _tmpSearch = null;
            } else {
              _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
            }
            _item.setSearch(_tmpSearch);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing the query here, not after call, keeps it usable if the Single is subscribed
        // again.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getSearchCount() {
    final String _sql = "select count(* ) from search_key_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always returns one row, so an empty table gives 0; the exception below is
          // reached only if the cursor has no row or the value is NULL.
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

  @Override
  public Single<Integer> deleteSearch(final String searchName) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearch_1.acquire();
        // Index 1 matches the lone ?; a null name binds NULL, and since search = NULL matches
        // nothing in SQL, the result is then 0.
        int _argIndex = 1;
        if (searchName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, searchName);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete yields the number of rows removed, which is 0 when the name is
            // absent.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteSearch_1.release(_stmt);
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
