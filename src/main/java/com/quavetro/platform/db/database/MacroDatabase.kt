/*
 * Defines the app's Room database of four entities at schema version 11 and hands out one shared
 * instance built with a chain of migrations. Room can jump from version 5 or 7 straight to 11.
 * Those jumps rebuild equipment_table: a new table is created, rows are copied with a SELECT that
 * checks which columns already exist, and the old table is dropped before the new one is renamed
 * into its place. Versions 6 and 8 to 10 step forward with small ALTER or CREATE statements. All
 * the rebuild steps run inside one transaction, so any failure rolls the whole rebuild back.
 */
package com.quavetro.platform.db.database

import android.content.Context
import android.database.Cursor

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

import com.quavetro.platform.db.dao.EquipmentDao
import com.quavetro.platform.db.dao.MacroInfoDao
import com.quavetro.platform.db.dao.MapperInfoDao
import com.quavetro.platform.db.dao.SearchInfoDao
import com.quavetro.platform.db.entity.Equipment
import com.quavetro.platform.db.entity.MacroInfo
import com.quavetro.platform.db.entity.MapperInfo
import com.quavetro.platform.db.entity.SearchInfo

import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [Equipment::class, MacroInfo::class, MapperInfo::class, SearchInfo::class],
    version = 11
)
abstract class MacroDatabase : RoomDatabase() {

    abstract fun equipmentDao(): EquipmentDao
    abstract fun macroInfoDao(): MacroInfoDao
    abstract fun mapperInfoDao(): MapperInfoDao
    abstract fun searchInfoDao(): SearchInfoDao

    companion object {

        /**
         * Read and written only inside the synchronized getInstance, which keeps two threads from
         * building separate databases.
         */
        private var INSTANCE: MacroDatabase? = null

        private const val DATABASE_NAME: String = "game_macro_db"

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MacroDatabase {
            // The first call builds the database, and later calls return that same object whatever
            // context they pass. The application context is used so the instance does not keep an
            // activity alive.
            if (INSTANCE == null) {
                INSTANCE = Room
                    .databaseBuilder(context.applicationContext, MacroDatabase::class.java, DATABASE_NAME)
                    .addMigrations(
                        MIGRATION_5_11, MIGRATION_6_7, MIGRATION_7_11, MIGRATION_8_9,
                        MIGRATION_9_10, MIGRATION_10_11
                    )
                    .build()
            }
            return INSTANCE!!
        }

        @JvmField
        internal val MIGRATION_5_11: Migration = object : Migration(5, 11) {
            // Starting from 5, this also adds columns to the macro and mapper tables and recreates
            // search_key_table. See the oldVersion check in transaction.
            override fun migrate(bindHandler: SupportSQLiteDatabase) {
                migrateEquipmentTable(bindHandler, 5)
            }
        }

        @JvmField
        internal val MIGRATION_7_11: Migration = object : Migration(7, 11) {
            override fun migrate(bindHandler: SupportSQLiteDatabase) {
                migrateEquipmentTable(bindHandler, 7)
            }
        }

        @JvmField
        internal val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(bindHandler: SupportSQLiteDatabase) {
                // Dropping the table first lets the CREATE without IF NOT EXISTS succeed, but any
                // stored search rows are lost.
                bindHandler.execSQL("DROP TABLE IF EXISTS search_key_table")
                createSearchTable(bindHandler)
            }
        }

        @JvmField
        internal val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(bindHandler: SupportSQLiteDatabase) {
                // A nullable column with no default, so existing rows read NULL.
                bindHandler.execSQL("ALTER TABLE macro_config_table ADD COLUMN positionLight TEXT")
            }
        }

        @JvmField
        internal val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(bindHandler: SupportSQLiteDatabase) {
                // SQLite only allows ADD COLUMN ... NOT NULL with a default value, so existing
                // rows get 1 here.
                bindHandler.execSQL(
                    "ALTER TABLE equipment_table ADD COLUMN isContact INTEGER NOT NULL DEFAULT 1"
                )
            }
        }

        @JvmField
        internal val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(bindHandler: SupportSQLiteDatabase) {
                bindHandler.execSQL(
                    "ALTER TABLE equipment_table ADD COLUMN isMultiHandle INTEGER NOT NULL DEFAULT 0"
                )
                // These two are nullable TEXT, so no default is needed.
                bindHandler.execSQL("ALTER TABLE equipment_table ADD COLUMN matchBtName TEXT")
                bindHandler.execSQL("ALTER TABLE equipment_table ADD COLUMN matchProject TEXT")
            }
        }

        @JvmStatic
        fun createSearchTable(db: SupportSQLiteDatabase) {
            searchInfo(db)
        }

        @JvmStatic
        fun columnExists(db: SupportSQLiteDatabase, tableName: String, columnName: String): Boolean {
            var cursor: Cursor? = null
            try {
                cursor = db.query("SELECT name FROM pragma_table_info(?) WHERE name = ?", arrayOf(tableName, columnName))
                return cursor.count > 0
            } finally {
                // The cursor is closed even if query or count throws.
                cursor?.close()
            }
        }

        private fun createNewTable(db: SupportSQLiteDatabase) {
            // The column list has to match what Room expects for the version 11 Equipment entity,
            // because Room checks the schema after migrating and fails on a mismatch.
            db.execSQL(
                """
                CREATE TABLE new_equipment_table (
                    dbId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                    id INTEGER NOT NULL, 
                    type INTEGER NOT NULL DEFAULT 0, 
                    name TEXT, 
                    specification TEXT, 
                    mac TEXT, 
                    orgId TEXT, 
                    logo TEXT, 
                    project TEXT, 
                    remark TEXT, 
                    createTime INTEGER NOT NULL, 
                    configContent TEXT, 
                    btName TEXT, 
                    isContact INTEGER NOT NULL, 
                    isMultiHandle INTEGER NOT NULL, 
                    matchBtName TEXT, 
                    matchProject TEXT
                )
                """.trimIndent()
            )
        }

        @JvmStatic
        fun migrateEquipmentTable(db: SupportSQLiteDatabase, oldVersion: Int) {
            transaction(db, oldVersion)
        }

        /**
         * Shortcut for text columns, passing isNumeric = false so no COALESCE is added.
         */
        private fun getColumnSelect(
            db: SupportSQLiteDatabase,
            columnName: String,
            defaultValue: String,
            newColumnName: String
        ): String = getColumnSelect(db, columnName, defaultValue, newColumnName, false)

        private fun getColumnSelect(
            db: SupportSQLiteDatabase,
            columnName: String,
            defaultValue: String,
            newColumnName: String,
            isNumeric: Boolean
        ): String {
            // Worked case: if isContact exists it yields "COALESCE(isContact, 1) AS isContact",
            // and if it is absent it yields "1 AS isContact". For btName present it yields "btName
            // AS btName", so NULLs stay NULL. The default is inserted as raw SQL, which is why
            // text defaults are passed as "''".
            return if (columnExists(db, "equipment_table", columnName)) {
                if (isNumeric) "COALESCE($columnName, $defaultValue) AS $newColumnName"
                else "$columnName AS $newColumnName"
            } else {
                "$defaultValue AS $newColumnName"
            }
        }

        private fun safeMigrateData(db: SupportSQLiteDatabase) {
            val btNameSelect = getColumnSelect(db, "btName", "''", "btName")
            val contactSelect = getColumnSelect(db, "isContact", "1", "isContact", true)
            val multiHandleSelect = getColumnSelect(db, "isMultiHandle", "0", "isMultiHandle", true)
            val matchBtNameSelect = getColumnSelect(db, "matchBtName", "''", "matchBtName")
            val matchProjectSelect = getColumnSelect(db, "matchProject", "''", "matchProject")

            // dbId is left out, so AUTOINCREMENT gives every copied row a fresh dbId. type is left
            // out too, so it takes its default of 0. NULL createTime values become 0 to meet the
            // NOT NULL rule. Columns id through configContent are read without any check, so they
            // must already exist in the old table.
            val insertQuery = """
                INSERT INTO new_equipment_table (id, name, specification, mac, orgId, logo, project, remark, createTime, configContent, btName, isContact, isMultiHandle, matchBtName, matchProject) 
                SELECT 
                    id, 
                    name, 
                    specification, 
                    mac, 
                    orgId, 
                    logo, 
                    project, 
                    remark, 
                    COALESCE(createTime, 0) AS createTime, 
                    configContent, 
                    $btNameSelect, 
                    $contactSelect, 
                    $multiHandleSelect, 
                    $matchBtNameSelect, 
                    $matchProjectSelect 
                FROM equipment_table
                """.trimIndent()
            db.execSQL(insertQuery)
        }

        private fun searchInfo(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE search_key_table (
                    search TEXT PRIMARY KEY NOT NULL, 
                    createTime INTEGER NOT NULL
                )
                """.trimIndent()
            )
        }

        /**
         * The order matters. The copy and insert must finish before equipment_table is dropped,
         * and the drop must come before the rename so the name is free.
         */
        private fun transaction(db: SupportSQLiteDatabase, oldVersion: Int) {
            try {
                db.beginTransaction()
                // The timestamp gives each run a distinct table name. Nothing in this file removes
                // this copy after the migration.
                val backupName = "equipment_backup_" + System.currentTimeMillis()
                db.execSQL("CREATE TABLE $backupName AS SELECT * FROM equipment_table")
                createNewTable(db)
                safeMigrateData(db)
                db.execSQL("DROP TABLE IF EXISTS equipment_table")
                db.execSQL("ALTER TABLE new_equipment_table RENAME TO equipment_table")
                // Only the 5→11 path adds these columns and rebuilds the search table; the 7→11
                // path skips this block.
                if (oldVersion == 5) {
                    db.execSQL("ALTER TABLE macro_config_table ADD COLUMN productName TEXT")
                    db.execSQL("ALTER TABLE macro_config_table ADD COLUMN specification TEXT")
                    db.execSQL("ALTER TABLE mapper_config_table ADD COLUMN specification TEXT")
                    db.execSQL("ALTER TABLE mapper_config_table ADD COLUMN productName TEXT")
                    db.execSQL("DROP TABLE IF EXISTS search_key_table")
                    searchInfo(db)
                }
                // Both jump paths add positionLight here, the same column that MIGRATION_8_9 adds
                // for databases at version 8.
                db.execSQL("ALTER TABLE macro_config_table ADD COLUMN positionLight TEXT")
                // Without this call, endTransaction rolls back every step above.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                e.message
                // The cause is kept in the new exception, and the finally block still ends the
                // transaction as a rollback before the error reaches Room.
                throw RuntimeException("Migration failed", e)
            } finally {
                db.endTransaction()
            }
        }
    }
}
