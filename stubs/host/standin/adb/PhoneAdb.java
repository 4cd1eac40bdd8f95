package standin.adb;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stands in for the phone's own adbd behind wireless debugging (a host that can't be had here) and for the adb
 * client the app runs as {@code <nativeLibraryDir>/libadb.so}. The client is the shell script {@code adb.sh}
 * beside this file: it pairs only with the code the phone's pairing dialog shows, connects only once paired,
 * keeps pushed files, and its shell is the host's {@code sh}, where {@code app_process} is a stand-in that
 * starts the pushed helper (it prints HostMain's start line and stays alive). State lives in {@link #state()}.
 */
public final class PhoneAdb {
    private final File state;
    private final String pairingCode;

    private PhoneAdb(File state, String pairingCode) {
        this.state = state;
        this.pairingCode = pairingCode;
    }

    /** Wireless debugging's pairing dialog shows {@code pairingCode}; the app's libadb.so is the stand-in client. */
    public static PhoneAdb install(Context context, String pairingCode) throws IOException {
        File libDir = new File(context.getFilesDir().getParentFile(), "lib");
        libDir.mkdirs();
        context.getApplicationInfo().nativeLibraryDir = libDir.getAbsolutePath();
        File client = new File(libDir, "libadb.so");
        Files.copy(new File("stubs/host/standin/adb/adb.sh").toPath(), client.toPath(), StandardCopyOption.REPLACE_EXISTING);
        client.setExecutable(true);
        File state = new File(context.getFilesDir(), ".adbd");
        new File(state, "remote").mkdirs();
        Files.write(new File(state, "pairing_code").toPath(), pairingCode.getBytes(StandardCharsets.UTF_8));
        return new PhoneAdb(state, pairingCode);
    }

    public File state() {
        return state;
    }

    public String pairingCode() {
        return pairingCode;
    }

    /** The files the app pushed to the phone's /data/local/tmp. */
    public File remoteDir() {
        return new File(state, "remote");
    }
}
