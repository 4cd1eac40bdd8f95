package com.quavetro.platform.db.database

import android.content.Context

import androidx.room.d_2
import androidx.room.n_2
import androidx.room.u_2
import androidx.room.v_2
import androidx.room.w_2
import androidx.sqlite.db.framework.g

import com.quavetro.platform.db.dao.EquipmentDao
import com.quavetro.platform.db.dao.EquipmentDao_Impl
import com.quavetro.platform.db.dao.MacroInfoDao
import com.quavetro.platform.db.dao.MacroInfoDao_Impl
import com.quavetro.platform.db.dao.MapperInfoDao
import com.quavetro.platform.db.dao.MapperInfoDao_Impl
import com.quavetro.platform.db.dao.SearchInfoDao
import com.quavetro.platform.db.dao.SearchInfoDao_Impl

import d1.h

import f1.a
import f1.c_2

import y6.b_2

/**
 * Each DAO field is created on first use and then reused, so every caller of an accessor below
 * gets the same instance.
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

    override fun createOpenHelper(config: d_2): c_2 {
        val _openCallback = w_2(
            config,
            object : u_2(11) {
                override fun createAllTables(db: a) {
                    // dbId is the autoincrement key. The separate id column has no UNIQUE
                    // constraint, so several rows may share the same id.
                    db.e("CREATE TABLE IF NOT EXISTS `equipment_table` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `specification` TEXT, `mac` TEXT, `orgId` TEXT, `logo` TEXT, `project` TEXT, `remark` TEXT, `createTime` INTEGER NOT NULL, `configContent` TEXT, `btName` TEXT, `isContact` INTEGER NOT NULL, `isMultiHandle` INTEGER NOT NULL, `matchBtName` TEXT, `matchProject` TEXT, `type` INTEGER NOT NULL)")
                    db.e("CREATE TABLE IF NOT EXISTS `macro_config_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `mac` TEXT, `configId` INTEGER NOT NULL, `project` TEXT, `productName` TEXT, `specification` TEXT, `configMode` INTEGER NOT NULL, `macros` TEXT, `bursts` TEXT, `trigger` TEXT, `rocker` TEXT, `mappings` TEXT, `light` TEXT, `kinect` TEXT, `vibration` TEXT, `createTime` INTEGER NOT NULL, `positionLight` TEXT)")
                    db.e("CREATE TABLE IF NOT EXISTS `mapper_config_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `orientation` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `gameName` TEXT, `packageName` TEXT, `project` TEXT, `specification` TEXT, `productName` TEXT, `type` INTEGER NOT NULL, `configId` INTEGER NOT NULL, `buttons` TEXT, `macros` TEXT, `mode` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)")
                    // The search text is the primary key, so a second row with the same text
                    // conflicts with the first.
                    db.e("CREATE TABLE IF NOT EXISTS `search_key_table` (`search` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`search`))")
                    db.e("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE keeps exactly one row under id 42, even if this runs
                    // against a table that already has it.
                    db.e("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8822cc71d43d9306662bb4b3bb614d61')")
                }

                // No table declares foreign keys, as the empty sets in validation confirm, so the
                // drop order does not matter.
                override fun dropAllTables(db: a) {
                    db.e("DROP TABLE IF EXISTS `equipment_table`")
                    db.e("DROP TABLE IF EXISTS `macro_config_table`")
                    db.e("DROP TABLE IF EXISTS `mapper_config_table`")
                    db.e("DROP TABLE IF EXISTS `search_key_table`")
                    val callbacks = this@MacroDatabase_Impl.mCallbacks
                    if (callbacks != null) {
                        val iterator = callbacks.iterator()
                        // Callbacks are not dispatched; the first registered one fails here
                        if (iterator.hasNext()) {
                            throw org.bouncycastle.jcajce.provider.digest.a.g(iterator)
                        }
                    }
                }

                override fun onCreate(db: a) {
                    val callbacks = this@MacroDatabase_Impl.mCallbacks
                    if (callbacks != null) {
                        val iterator = callbacks.iterator()
                        if (iterator.hasNext()) {
                            throw org.bouncycastle.jcajce.provider.digest.a.g(iterator)
                        }
                    }
                }

                override fun onOpen(db: a) {
                    this@MacroDatabase_Impl.mDatabase = db
                    this@MacroDatabase_Impl.internalInitInvalidationTracker(db)
                    val callbacks = this@MacroDatabase_Impl.mCallbacks
                    if (callbacks != null) {
                        val iterator = callbacks.iterator()
                        if (iterator.hasNext()) {
                            throw org.bouncycastle.jcajce.provider.digest.a.g(iterator)
                        }
                    }
                }

                override fun onPreMigrate(db: a) {
                    // Drop the FTS content sync triggers before migrating
                    val triggerNames = buildList<String> {
                        // Trigger names are gathered and the cursor is closed before any DROP
                        // runs, so sqlite_master is not changed while it is being read.
                        db.r("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                            while (cursor.moveToNext()) {
                                add(cursor.getString(0))
                            }
                        }
                    }
                    for (triggerName in triggerNames) {
                        // Only triggers with this prefix are dropped; every other trigger survives
                        // the migration.
                        if (triggerName.startsWith("room_fts_content_sync_")) {
                            db.e("DROP TRIGGER IF EXISTS $triggerName")
                        }
                    }
                }

                override fun onPostMigrate(db: a) {
                }

                // Checks run table by table and stop at the first mismatch. Later tables go
                // unchecked once an earlier one fails. The message names the table and its entity,
                // with the expected and found descriptions.
                override fun onValidateSchema(db: a): v_2 {
                    // The capacity of 17 matches the 17 columns in the equipment_table CREATE
                    // statement. These entries must keep the same names, types and NOT NULL flags
                    // as that statement, or the equality check below fails.
                    val _columnsEquipmentTable = HashMap<String, d1.d_2>(17)
                    _columnsEquipmentTable["dbId"] = d1.d_2("dbId", 1, 1, "INTEGER", true, null)
                    _columnsEquipmentTable["id"] = d1.d_2("id", 0, 1, "INTEGER", true, null)
                    _columnsEquipmentTable["name"] = d1.d_2("name", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["specification"] = d1.d_2("specification", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["mac"] = d1.d_2("mac", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["orgId"] = d1.d_2("orgId", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["logo"] = d1.d_2("logo", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["project"] = d1.d_2("project", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["remark"] = d1.d_2("remark", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["createTime"] = d1.d_2("createTime", 0, 1, "INTEGER", true, null)
                    _columnsEquipmentTable["configContent"] = d1.d_2("configContent", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["btName"] = d1.d_2("btName", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["isContact"] = d1.d_2("isContact", 0, 1, "INTEGER", true, null)
                    _columnsEquipmentTable["isMultiHandle"] = d1.d_2("isMultiHandle", 0, 1, "INTEGER", true, null)
                    _columnsEquipmentTable["matchBtName"] = d1.d_2("matchBtName", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["matchProject"] = d1.d_2("matchProject", 0, 1, "TEXT", false, null)
                    _columnsEquipmentTable["type"] = d1.d_2("type", 0, 1, "INTEGER", true, null)
                    // Both sets are empty, matching the CREATE statement, which declares no
                    // foreign keys or indices.
                    val _foreignKeysEquipmentTable = HashSet<Nothing>(0)
                    val _indicesEquipmentTable = HashSet<Nothing>(0)
                    val _infoEquipmentTable = h("equipment_table", _columnsEquipmentTable, _foreignKeysEquipmentTable, _indicesEquipmentTable)
                    val _existingEquipmentTable = h.a(db, "equipment_table")
                    if (!_infoEquipmentTable.equals(_existingEquipmentTable)) {
                        return v_2(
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
                    // There are 18 entries, one per column of macro_config_table. They must be
                    // kept in step with its CREATE statement.
                    val _columnsMacroConfigTable = HashMap<String, d1.d_2>(18)
                    _columnsMacroConfigTable["id"] = d1.d_2("id", 1, 1, "INTEGER", true, null)
                    _columnsMacroConfigTable["name"] = d1.d_2("name", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["mac"] = d1.d_2("mac", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["configId"] = d1.d_2("configId", 0, 1, "INTEGER", true, null)
                    _columnsMacroConfigTable["project"] = d1.d_2("project", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["productName"] = d1.d_2("productName", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["specification"] = d1.d_2("specification", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["configMode"] = d1.d_2("configMode", 0, 1, "INTEGER", true, null)
                    _columnsMacroConfigTable["macros"] = d1.d_2("macros", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["bursts"] = d1.d_2("bursts", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["trigger"] = d1.d_2("trigger", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["rocker"] = d1.d_2("rocker", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["mappings"] = d1.d_2("mappings", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["light"] = d1.d_2("light", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["kinect"] = d1.d_2("kinect", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["vibration"] = d1.d_2("vibration", 0, 1, "TEXT", false, null)
                    _columnsMacroConfigTable["createTime"] = d1.d_2("createTime", 0, 1, "INTEGER", true, null)
                    _columnsMacroConfigTable["positionLight"] = d1.d_2("positionLight", 0, 1, "TEXT", false, null)
                    val _foreignKeysMacroConfigTable = HashSet<Nothing>(0)
                    val _indicesMacroConfigTable = HashSet<Nothing>(0)
                    val _infoMacroConfigTable = h("macro_config_table", _columnsMacroConfigTable, _foreignKeysMacroConfigTable, _indicesMacroConfigTable)
                    val _existingMacroConfigTable = h.a(db, "macro_config_table")
                    if (!_infoMacroConfigTable.equals(_existingMacroConfigTable)) {
                        return v_2(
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
                    // There are 16 entries, one per column of mapper_config_table. They must be
                    // kept in step with its CREATE statement.
                    val _columnsMapperConfigTable = HashMap<String, d1.d_2>(16)
                    _columnsMapperConfigTable["id"] = d1.d_2("id", 1, 1, "INTEGER", true, null)
                    _columnsMapperConfigTable["name"] = d1.d_2("name", 0, 1, "TEXT", false, null)
                    _columnsMapperConfigTable["orientation"] = d1.d_2("orientation", 0, 1, "INTEGER", true, null)
                    _columnsMapperConfigTable["width"] = d1.d_2("width", 0, 1, "INTEGER", true, null)
                    _columnsMapperConfigTable["height"] = d1.d_2("height", 0, 1, "INTEGER", true, null)
                    _columnsMapperConfigTable["gameName"] = d1.d_2("gameName", 0, 1, "TEXT", false, null)
                    _columnsMapperConfigTable["packageName"] = d1.d_2("packageName", 0, 1, "TEXT", false, null)
                    _columnsMapperConfigTable["project"] = d1.d_2("project", 0, 1, "TEXT", false, null)
                    _columnsMapperConfigTable["specification"] = d1.d_2("specification", 0, 1, "TEXT", false, null)
                    _columnsMapperConfigTable["productName"] = d1.d_2("productName", 0, 1, "TEXT", false, null)
                    _columnsMapperConfigTable["type"] = d1.d_2("type", 0, 1, "INTEGER", true, null)
                    _columnsMapperConfigTable["configId"] = d1.d_2("configId", 0, 1, "INTEGER", true, null)
                    _columnsMapperConfigTable["buttons"] = d1.d_2("buttons", 0, 1, "TEXT", false, null)
                    _columnsMapperConfigTable["macros"] = d1.d_2("macros", 0, 1, "TEXT", false, null)
                    _columnsMapperConfigTable["mode"] = d1.d_2("mode", 0, 1, "INTEGER", true, null)
                    _columnsMapperConfigTable["createTime"] = d1.d_2("createTime", 0, 1, "INTEGER", true, null)
                    val _foreignKeysMapperConfigTable = HashSet<Nothing>(0)
                    val _indicesMapperConfigTable = HashSet<Nothing>(0)
                    val _infoMapperConfigTable = h("mapper_config_table", _columnsMapperConfigTable, _foreignKeysMapperConfigTable, _indicesMapperConfigTable)
                    val _existingMapperConfigTable = h.a(db, "mapper_config_table")
                    if (!_infoMapperConfigTable.equals(_existingMapperConfigTable)) {
                        return v_2(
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
                    // There are two columns. search is both the primary key and NOT NULL.
                    val _columnsSearchKeyTable = HashMap<String, d1.d_2>(2)
                    _columnsSearchKeyTable["search"] = d1.d_2("search", 1, 1, "TEXT", true, null)
                    _columnsSearchKeyTable["createTime"] = d1.d_2("createTime", 0, 1, "INTEGER", true, null)
                    val _foreignKeysSearchKeyTable = HashSet<Nothing>(0)
                    val _indicesSearchKeyTable = HashSet<Nothing>(0)
                    val _infoSearchKeyTable = h("search_key_table", _columnsSearchKeyTable, _foreignKeysSearchKeyTable, _indicesSearchKeyTable)
                    val _existingSearchKeyTable = h.a(db, "search_key_table")
                    if (!_infoSearchKeyTable.equals(_existingSearchKeyTable)) {
                        return v_2(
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
                    // This is reached only when all four tables matched.
                    return v_2(true, null)
                }
            },
        )
        val context: Context = config.a
        // The same database name is passed to both calls. Changing it in one place but not the
        // other would make them refer to different files.
        b_2(context, "game_macro_db", _openCallback)
        return g(context, "game_macro_db", _openCallback)
    }

    /**
     * All four tables are listed, and the two maps passed are empty.
     */
    override fun createInvalidationTracker(): n_2 =
        n_2(this, HashMap(0), HashMap(0), "equipment_table", "macro_config_table", "mapper_config_table", "search_key_table")

    /**
     * Rows are removed but the tables stay. DELETE does not reset AUTOINCREMENT counters, so new
     * ids keep counting up from the old maximum.
     */
    override fun clearAllTables() {
        // The main-thread check comes before the helper is touched, so a call on the main thread
        // fails before any work is done.
        super.assertNotMainThread()
        val _db = super.getOpenHelper().p()
        try {
            // All four deletes share one transaction, so either every table is emptied or none is.
            super.beginTransaction()
            _db.e("DELETE FROM `equipment_table`")
            _db.e("DELETE FROM `macro_config_table`")
            _db.e("DELETE FROM `mapper_config_table`")
            _db.e("DELETE FROM `search_key_table`")
            super.setTransactionSuccessful()
        } finally {
            // The transaction is ended even when a delete throws, so it is never left open.
            super.endTransaction()
            _db.r("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.x()) {
                // VACUUM is issued only after endTransaction, because SQLite rejects VACUUM inside
                // an open transaction.
                _db.e("VACUUM")
            }
        }
    }

    /**
     * The map is keyed by DAO interface, and each value is the list of converters that DAO's
     * implementation reports.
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
     * No auto-migration specs are declared, so an empty set is returned.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
        val _autoMigrationSpecsSet = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    /**
     * No auto-migrations exist, so the list is always empty.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<c1.a> {
        val _autoMigrations = ArrayList<c1.a>()
        return _autoMigrations
    }

    override fun equipmentDao(): EquipmentDao {
        // This fast path skips the lock once the DAO exists.
        _equipmentDao?.let { return it }
        return synchronized(this) {
            // The field is checked again under the lock, because another thread may have created
            // the DAO between the first read and entering synchronized.
            if (_equipmentDao == null) {
                _equipmentDao = EquipmentDao_Impl(this)
            }
            _equipmentDao!!
        }
    }

    override fun macroInfoDao(): MacroInfoDao {
        // This follows the same double-checked pattern as equipmentDao.
        _macroInfoDao?.let { return it }
        return synchronized(this) {
            if (_macroInfoDao == null) {
                _macroInfoDao = MacroInfoDao_Impl(this)
            }
            _macroInfoDao!!
        }
    }

    override fun mapperInfoDao(): MapperInfoDao {
        // This follows the same double-checked pattern as equipmentDao.
        _mapperInfoDao?.let { return it }
        return synchronized(this) {
            if (_mapperInfoDao == null) {
                _mapperInfoDao = MapperInfoDao_Impl(this)
            }
            _mapperInfoDao!!
        }
    }

    override fun searchInfoDao(): SearchInfoDao {
        // This follows the same double-checked pattern as equipmentDao.
        _searchInfoDao?.let { return it }
        return synchronized(this) {
            if (_searchInfoDao == null) {
                _searchInfoDao = SearchInfoDao_Impl(this)
            }
            _searchInfoDao!!
        }
    }
}
