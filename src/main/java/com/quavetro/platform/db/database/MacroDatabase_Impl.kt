/*
 * Implements the Room database MacroDatabase over a SQLite file named game_macro_db at schema
 * version 11, with four tables for equipment, macro configurations, mapper configurations and
 * search keys. createOpenHelper builds a RoomOpenHelper delegate whose hooks create, drop, migrate
 * and validate those tables, then hands it to the helper factory from the configuration, which
 * opens the file. When the database opens, onOpen stores the handle and starts the invalidation
 * tracker, which watches the same four table names that clearAllTables empties. Each DAO is built
 * lazily the first time it is asked for, then cached in a volatile field that is shared across
 * threads.
 */
package com.quavetro.platform.db.database

import android.content.Context

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo

import com.quavetro.platform.db.dao.EquipmentDao
import com.quavetro.platform.db.dao.EquipmentDao_Impl
import com.quavetro.platform.db.dao.MacroInfoDao
import com.quavetro.platform.db.dao.MacroInfoDao_Impl
import com.quavetro.platform.db.dao.MapperInfoDao
import com.quavetro.platform.db.dao.MapperInfoDao_Impl
import com.quavetro.platform.db.dao.SearchInfoDao
import com.quavetro.platform.db.dao.SearchInfoDao_Impl

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Every table name in this class appears in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so renaming or adding a table means changing all
 * five places together.
 */
class MacroDatabase_Impl : MacroDatabase() {
    @Volatile
    private var _equipmentDao: EquipmentDao? = null

    @Volatile
    private var _macroInfoDao: MacroInfoDao? = null

    @Volatile
    private var _mapperInfoDao: MapperInfoDao? = null

    @Volatile
    private var _searchInfoDao: SearchInfoDao? = null

    /**
     * Called by Room when it needs an open helper for this database. The delegate passed to
     * RoomOpenHelper decides what happens on first creation, destructive migration, open and
     * validation, and the returned helper opens nothing until a database is first requested.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate's version 11 is the schema version; an existing file with a different
        // version goes through migrations or, when destructive migration is allowed, through
        // dropAllTables followed by createAllTables.
        val _openCallback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(11) {
                // Runs only when the file has no schema yet, or after dropAllTables. IF NOT EXISTS
                // lets it run again without failing on tables that are already there. Each column
                // list here must match the TableInfo maps in onValidateSchema, or the first open
                // after creation fails validation.
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `equipment_table` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `specification` TEXT, `mac` TEXT, `orgId` TEXT, `logo` TEXT, `project` TEXT, `remark` TEXT, `createTime` INTEGER NOT NULL, `configContent` TEXT, `btName` TEXT, `isContact` INTEGER NOT NULL, `isMultiHandle` INTEGER NOT NULL, `matchBtName` TEXT, `matchProject` TEXT, `type` INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `macro_config_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `mac` TEXT, `configId` INTEGER NOT NULL, `project` TEXT, `productName` TEXT, `specification` TEXT, `configMode` INTEGER NOT NULL, `macros` TEXT, `bursts` TEXT, `trigger` TEXT, `rocker` TEXT, `mappings` TEXT, `light` TEXT, `kinect` TEXT, `vibration` TEXT, `createTime` INTEGER NOT NULL, `positionLight` TEXT)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `mapper_config_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `orientation` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `gameName` TEXT, `packageName` TEXT, `project` TEXT, `specification` TEXT, `productName` TEXT, `type` INTEGER NOT NULL, `configId` INTEGER NOT NULL, `buttons` TEXT, `macros` TEXT, `mode` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `search_key_table` (`search` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`search`))")
                    // Room's master table keeps the schema identity hash. INSERT OR REPLACE keeps
                    // a single row under the given id, so recreating the tables overwrites the
                    // hash instead of adding a second row. The string must equal the two hash
                    // arguments passed to RoomOpenHelper.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8822cc71d43d9306662bb4b3bb614d61')")
                }

                // Removes all four data tables, then lets each registered callback react through
                // onDestructiveMigration. The master table is not dropped here, because
                // createAllTables rewrites its row afterwards.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `equipment_table`")
                    db.execSQL("DROP TABLE IF EXISTS `macro_config_table`")
                    db.execSQL("DROP TABLE IF EXISTS `mapper_config_table`")
                    db.execSQL("DROP TABLE IF EXISTS `search_key_table`")
                    // mCallbacks may be null when no callbacks were added to the builder, so every
                    // hook checks for null before iterating.
                    val callbacks = this@MacroDatabase_Impl.mCallbacks
                    if (callbacks != null) {
                        val iterator = callbacks.iterator()
                        while (iterator.hasNext()) {
                            iterator.next().onDestructiveMigration(db)
                        }
                    }
                }

                // Forwards first-time creation to the registered callbacks, in the order they were
                // registered, after the tables exist.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    val callbacks = this@MacroDatabase_Impl.mCallbacks
                    if (callbacks != null) {
                        val iterator = callbacks.iterator()
                        while (iterator.hasNext()) {
                            iterator.next().onCreate(db)
                        }
                    }
                }

                // The handle has to be stored and the invalidation tracker set up before user
                // callbacks run, so that any query a callback issues in onOpen already goes
                // through a database the tracker knows about.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    this@MacroDatabase_Impl.mDatabase = db
                    this@MacroDatabase_Impl.internalInitInvalidationTracker(db)
                    val callbacks = this@MacroDatabase_Impl.mCallbacks
                    if (callbacks != null) {
                        val iterator = callbacks.iterator()
                        while (iterator.hasNext()) {
                            iterator.next().onOpen(db)
                        }
                    }
                }

                // Runs before migrations are applied.
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Drop the FTS content sync triggers before migrating
                    val triggerNames = buildList<String> {
                        // Every trigger name is read into a list and the cursor is closed before
                        // any DROP runs, so the schema table is not changed while it is still
                        // being read.
                        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                            while (cursor.moveToNext()) {
                                add(cursor.getString(0))
                            }
                        }
                    }
                    for (triggerName in triggerNames) {
                        // Only triggers with this prefix are dropped; any other trigger in the
                        // file is left in place.
                        if (triggerName.startsWith("room_fts_content_sync_")) {
                            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                        }
                    }
                }

                // Nothing is done after migrations; validation follows through onValidateSchema.
                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                // Compares each table's expected shape with what SQLite reports, one table at a
                // time, and returns at the first mismatch. Example: if a migration left
                // equipment_table without isMultiHandle, the read table has 16 columns against the
                // 17 declared here, equals fails, and the message names equipment_table and its
                // entity, followed by the expected and found dumps.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // The capacity equals the column count. Each Column gives the name, the SQLite
                    // type affinity, whether it is NOT NULL, and its primary-key position (0 when
                    // the column is not part of the key).
                    val _columnsEquipmentTable = HashMap<String, TableInfo.Column>(17)
                    // dbId is the only key column, at position 1, and it is NOT NULL, which
                    // matches INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in createAllTables. The
                    // business id on the next line is a separate, non-key column.
                    _columnsEquipmentTable["dbId"] = TableInfo.Column("dbId", "INTEGER", true, 1, null, 1)
                    _columnsEquipmentTable["id"] = TableInfo.Column("id", "INTEGER", true, 0, null, 1)
                    _columnsEquipmentTable["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["specification"] = TableInfo.Column("specification", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["mac"] = TableInfo.Column("mac", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["orgId"] = TableInfo.Column("orgId", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["logo"] = TableInfo.Column("logo", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["project"] = TableInfo.Column("project", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["remark"] = TableInfo.Column("remark", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["createTime"] = TableInfo.Column("createTime", "INTEGER", true, 0, null, 1)
                    _columnsEquipmentTable["configContent"] = TableInfo.Column("configContent", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["btName"] = TableInfo.Column("btName", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["isContact"] = TableInfo.Column("isContact", "INTEGER", true, 0, null, 1)
                    _columnsEquipmentTable["isMultiHandle"] = TableInfo.Column("isMultiHandle", "INTEGER", true, 0, null, 1)
                    _columnsEquipmentTable["matchBtName"] = TableInfo.Column("matchBtName", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["matchProject"] = TableInfo.Column("matchProject", "TEXT", false, 0, null, 1)
                    _columnsEquipmentTable["type"] = TableInfo.Column("type", "INTEGER", true, 0, null, 1)
                    // Both sets are empty, so this table is expected to have no foreign keys and
                    // no indices. An index added by a migration without being declared here would
                    // make validation fail.
                    val _foreignKeysEquipmentTable = HashSet<Nothing>(0)
                    val _indicesEquipmentTable = HashSet<Nothing>(0)
                    val _infoEquipmentTable = TableInfo("equipment_table", _columnsEquipmentTable, _foreignKeysEquipmentTable, _indicesEquipmentTable)
                    // Reads the live table's columns, foreign keys and indices from the open file,
                    // so the comparison reflects whatever migrations actually produced.
                    val _existingEquipmentTable = TableInfo.read(db, "equipment_table")
                    if (!_infoEquipmentTable.equals(_existingEquipmentTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            """
                                    |equipment_table(com.quavetro.platform.db.entity.Equipment).
                                    | Expected:
                                    |${_infoEquipmentTable}
                                    | Found:
                                    |${_existingEquipmentTable}
                                    """.trimMargin()
                        )
                    }
                    // Same check for macro_config_table. It has 18 columns, all text columns are
                    // nullable, and id is the sole primary key.
                    val _columnsMacroConfigTable = HashMap<String, TableInfo.Column>(18)
                    _columnsMacroConfigTable["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                    _columnsMacroConfigTable["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["mac"] = TableInfo.Column("mac", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["configId"] = TableInfo.Column("configId", "INTEGER", true, 0, null, 1)
                    _columnsMacroConfigTable["project"] = TableInfo.Column("project", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["productName"] = TableInfo.Column("productName", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["specification"] = TableInfo.Column("specification", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["configMode"] = TableInfo.Column("configMode", "INTEGER", true, 0, null, 1)
                    _columnsMacroConfigTable["macros"] = TableInfo.Column("macros", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["bursts"] = TableInfo.Column("bursts", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["trigger"] = TableInfo.Column("trigger", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["rocker"] = TableInfo.Column("rocker", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["mappings"] = TableInfo.Column("mappings", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["light"] = TableInfo.Column("light", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["kinect"] = TableInfo.Column("kinect", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["vibration"] = TableInfo.Column("vibration", "TEXT", false, 0, null, 1)
                    _columnsMacroConfigTable["createTime"] = TableInfo.Column("createTime", "INTEGER", true, 0, null, 1)
                    _columnsMacroConfigTable["positionLight"] = TableInfo.Column("positionLight", "TEXT", false, 0, null, 1)
                    val _foreignKeysMacroConfigTable = HashSet<Nothing>(0)
                    val _indicesMacroConfigTable = HashSet<Nothing>(0)
                    val _infoMacroConfigTable = TableInfo("macro_config_table", _columnsMacroConfigTable, _foreignKeysMacroConfigTable, _indicesMacroConfigTable)
                    val _existingMacroConfigTable = TableInfo.read(db, "macro_config_table")
                    if (!_infoMacroConfigTable.equals(_existingMacroConfigTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            """
                                    |macro_config_table(com.quavetro.platform.db.entity.MacroInfo).
                                    | Expected:
                                    |${_infoMacroConfigTable}
                                    | Found:
                                    |${_existingMacroConfigTable}
                                    """.trimMargin()
                        )
                    }
                    // Same check for mapper_config_table. It has 16 columns, and orientation,
                    // width, height, type, configId, mode and createTime are NOT NULL integers.
                    val _columnsMapperConfigTable = HashMap<String, TableInfo.Column>(16)
                    _columnsMapperConfigTable["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                    _columnsMapperConfigTable["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
                    _columnsMapperConfigTable["orientation"] = TableInfo.Column("orientation", "INTEGER", true, 0, null, 1)
                    _columnsMapperConfigTable["width"] = TableInfo.Column("width", "INTEGER", true, 0, null, 1)
                    _columnsMapperConfigTable["height"] = TableInfo.Column("height", "INTEGER", true, 0, null, 1)
                    _columnsMapperConfigTable["gameName"] = TableInfo.Column("gameName", "TEXT", false, 0, null, 1)
                    _columnsMapperConfigTable["packageName"] = TableInfo.Column("packageName", "TEXT", false, 0, null, 1)
                    _columnsMapperConfigTable["project"] = TableInfo.Column("project", "TEXT", false, 0, null, 1)
                    _columnsMapperConfigTable["specification"] = TableInfo.Column("specification", "TEXT", false, 0, null, 1)
                    _columnsMapperConfigTable["productName"] = TableInfo.Column("productName", "TEXT", false, 0, null, 1)
                    _columnsMapperConfigTable["type"] = TableInfo.Column("type", "INTEGER", true, 0, null, 1)
                    _columnsMapperConfigTable["configId"] = TableInfo.Column("configId", "INTEGER", true, 0, null, 1)
                    _columnsMapperConfigTable["buttons"] = TableInfo.Column("buttons", "TEXT", false, 0, null, 1)
                    _columnsMapperConfigTable["macros"] = TableInfo.Column("macros", "TEXT", false, 0, null, 1)
                    _columnsMapperConfigTable["mode"] = TableInfo.Column("mode", "INTEGER", true, 0, null, 1)
                    _columnsMapperConfigTable["createTime"] = TableInfo.Column("createTime", "INTEGER", true, 0, null, 1)
                    val _foreignKeysMapperConfigTable = HashSet<Nothing>(0)
                    val _indicesMapperConfigTable = HashSet<Nothing>(0)
                    val _infoMapperConfigTable = TableInfo("mapper_config_table", _columnsMapperConfigTable, _foreignKeysMapperConfigTable, _indicesMapperConfigTable)
                    val _existingMapperConfigTable = TableInfo.read(db, "mapper_config_table")
                    if (!_infoMapperConfigTable.equals(_existingMapperConfigTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            """
                                    |mapper_config_table(com.quavetro.platform.db.entity.MapperInfo).
                                    | Expected:
                                    |${_infoMapperConfigTable}
                                    | Found:
                                    |${_existingMapperConfigTable}
                                    """.trimMargin()
                        )
                    }
                    // search_key_table is keyed by the search text itself and has no generated id.
                    // Inserting the same search twice therefore hits the primary key, and how that
                    // clash resolves is left to the DAO's insert strategy.
                    val _columnsSearchKeyTable = HashMap<String, TableInfo.Column>(2)
                    _columnsSearchKeyTable["search"] = TableInfo.Column("search", "TEXT", true, 1, null, 1)
                    _columnsSearchKeyTable["createTime"] = TableInfo.Column("createTime", "INTEGER", true, 0, null, 1)
                    val _foreignKeysSearchKeyTable = HashSet<Nothing>(0)
                    val _indicesSearchKeyTable = HashSet<Nothing>(0)
                    val _infoSearchKeyTable = TableInfo("search_key_table", _columnsSearchKeyTable, _foreignKeysSearchKeyTable, _indicesSearchKeyTable)
                    val _existingSearchKeyTable = TableInfo.read(db, "search_key_table")
                    // As with the other tables, a mismatch stops validation, and Room raises the
                    // message as an error when the file is opened.
                    if (!_infoSearchKeyTable.equals(_existingSearchKeyTable)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            """
                                    |search_key_table(com.quavetro.platform.db.entity.SearchInfo).
                                    | Expected:
                                    |${_infoSearchKeyTable}
                                    | Found:
                                    |${_existingSearchKeyTable}
                                    """.trimMargin()
                        )
                    }
                    // Reached only when all four tables match; a null message marks success.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            // The identity hash stored by createAllTables; no older (legacy) hash is accepted.
            "8822cc71d43d9306662bb4b3bb614d61",
            "8822cc71d43d9306662bb4b3bb614d61",
        )
        // The context comes from the configuration, so the file is resolved against whatever
        // context the builder was given.
        val context: Context = config.context
        // The helper factory of the configuration opens the file named here.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(context, "game_macro_db", _openCallback)
        // The factory comes from the configuration, so a different SQLite implementation set on
        // the builder is used here without any change to this class.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * The two empty maps mean there are no shadow tables and no views to track. Only writes to
     * these four tables notify observers, so a query over any other table would not refresh on
     * change.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "equipment_table", "macro_config_table", "mapper_config_table", "search_key_table")

    /**
     * Empties all four tables but keeps their schema and the identity hash, so the next open still
     * validates.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed on the
        // builder.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // All four deletes share one transaction, so a failure part-way leaves every table
            // unchanged.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `equipment_table`")
            _db.execSQL("DELETE FROM `macro_config_table`")
            _db.execSQL("DELETE FROM `mapper_config_table`")
            _db.execSQL("DELETE FROM `search_key_table`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful was reached. The cleanup
            // after it runs on both the success and the failure path.
            super.endTransaction()
            // Forces the write-ahead log to be checkpointed into the main file, so the VACUUM that
            // follows can shrink the file. The cursor is closed immediately because only the side
            // effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer transaction that this call was nested in.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation declares, so Room can
     * check at build time that the builder supplies every one of them.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap[EquipmentDao::class.java] = EquipmentDao_Impl.getRequiredConverters()
        _typeConvertersMap[MacroInfoDao::class.java] = MacroInfoDao_Impl.getRequiredConverters()
        _typeConvertersMap[MapperInfoDao::class.java] = MapperInfoDao_Impl.getRequiredConverters()
        _typeConvertersMap[SearchInfoDao::class.java] = SearchInfoDao_Impl.getRequiredConverters()
        return _typeConvertersMap
    }

    /**
     * Empty set: no auto-migration specs are required from the builder.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * No auto-migrations exist, so any version change must be covered by migrations added on the
     * builder or by destructive migration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * Double-checked locking: the volatile read returns an existing instance without taking a
     * lock. Otherwise the null check is repeated under the lock, so two threads racing here
     * construct only one EquipmentDao_Impl, and both receive that same instance.
     */
    override fun equipmentDao(): EquipmentDao {
        _equipmentDao?.let { return it }
        return synchronized(this) {
            if (_equipmentDao == null) {
                _equipmentDao = EquipmentDao_Impl(this)
            }
            _equipmentDao!!
        }
    }

    /**
     * Same lazy, locked creation as equipmentDao, for the macro configuration DAO. It locks on the
     * same database object, so all four accessors serialise against one another only while an
     * instance is being created.
     */
    override fun macroInfoDao(): MacroInfoDao {
        _macroInfoDao?.let { return it }
        return synchronized(this) {
            if (_macroInfoDao == null) {
                _macroInfoDao = MacroInfoDao_Impl(this)
            }
            _macroInfoDao!!
        }
    }

    /**
     * Same pattern for the mapper configuration DAO; after the first call, the unlocked fast path
     * returns the cached instance.
     */
    override fun mapperInfoDao(): MapperInfoDao {
        _mapperInfoDao?.let { return it }
        return synchronized(this) {
            if (_mapperInfoDao == null) {
                _mapperInfoDao = MapperInfoDao_Impl(this)
            }
            _mapperInfoDao!!
        }
    }

    /**
     * Same pattern for the search key DAO. Once cached, the instance lives as long as this
     * database object.
     */
    override fun searchInfoDao(): SearchInfoDao {
        _searchInfoDao?.let { return it }
        return synchronized(this) {
            if (_searchInfoDao == null) {
                _searchInfoDao = SearchInfoDao_Impl(this)
            }
            _searchInfoDao!!
        }
    }
}
