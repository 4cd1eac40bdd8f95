/*
 * Stores one search string per row in search_key_table, with the string itself as the primary key,
 * so identical text can occupy only one row; createTime is the only other column.
 */
package com.quavetro.platform.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "search_key_table")
public class SearchInfo {

    @ColumnInfo(name = "createTime", typeAffinity = ColumnInfo.INTEGER)
    private long createTime;
    @ColumnInfo(name = "search", typeAffinity = ColumnInfo.TEXT)
    @PrimaryKey
    @NonNull
    private String search;


    public SearchInfo() {
        this.search = "";
    }

    @NonNull
    public String getSearch() {
        return search;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSearch(@NonNull String search) {
        this.search = search;
    }
}
