package com.quavetro.rtc.token;

import com.quavetro.rtc.util.RtcUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * RTC room token: "001" + app id + Base64(msg, signature). msg packs nonce, issue time, expire
 * time, room id, user id and the privileges (sorted by key); the signature is HMAC-SHA256 of msg
 * with the app key. Numbers are little-endian, uint16 or uint32; byte strings carry a uint16
 * length first.
 */
public class AccessToken {

    private static final String VERSION = "001";

    private final String appID;
    private final String appKey;
    private final String roomID;
    private final String userID;
    private final int issuedAt;
    private final int nonce;
    // 0: 永不过期
    private int expireAt;
    private final TreeMap<Short, Integer> privileges = new TreeMap<>();

    public AccessToken(String appID, String appKey, String roomID, String userID) {
        this.appID = appID;
        this.appKey = appKey;
        this.roomID = roomID;
        this.userID = userID;
        this.issuedAt = RtcUtils.getTimestamp();
        this.nonce = RtcUtils.randomInt();
    }

    /**
     * Grants a privilege until expireTimestamp (seconds; 0 never expires). Publishing covers the
     * audio, video and data streams, so those three are granted with it.
     */
    public void AddPrivilege(Privileges privilege, int expireTimestamp) {
        privileges.put(privilege.value, expireTimestamp);
        if (privilege == Privileges.PrivPublishStream) {
            privileges.put(Privileges.privPublishVideoStream.value, expireTimestamp);
            privileges.put(Privileges.privPublishAudioStream.value, expireTimestamp);
            privileges.put(Privileges.privPublishDataStream.value, expireTimestamp);
        }
    }

    /**
     * After this time (seconds) the token is invalid, whatever its privileges say.
     */
    public void ExpireTime(int expireTimestamp) {
        this.expireAt = expireTimestamp;
    }

    public String Serialize() {
        byte[] msg = packMsg();
        byte[] signature;
        try {
            signature = RtcUtils.hmacSign(appKey, msg);
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        putBytes(content, msg);
        putBytes(content, signature);
        return VERSION + appID + RtcUtils.base64Encode(content.toByteArray());
    }

    private byte[] packMsg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        putUint32(out, nonce);
        putUint32(out, issuedAt);
        putUint32(out, expireAt);
        putBytes(out, roomID.getBytes(StandardCharsets.UTF_8));
        putBytes(out, userID.getBytes(StandardCharsets.UTF_8));
        putUint16(out, privileges.size());
        for (Map.Entry<Short, Integer> entry : privileges.entrySet()) {
            putUint16(out, entry.getKey());
            putUint32(out, entry.getValue());
        }
        return out.toByteArray();
    }

    private static void putUint16(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >>> 8);
    }

    private static void putUint32(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >>> 8);
        out.write(value >>> 16);
        out.write(value >>> 24);
    }

    private static void putBytes(ByteArrayOutputStream out, byte[] bytes) {
        putUint16(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public enum Privileges {
        PrivPublishStream(0),
        // 仅随 PrivPublishStream 一起授予
        privPublishAudioStream(1),
        privPublishVideoStream(2),
        privPublishDataStream(3),
        PrivSubscribeStream(4);

        private final short value;

        Privileges(int value) {
            this.value = (short) value;
        }
    }
}
