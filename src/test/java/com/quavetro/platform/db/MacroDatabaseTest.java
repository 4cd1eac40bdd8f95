package com.quavetro.platform.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.room.EmptyResultSetException;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.db.dao.EquipmentDao;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.Equipment;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The saved-devices table behind the device list: the app's own Room classes on a real SQLite file, off the main thread as the app runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MacroDatabaseTest {

    @Test
    public void savedDeviceIsReadBackByProjectAndCounted() {
        EquipmentDao dao = MacroDatabase.getInstance(ApplicationProvider.getApplicationContext()).equipmentDao();
        Equipment equipment = new Equipment();
        equipment.setProject("0A0B01");
        equipment.setName("KR-Controller");
        equipment.setMac("C0:FF:EE:00:00:01");
        dao.addEquipment(equipment).subscribeOn(Schedulers.io()).blockingAwait();

        Equipment read = dao.queryEquipment("0A0B01").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("KR-Controller", read.getName());
        assertEquals("C0:FF:EE:00:00:01", read.getMac());
        assertEquals(Integer.valueOf(1), dao.queryEquipmentCount().subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(1, dao.getAllEquipment().subscribeOn(Schedulers.io()).blockingGet().size());
    }

    @Test
    public void unknownProjectSignalsEmptyResult() {
        EquipmentDao dao = MacroDatabase.getInstance(ApplicationProvider.getApplicationContext()).equipmentDao();
        Throwable error = null;
        try {
            dao.queryEquipment("FFFFFF").subscribeOn(Schedulers.io()).blockingGet();
        } catch (EmptyResultSetException expected) {
            error = expected;
        }
        assertTrue(error instanceof EmptyResultSetException);
    }
}
