package standin.controller;

/**
 * Stands in for the two firmware families of the game controller. The app tells them apart by the
 * protocol (agreement) version in the 0x84 handle-info reply: AppUtil.latestVersion() is true when
 * it is above 030500, which picks the new mode numbers (ModeUtil) and the new-firmware commands.
 * Which screens follow (ConnectedFragment / OConnectedFragment) also depends on the server's
 * HardwareInfo for the project, which the API stand-in serves.
 */
public enum Firmware {
    /** Protocol 03.06.00: new firmware. */
    NEW("0A0B01", "030600", "01020304", "010100", 3, 196),
    /** Protocol 03.05.00: old ("original") firmware. */
    ORIGINAL("0A0B01", "030500", "01010203", "010000", 1, 132),
    /** Protocol 03.06.00, a second model (project 0A0B02): trigger curves and dead zones, per-group lighting (version 2), touch-screen mapping. */
    NEW_PRO("0A0B02", "030600", "01020304", "010100", 3, 196);

    /** Hex strings exactly as they travel in the 0x84 reply (3, 3, 4 and 3 bytes). */
    public final String project;
    public final String protocol;
    public final String firmware;
    public final String hardware;
    /** 0x30 device type (KrAgreement TYPE_GAME_PAD = 1, TYPE_NEW_GAME_PAD = 3). */
    public final int deviceType;
    /** Mode the pad starts in (ModeUtil: macro screen, classic side, 132 old / 196 new). */
    public final int startMode;

    Firmware(String project, String protocol, String firmware, String hardware, int deviceType, int startMode) {
        this.project = project;
        this.protocol = protocol;
        this.firmware = firmware;
        this.hardware = hardware;
        this.deviceType = deviceType;
        this.startMode = startMode;
    }

    public boolean isNew() {
        return Integer.parseInt(protocol) > 30500;
    }
}
