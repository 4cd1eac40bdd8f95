/*
 * Declares the RxJava-returning Room reads and writes on equipment_table rows mapped to Equipment:
 * a newest-first list, a lookup by project, insert, update, delete and a row count.
 */
package com.quavetro.platform.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.quavetro.platform.db.entity.Equipment;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * queryEquipment fails with EmptyResultSetException instead of emitting null when no row has the
 * given project.
 */
@Dao
public interface EquipmentDao {

    //查询列表
    @Query("select * from equipment_table order by createTime desc")
    Single<List<Equipment>> getAllEquipment();

    //根据项目名称查询
    @Query("select * from equipment_table where project = :project")
    Single<Equipment> queryEquipment(String project);

    //插入
    @Insert
    Completable addEquipment(Equipment equipment);

    //更新
    @Update
    Completable updateEquipment(Equipment equipment);
    //删除
    @Delete
    Single<Integer> deleteEquipment(Equipment equipment);

    //查询数据条数
    @Query("SELECT COUNT(*) FROM equipment_table")
    Single<Integer> queryEquipmentCount();
}
