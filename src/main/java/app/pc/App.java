package app.pc;

/**
 * One app of a PC's app list: its name, the id the PC knows it by, and whether it streams in HDR.
 */
public final class App {
    public String name;
    public final int id;
    public final boolean hdrSupported;

    public App(String name, int id, boolean hdrSupported) {
        this.name = name;
        this.id = id;
        this.hdrSupported = hdrSupported;
    }
}
