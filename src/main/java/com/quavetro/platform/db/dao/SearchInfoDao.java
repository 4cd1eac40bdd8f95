/*
 * Room DAO for the search history in search_key_table. An insert replaces any row it conflicts
 * with, and the list comes back newest first. deleteSearch() removes the single oldest row by
 * createTime.
 */
package com.quavetro.platform.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quavetro.platform.db.entity.SearchInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Results come back as RxJava Single or Completable and run only when subscribed.
 */
@Dao
public interface SearchInfoDao {

    /**
     * 插入数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertSearchInfo(SearchInfo searchInfo);

    /**
     * 查询所有数据
     */
    @Query("select * from search_key_table order by createTime desc")
    Single<List<SearchInfo>> getSearchInfoList();

    /**
     * 删除最早的一条数据
     */
    @Query("delete from search_key_table where rowid in (select rowid from search_key_table order by createTime asc limit 1)")
    Completable deleteSearch();

    /**
     * 删除指定的某条数据
     */
    @Query("delete from search_key_table where search =:searchName")
    Single<Integer> deleteSearch(String searchName);

    /**
     * 删除整个表内所有数据
     */
    @Query("delete from search_key_table")
    Completable deleteTable();

    /**
     * Counts every row in the history; returns 0 when the table is empty.
     */
    @Query("select count(* ) from search_key_table")
    Single<Integer> getSearchCount();
}
