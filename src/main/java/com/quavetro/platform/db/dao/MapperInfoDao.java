/*
 * Room DAO for mapper_config_table, returning each result as a Single or Completable. Several
 * queries key on the mode column. updateMapperMode sets every other mode-1 row in a project to
 * mode 0. getSpecialConfig returns the project's mode-1 rows, and returns its mode-2 rows only
 * when no mode-1 row exists. Inserts skip conflicting rows. Delete and update report how many rows
 * they changed.
 */
package com.quavetro.platform.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quavetro.platform.db.entity.MapperInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Room uses the annotated SQL and conflict strategies to build the implementation of each method.
 */
@Dao
public interface MapperInfoDao {

    /**
     * 插入TableMapperConfig
     *
     * @param mapperInfo 配置参数
     * @return 结果
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable addMapperConfig(MapperInfo mapperInfo);

    /**
     * 删除
     *
     * @param mapperInfo
     */
    @Delete
    Single<Integer> deleteMapper(MapperInfo mapperInfo);

    /**
     * 更新TableMapperConfig
     *
     * @param mapperInfo 配置参数
     * @return 结果
     */
    @Update
    Single<Integer> updateMapper(MapperInfo mapperInfo);

    /**
     * 更新mode
     *
     * @param id id
     * @return 结果
     */
    @Query("update mapper_config_table set mode = 0 where mode = 1  and id !=:id and project =:project")
    Single<Integer> updateMapperMode(int id, String project);

    /**
     * 查询TableMapperConfig
     *
     * @param id 配置id
     * @return 配置参数
     */
    @Query("select * from mapper_config_table where id =:id")
    Single<MapperInfo> getMapperInfo(int id);

    /**
     * 获取所有配置
     *
     * @return 配置列表
     */
    @Query("select * from mapper_config_table")
    Single<List<MapperInfo>> getAllConfig();

    /**
     * Sorts by mode first, then newest first within a mode; with modes 2, 0 and 1, the mode-2 rows
     * come first, then mode 1, then mode 0.
     */
    @Query("select * from mapper_config_table where project =:project order by mode desc,createTime desc")
    Single<List<MapperInfo>> getAllConfig(String project);

    /**
     * 获取特殊的配置
     *
     * @return 配置列表
     */
    @Query("select * from  mapper_config_table where (mode = 1 and project =:project) or ( mode = 2 and project =:project and not exists (select 1 from mapper_config_table where (mode = 1 and project =:project)))")
    Single<List<MapperInfo>> getSpecialConfig(String project);

    /**
     * Counts one project's rows; count(*) returns a single row, so an empty project yields 0.
     */
    @Query("select count(* ) from mapper_config_table where project =:project order by createTime desc")
    Single<Integer> getMapperCount(String project);

    /**
     * Matches rows whose mode equals either argument; passing the same value twice selects one
     * mode only.
     */
    @Query("select * from mapper_config_table where (mode =:mode or mode =:mode2) and project =:project order by createTime desc")
    Single<List<MapperInfo>> getLocalConfig(int mode, int mode2, String project);

    /**
     * 根据mode获取配置
     */
    @Query("select * from mapper_config_table where mode =:mode and project =:project order by createTime desc")
    Single<List<MapperInfo>> getModeConfig(int mode, String project);
}
