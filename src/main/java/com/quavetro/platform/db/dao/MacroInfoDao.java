/*
 * Declares Room access methods for macro_config_table rows mapped to MacroInfo. They insert while
 * skipping rows that hit a conflict, list all rows or one project's rows newest first, and count a
 * project's rows. Update and delete report the number of affected rows.
 */
package com.quavetro.platform.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quavetro.platform.db.entity.MacroInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * In every project lookup, a null project matches no rows, so the list comes back empty and the
 * count is 0.
 */
@Dao
public interface MacroInfoDao {

    //插入
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable addMacroConfig(MacroInfo macroconfig);

    //查询 多条
    @Query("select * from macro_config_table")
    Single<List<MacroInfo>> getAllConfig();

    //查询 多条
    @Query("select * from macro_config_table where project =:project order by createTime desc")
    Single<List<MacroInfo>> getAllConfig(String project);

    //查询 多条数量
    @Query("select count(* ) from macro_config_table where project =:project order by createTime desc")
    Single<Integer> getMacroCount(String project);

    //更新
    @Update
    Single<Integer> updateMacro(MacroInfo macroInfo);

    //删除
    @Delete
    Single<Integer> deleteMacro(MacroInfo macroInfo);
}
