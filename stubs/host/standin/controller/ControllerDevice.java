package standin.controller;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.Map;

/**
 * Stands in for the game controller's firmware: its state and its command table. Frames come in
 * as [len, cmdId, payload..., SN] (kr.request.BaseReq.getData) on the command channel and as
 * [len, idLo, idHi, payload...] (getOTAData) on the OTA instruction channel; replies go out as
 * [len, cmdId, result|sub, data..., SN]. Transport adapters (BleControllerLink,
 * UsbControllerLink) feed bytes in and carry frames out through a Link. Every answer is built
 * from the fields below; set commands change them and queries read them back.
 */
public final class ControllerDevice {

    /** Where the device's frames go. */
    public enum Channel { COMMAND, OTA }

    public interface Link {
        void send(Channel channel, byte[] frame);
    }

    /** Longest frame the pad sends in one notification (20-byte BLE payload). */
    static final int MAX_FRAME = 20;

    public final Firmware firmware;
    private final List<Link> links = new ArrayList<>();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final List<byte[]> received = new ArrayList<>();

    // ---- state -------------------------------------------------------------------------------
    /** Raw payloads of set commands, keyed "cmd:selector" (selector = first payload byte). */
    private final Map<String, byte[]> stored = new HashMap<>();
    private int mode;
    private int sleepMinutes = 10;
    private int recordKey = 0;
    private int[] recordKeySet = {0x01, 0x02};
    private int battery = 80;
    private boolean charging = false;
    private int appearance = 1;
    private int platform = 1;
    private final int[] platforms = {1, 2, 3, 4};
    private int triggerStartL = 0, triggerEndL = 255, triggerStartR = 0, triggerEndR = 255;
    /** Left and right trigger types, answered to 0x85/09 (HardwareTrigger codes, 4 = magnetic): both models' triggers are Hall-effect, with travel ranges (0x39) and, on the Pro, curves. */
    private final int[] triggerTypes = {4, 4};
    private int motorLeft = 3, motorRight = 3;
    private int zoneSwitch = 0, abxySwitch = 0, rockerSwitch = 0;
    private int screenWidth, screenHeight;
    private boolean recordingMacro;
    /** Profile held by the pad, read back by 0x79 (macros), 0x50 (mappings) and 0x77/3 (handle config). */
    private final Map<Integer, TreeMap<Integer, byte[]>> macroSteps = new LinkedHashMap<>(); // key -> index -> 0x3A payload
    private final Map<Integer, byte[]> macroCycles = new HashMap<>();                        // key -> 0x80 payload
    private final Map<Integer, int[]> turbos = new LinkedHashMap<>();                        // code -> {mode, speed} (0x37)
    private final Map<Integer, int[]> mappings = new LinkedHashMap<>();                      // original -> {type, mapping}
    private int[] rockerExtra = {0, 100, 0, 0, 0, 0, 100, 0, 0, 0};                          // 0x59 layout
    private int[] kinect = new int[8];                                                       // 0x5B layout
    /** Calibration: what is being calibrated (0 = nothing), per gyro (0x41) and stick/trigger (0x55). */
    private int gyroCalibration, stickCalibration;
    /** Key the pad confirms a stick/trigger calibration with, answered to 0x55/04 (161 = B). */
    private int alignKey = 161;
    /** Support tables answered to 0x86/sub and 0x82/sub queries. */
    private final Map<Integer, byte[]> supports = new HashMap<>();
    private final Map<Integer, byte[]> lighting = new HashMap<>();

    // ---- OTA ---------------------------------------------------------------------------------
    static final int OTA_PACKET = 128;
    private int otaCrc = -1, otaLength = -1;
    private final ByteArrayOutputStream otaImage = new ByteArrayOutputStream();
    private int otaPacketFill;
    private int otaResult = -1;
    /** Firmware version reported by 0x84/0x61/0x09; a completed OTA installs the image's (header "KRFW<project>-<version>\0"). */
    private String version;

    public ControllerDevice(Firmware firmware) {
        this.firmware = firmware;
        this.mode = firmware.startMode;
        this.version = firmware.firmware;
        // 0x86 support tables (sub -> data); layouts from the matching kr.request parsers.
        supports.put(1, bytes(0x03, 20, 1, 1, 2, 3, 4));          // burst: semi+full, max, min, rates
        supports.put(2, bytes(0x07, 1, 2, 3));                    // mapper: pad, mouse, keyboard
        supports.put(3, bytes(0x01, 8, 4));                       // macro: supported, values
        supports.put(4, bytes(0x01, 0x01));                       // mapper setting
        supports.put(5, bytes(0x01, 0x02));                       // record support
        supports.put(8, bytes(1, 2, 3, 4));                       // motion trigger keys
        // 0x82 lighting: 04 position groups, 05 position effects.
        lighting.put(4, bytes(1, 2, 1, 1, 0, 2, 1));
        lighting.put(5, bytes(3, 1, 1, 2, 0, 1, 2, 1, 2));
        installCommands();
    }

    public synchronized void addLink(Link link) {
        links.add(link);
    }

    public synchronized void removeLink(Link link) {
        links.remove(link);
    }

    // ---- input -------------------------------------------------------------------------------

    /** Bytes written to the command characteristic / OUT endpoint; frames may arrive in pieces. */
    public synchronized void onCommandBytes(byte[] chunk) {
        pending.write(chunk, 0, chunk.length);
        byte[] buf = pending.toByteArray();
        int at = 0;
        while (at < buf.length) {
            int len = buf[at] & 0xff;
            if (len < 3) { // not a frame start: drop the byte
                at++;
                continue;
            }
            if (buf.length - at < len) {
                break;
            }
            handleFrame(Arrays.copyOfRange(buf, at, at + len));
            at += len;
        }
        pending.reset();
        pending.write(buf, at, buf.length - at);
    }

    /** A frame on the OTA instruction characteristic: [len, idLo, idHi, payload...]. */
    public synchronized void onOtaInstruction(byte[] frame) {
        if (frame.length < 3) {
            return;
        }
        int id = (frame[1] & 0xff) | (frame[2] & 0xff) << 8;
        byte[] p = Arrays.copyOfRange(frame, 3, Math.min(frame.length, Math.max(3, frame[0] & 0xff)));
        otaCommand(Channel.OTA, id, p);
    }

    /** Image bytes on the OTA data characteristic. */
    public synchronized void onOtaData(byte[] chunk) {
        if (otaLength < 0) {
            return;
        }
        otaImage.write(chunk, 0, chunk.length);
        otaPacketFill += chunk.length;
        int total = otaImage.size();
        if (otaPacketFill >= OTA_PACKET || total >= otaLength) {
            otaPacketFill = 0;
            // SetDataSendReq: [len, 0x52, 0, result, count(4, big endian), SN]
            emit(Channel.OTA, frame(0x52, 0, total > otaLength ? 1 : 0,
                total >>> 24, total >>> 16, total >>> 8, total));
        }
    }

    /** Frames received so far (tests may inspect what the app sent). */
    public synchronized List<byte[]> received() {
        return new ArrayList<>(received);
    }

    // ---- reports the pad sends unasked -------------------------------------------------------

    /** Any unasked report: [len, cmd, payload..., SN]. */
    public void report(int cmd, int... payload) {
        emit(Channel.COMMAND, frame(cmd, payload));
    }

    /** Test-mode / record-key key event 0x07: key bytes as the pad reports them. */
    public void reportKey(int... keyBytes) {
        report(0x07, keyBytes);
    }

    /** D-pad / gamepad-UI event 0x74 with sub 6 or 8 (DPKeyEvent). */
    public void reportDpad(int sub, int... keyBytes) {
        report(0x74, concat(new int[] {sub}, keyBytes));
    }

    /** The user switched modes on the pad: state changes, then report 0x87/01. */
    public void pressModeSwitch(int newMode) {
        synchronized (this) {
            mode = newMode;
        }
        report(0x87, 0x01, newMode);
    }

    /** Macro recording: one recorded step (0x48) while recording, then the end report (0x49). */
    public void reportMacroStep(int... step) {
        report(0x48, step);
    }

    public void reportMacroEnd(int... data) {
        synchronized (this) {
            recordingMacro = false;
        }
        report(0x49, data);
    }

    /** Battery changed: state changes, then report 0x31 with the query layout. */
    public void setBattery(int percent, boolean isCharging) {
        synchronized (this) {
            battery = percent;
            charging = isCharging;
        }
        emit(Channel.COMMAND, batteryFrame());
    }

    // ---- state accessors for tests ----------------------------------------------------------

    public synchronized int mode() { return mode; }
    public synchronized int platform() { return platform; }
    public synchronized int sleepMinutes() { return sleepMinutes; }
    public synchronized int[] motors() { return new int[] {motorLeft, motorRight}; }
    public synchronized boolean isRecordingMacro() { return recordingMacro; }
    public synchronized int otaResult() { return otaResult; }
    public synchronized byte[] otaImage() { return otaImage.toByteArray(); }
    public synchronized int[] screenSize() { return new int[] {screenWidth, screenHeight}; }

    /** Last payload a set command stored under cmd and selector (first payload byte), or null. */
    public synchronized byte[] stored(int cmd, int selector) {
        byte[] b = stored.get(cmd + ":" + selector);
        return b == null ? null : b.clone();
    }

    // ---- command table ----------------------------------------------------------------------

    private interface Handler {
        /** p = payload without len, id and SN. Returns reply frames (may be empty). */
        List<byte[]> handle(byte[] p);
    }

    private final Map<Integer, Handler> table = new HashMap<>();

    private void handleFrame(byte[] f) {
        received.add(f);
        int cmd = f[1] & 0xff;
        byte[] p = Arrays.copyOfRange(f, 2, f.length - 1);
        if (cmd == 0x88) { // heartbeat {04 88 01 02}: the pad stays quiet
            return;
        }
        Handler h = table.get(cmd);
        List<byte[]> out = h != null ? h.handle(p) : ack(cmd, storeSet(cmd, p));
        for (byte[] r : out) {
            emit(Channel.COMMAND, r);
        }
    }

    private void installCommands() {
        // identity
        table.put(0x84, p -> one(frame(0x84, concat(new int[] {at(p, 0), 0},
            hex(firmware.project), hex(firmware.protocol), hex(version), hex(firmware.hardware)))));
        table.put(0x61, p -> one(frame(0x61, concat(hex(firmware.project), hex(firmware.hardware),
            lastBytes(hex(version), 3)))));
        table.put(0x09, p -> one(frame(0x09, concat(hex(firmware.project), hex(firmware.protocol),
            lastBytes(hex(version), 3), hex(firmware.hardware)))));
        table.put(0x30, p -> one(frame(0x30, concat(new int[] {firmware.deviceType, platform}, platforms))));
        table.put(0x44, p -> one(frame(0x44, appearance)));
        table.put(0x31, p -> one(batteryFrame()));
        // modes
        table.put(0x01, p -> {
            mode = at(p, 0);
            return ack(0x01, 0);
        });
        table.put(0x87, p -> at(p, 0) == 2 ? one(frame(0x87, 2, mode)) : ack(0x87, 0));
        table.put(0x05, p -> { // reset: back to factory state
            stored.clear();
            macroSteps.clear();
            macroCycles.clear();
            turbos.clear();
            mappings.clear();
            mode = firmware.startMode;
            return ack(0x05, 0);
        });
        // simple settings
        table.put(0x32, p -> one(frame(0x32, sleepMinutes)));
        table.put(0x33, p -> {
            sleepMinutes = at(p, 0);
            return ack(0x33, storeSet(0x33, p));
        });
        table.put(0x36, p -> {
            platform = at(p, 1);
            return ack(0x36, storeSet(0x36, p));
        });
        table.put(0x35, p -> { // [left, right]
            motorLeft = at(p, 0);
            motorRight = at(p, 1);
            stored.put("53:0", p.clone());
            return ack(0x35, 0);
        });
        table.put(0x64, p -> one(frame(0x64, triggerStartL, triggerEndL, triggerStartR, triggerEndR,
            motorLeft, motorRight)));
        table.put(0x66, p -> one(frame(0x66, zoneSwitch, abxySwitch, rockerSwitch, 0)));
        table.put(0x67, p -> {
            zoneSwitch = at(p, 0);
            abxySwitch = at(p, 1);
            rockerSwitch = at(p, 2);
            return ack(0x67, storeSet(0x67, p));
        });
        table.put(0x02, p -> {
            screenWidth = at(p, 1) << 8 | at(p, 2);
            screenHeight = at(p, 3) << 8 | at(p, 4);
            return ack(0x02, storeSet(0x02, p));
        });
        table.put(0x90, p -> {
            if (at(p, 0) == 1) { // set: [1, recordKey, keys...] -> result at byte 4
                recordKey = at(p, 1);
                recordKeySet = new int[Math.max(0, p.length - 2)];
                for (int i = 0; i < recordKeySet.length; i++) {
                    recordKeySet[i] = p[i + 2] & 0xff;
                }
                return one(frame(0x90, 1, recordKey, 0));
            }
            return one(frame(0x90, concat(new int[] {2, recordKey}, recordKeySet)));
        });
        // profile contents (set commands) and their read-back
        table.put(0x3A, p -> { // [key, method, index, keep(2), interval(2), children...]
            macroSteps.computeIfAbsent(at(p, 0), k -> new TreeMap<>()).put(at(p, 2), p.clone());
            return ack(0x3A, storeSet(0x3A, p));
        });
        table.put(0x80, p -> { // [1, key, cycle, cycleTime(4)]
            macroCycles.put(at(p, 1), p.clone());
            return one(frame(0x80, at(p, 0), storeSet(0x80, p)));
        });
        table.put(0x37, p -> { // [code, mode, speed]
            turbos.put(at(p, 0), new int[] {at(p, 1), at(p, 2)});
            return ack(0x37, storeSet(0x37, p));
        });
        table.put(0x3D, p -> mapping(0x3D, 1, p));
        table.put(0x5E, p -> mapping(0x5E, 2, p));
        table.put(0x5F, p -> mapping(0x5F, 3, p));
        table.put(0x59, p -> {
            for (int i = 0; i < rockerExtra.length; i++) {
                rockerExtra[i] = at(p, i);
            }
            return ack(0x59, storeSet(0x59, p));
        });
        table.put(0x5B, p -> {
            for (int i = 0; i < kinect.length; i++) {
                kinect[i] = at(p, i);
            }
            return ack(0x5B, storeSet(0x5B, p));
        });
        table.put(0x85, p -> at(p, 0) == 9 ? one(frame(0x85, 9, triggerTypes[0], triggerTypes[1])) // trigger types [9] -> [9, left, right]
            : one(frame(0x85, at(p, 0), storeSet(0x85, p)))); // trigger curve [side, model, n, (x, y)...] -> stored(0x85, side)
        table.put(0x3F, p -> one(frame(0x3F, at(p, 0), storeSet(0x3F, p)))); // stick curve [stick, model, n, (x, y)...] -> stored(0x3F, stick)
        // lighting version 2, per group: [1, position, group, ...] -> stored(cmd, position << 8 | group); reply [sub, result]
        table.put(0x4E, p -> one(frame(0x4E, at(p, 0), storeGroup(0x4E, p)))); // colour: colourIndex, r, g, b
        table.put(0x4F, p -> one(frame(0x4F, at(p, 0), storeGroup(0x4F, p)))); // effect: gate, brightness, speed, big mode, small mode
        table.put(0x79, p -> paged(0x79, at(p, 0), macroData()));
        table.put(0x50, p -> mappingPages());
        table.put(0x77, p -> at(p, 0) >= 2 ? paged(0x77, at(p, 0), handleConfig()) : ack(0x77, storeSet(0x77, p)));
        // macro recording
        table.put(0x46, p -> {
            recordingMacro = true;
            return ack(0x46, 0);
        });
        table.put(0x47, p -> {
            recordingMacro = false;
            return ack(0x47, 0);
        });
        // support queries (paged [len, cmd, sub, total, seq, data..., SN])
        table.put(0x86, p -> {
            int sub = at(p, 0);
            if (sub == 6) { // handle time: keep(2), interval(2), cycle(4) from 0x80/01
                byte[] t = stored.get("128:1");
                int[] d = new int[8];
                for (int i = 0; t != null && i + 1 < t.length && i < 8; i++) {
                    d[i] = t[i + 1] & 0xff;
                }
                return one(frame(0x86, concat(new int[] {6}, d)));
            }
            if (sub == 7) {
                return one(frame(0x86, 7, 8));
            }
            if (sub == 9) {
                return one(frame(0x86, 9, 0x00, 0x0f));
            }
            byte[] data = supports.get(sub);
            return paged(0x86, sub, data == null ? new byte[] {0} : data);
        });
        table.put(0x82, p -> {
            int sub = at(p, 0);
            if (sub == 2) { // one light (version 1): 2 modes, then gate, brightness, speed, modes, colour from 0x4C/0x4B
                byte[] m = stored.get("76:1");
                byte[] c = stored.get("75:1");
                return paged(0x82, 2, bytes(1, 1, 1, 2, 0, 0, 1, 0, 1, m == null ? 1 : at(m, 1), m == null ? 100 : at(m, 2),
                    m == null ? 5 : at(m, 3), m == null ? 0 : at(m, 4), 0, 1, c == null ? 255 : at(c, 2), c == null ? 255 : at(c, 3), c == null ? 255 : at(c, 4)));
            }
            if (sub == 6) { // current lighting per zone, from what 0x4C stored
                ByteArrayOutputStream d = new ByteArrayOutputStream();
                for (int zone = 0; zone < 4; zone++) {
                    byte[] s = stored.get("76:" + zone);
                    int[] z = s == null ? new int[] {zone, 1, 100, 5, 1, 1, 1, 255, 255, 255}
                        : new int[] {zone, 1, at(s, 4), at(s, 5), at(s, 2), at(s, 3), 1, 255, 255, 255};
                    for (int v : z) {
                        d.write(v);
                    }
                }
                return paged(0x82, 6, d.toByteArray());
            }
            byte[] data = lighting.get(sub);
            return paged(0x82, sub, data == null ? new byte[] {0, 0, 0, 0} : data);
        });
        // calibration: gyroscope 0x41-0x43, sticks/triggers 0x55-0x57
        table.put(0x41, p -> {
            gyroCalibration = Math.max(1, at(p, 0));
            return one(frame(0x41, at(p, 0), at(p, 1), 1));
        });
        table.put(0x42, p -> {
            boolean ok = gyroCalibration != 0;
            gyroCalibration = 0;
            return one(frame(0x42, at(p, 0), at(p, 1), ok ? 1 : 0, ok ? 0 : 0x07));
        });
        table.put(0x43, p -> none());
        table.put(0x55, p -> {
            int sub = at(p, 0);
            if (sub == 5) { // which calibrations exist: gyro | sticks | triggers
                return one(frame(0x55, 5, at(p, 1), 0x07));
            }
            if (sub == 4) { // key alignment: the pad answers with the key that confirms a calibration
                return one(frame(0x55, 4, at(p, 1), alignKey));
            }
            stickCalibration = Math.max(1, sub);
            return one(frame(0x55, sub, at(p, 1), 1));
        });
        table.put(0x56, p -> {
            boolean ok = stickCalibration != 0;
            stickCalibration = 0;
            return one(frame(0x56, at(p, 0), at(p, 1), ok ? 1 : 0, ok ? 0 : 0x07, ok ? 0 : 0x07));
        });
        table.put(0x57, p -> none());
        // OTA over the command channel ids (USB wraps them in 0x53/0x0B)
        table.put(0x53, p -> {
            if (at(p, 0) == 0x0b && p.length >= 5) {
                return usbOta(p);
            }
            otaCommand(Channel.COMMAND, 0x53, p);
            return none();
        });
    }

    // ---- profile read-back -------------------------------------------------------------------

    private List<byte[]> mapping(int cmd, int type, byte[] p) {
        mappings.put(at(p, 0), new int[] {type, at(p, 1)});
        return ack(cmd, storeSet(cmd, p));
    }

    /** QueryMacroSubReq: per key [key, cycle, cycleTime(4), n] then n x [index, keep(2), interval(2), count, keys...]. */
    private byte[] macroData() {
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        for (Map.Entry<Integer, TreeMap<Integer, byte[]>> e : macroSteps.entrySet()) {
            byte[] c = macroCycles.get(e.getKey());
            d.write(e.getKey());
            for (int i = 2; i < 7; i++) {
                d.write(c == null ? 0 : at(c, i));
            }
            d.write(e.getValue().size());
            for (byte[] s : e.getValue().values()) {
                d.write(at(s, 2));
                d.write(s, 3, 4);
                d.write(s.length - 7);
                d.write(s, 7, s.length - 7);
            }
        }
        return d.toByteArray();
    }

    /** QueryMappingKeyReq (no sub): [len, 0x50, total, seq, count, (type, original, mapping)..., SN]. */
    private List<byte[]> mappingPages() {
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        d.write(mappings.size() * 3);
        for (Map.Entry<Integer, int[]> e : mappings.entrySet()) {
            d.write(e.getValue()[0]);
            d.write(e.getKey());
            d.write(e.getValue()[1]);
        }
        byte[] data = d.toByteArray();
        int room = MAX_FRAME - 5;
        int total = (data.length + room - 1) / room;
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            int from = i * room;
            int to = Math.min(data.length, from + room);
            int[] body = new int[2 + to - from];
            body[0] = total;
            body[1] = i + 1;
            for (int j = from; j < to; j++) {
                body[2 + j - from] = data[j] & 0xff;
            }
            out.add(frame(0x50, body));
        }
        return out;
    }

    /** QueryMacroHandleReq: length-led blocks of turbo, trigger, stick, vibration and motion. */
    private byte[] handleConfig() {
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        d.write(turbos.size() * 3);
        for (Map.Entry<Integer, int[]> e : turbos.entrySet()) {
            d.write(e.getKey());
            d.write(e.getValue()[0]);
            d.write(e.getValue()[1]);
        }
        int[] trigger = {triggerStartL, triggerEndL, 0, 0, 0, triggerStartR, triggerEndR, 0, 0, 0};
        d.write(trigger.length);
        for (int v : trigger) {
            d.write(v);
        }
        int[] axes = {0, 255, 50, 0};
        d.write(1 + 4 * axes.length + 2 * 6);
        d.write(rockerSwitch);
        for (int i = 0; i < 4; i++) {
            for (int v : axes) {
                d.write(v);
            }
        }
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 5; i++) {
                d.write(rockerExtra[side * 5 + i]);
            }
            d.write(0); // no curve points
        }
        d.write(2);
        d.write(motorLeft);
        d.write(motorRight);
        // 0x5B [switch, mapperSwitch, method, key, deadZone, sens(2), mapperModel] -> read order
        int[] k = {kinect[5], kinect[6], 0, kinect[0], kinect[1], kinect[2], kinect[3], kinect[4], kinect[7]};
        d.write(k.length);
        for (int v : k) {
            d.write(v);
        }
        return d.toByteArray();
    }

    // ---- OTA sequence ------------------------------------------------------------------------

    /** 0x50 ready (CRC16, length 3 bytes) -> 0x51 packet size -> data -> 0x53 complete. */
    private void otaCommand(Channel ch, int id, byte[] p) {
        switch (id) {
            case 0x50:
                otaCrc = at(p, 0) << 8 | at(p, 1);
                otaLength = at(p, 2) << 16 | at(p, 3) << 8 | at(p, 4);
                otaImage.reset();
                otaPacketFill = 0;
                otaResult = -1;
                emit(ch, frame(0x50, otaLength > 0 ? 0 : 1));
                break;
            case 0x51:
                emit(ch, frame(0x51, otaLength > 0 ? 0 : 1, OTA_PACKET >> 8, OTA_PACKET));
                break;
            case 0x53:
                finishOta();
                emit(ch, frame(0x53, otaResult));
                break;
            default:
                emit(ch, frame(id, 1));
        }
    }

    private void finishOta() {
        otaResult = otaImageValid() ? 0 : 1;
        String header = new String(otaImage.toByteArray(), 0, Math.min(otaImage.size(), 32), java.nio.charset.StandardCharsets.ISO_8859_1);
        if (otaResult == 0 && header.startsWith("KRFW") && header.indexOf('-') > 0 && header.indexOf('\0') > header.indexOf('-')) {
            version = header.substring(header.indexOf('-') + 1, header.indexOf('\0'));
        }
    }

    public synchronized String version() { return version; }

    private boolean otaImageValid() {
        byte[] image = otaImage.toByteArray();
        return otaLength > 0 && image.length == otaLength && crc16(image) == otaCrc;
    }

    /** USB OTA: [0x0B, 1, 1, n, innerCmd, 0, args...]; the result sits at reply byte 8. */
    private List<byte[]> usbOta(byte[] p) {
        int inner = at(p, 4);
        int result;
        int[] extra = {};
        if (inner == 0x50) {
            otaCrc = at(p, 6) << 8 | at(p, 7);
            otaLength = at(p, 8) << 16 | at(p, 9) << 8 | at(p, 10);
            otaImage.reset();
            otaResult = -1;
            result = otaLength > 0 ? 0 : 1;
        } else if (inner == 0x51) {
            result = 0;
            extra = new int[] {OTA_PACKET >> 8, OTA_PACKET & 0xff};
        } else if (inner == 0x52) {
            byte[] data = Arrays.copyOfRange(p, 6, p.length);
            otaImage.write(data, 0, data.length);
            int total = otaImage.size();
            result = 0;
            extra = new int[] {total >>> 24, total >>> 16, total >>> 8, total};
        } else if (inner == 0x53) {
            finishOta();
            result = otaResult;
        } else {
            result = 1;
        }
        return one(frame(0x53, concat(new int[] {0x0b, 1, 1, 2 + extra.length, inner, 0, result}, extra)));
    }

    /** CRC-16/XMODEM, as the app computes the image CRC it announces in 0x50. */
    static int crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private byte sn;

    /** [len, cmd, payload..., SN] with the pad's own running SN. */
    byte[] frame(int cmd, int... payload) {
        byte[] f = new byte[payload.length + 3];
        f[0] = (byte) f.length;
        f[1] = (byte) cmd;
        for (int i = 0; i < payload.length; i++) {
            f[2 + i] = (byte) payload[i];
        }
        f[f.length - 1] = sn++;
        return f;
    }

    private byte[] batteryFrame() {
        return frame(0x31, 1, charging ? 1 : 0, battery, battery, battery <= 20 ? 1 : 0);
    }

    /** Splits data into frames [len, cmd, sub, total, seq(1..), chunk..., SN] of at most 20 bytes. */
    private List<byte[]> paged(int cmd, int sub, byte[] data) {
        int room = MAX_FRAME - 6;
        int total = Math.max(1, (data.length + room - 1) / room);
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            int from = i * room;
            int to = Math.min(data.length, from + room);
            int[] body = new int[3 + (to - from)];
            body[0] = sub;
            body[1] = total;
            body[2] = i + 1;
            for (int j = from; j < to; j++) {
                body[3 + j - from] = data[j] & 0xff;
            }
            out.add(frame(cmd, body));
        }
        return out;
    }

    /** Stores a set command's payload; returns the result byte (0 = ok). */
    private int storeSet(int cmd, byte[] p) {
        stored.put(cmd + ":" + at(p, 0), p.clone());
        return 0;
    }

    private int storeGroup(int cmd, byte[] p) {
        stored.put(cmd + ":" + (at(p, 1) << 8 | at(p, 2)), p.clone());
        return 0;
    }

    private List<byte[]> ack(int cmd, int result) {
        return one(frame(cmd, result));
    }

    private static List<byte[]> one(byte[] f) {
        List<byte[]> l = new ArrayList<>();
        l.add(f);
        return l;
    }

    private static List<byte[]> none() {
        return new ArrayList<>();
    }

    private void emit(Channel ch, byte[] f) {
        List<Link> now;
        synchronized (this) {
            now = new ArrayList<>(links);
        }
        for (Link l : now) {
            l.send(ch, f);
        }
    }

    static int at(byte[] p, int i) {
        return i < p.length ? p[i] & 0xff : 0;
    }

    static int[] hex(String s) {
        int[] out = new int[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static int[] lastBytes(int[] a, int n) {
        return Arrays.copyOfRange(a, a.length - n, a.length);
    }

    static int[] concat(int[]... parts) {
        int n = 0;
        for (int[] a : parts) {
            n += a.length;
        }
        int[] out = new int[n];
        int k = 0;
        for (int[] a : parts) {
            System.arraycopy(a, 0, out, k, a.length);
            k += a.length;
        }
        return out;
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            b[i] = (byte) v[i];
        }
        return b;
    }
}
