/*
 * Turns a framed binary room message into subtitle records: unpack checks an 8-byte big-endian
 * header, a fixed marker then a payload length, and decodes the payload as UTF-8 JSON, which
 * parseData reads as SubtitleMsgData objects from its data array. A bad frame gives null, while
 * bad JSON gives the records read before the failure.
 */
package com.quavetro.rtc.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quavetro.rtc.model.SubtitleMsgData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SubtitleParser {
    public static List<SubtitleMsgData> onRoomBinaryMessageReceived(ByteBuffer byteBuffer) {
        String json = unpack(byteBuffer);
        if (json != null) {
            return parseData(json);
        }
        return null;
    }

    private static List<SubtitleMsgData> parseData(String json) {
        ArrayList arrayList = new ArrayList();
        try {
            JsonArray asJsonArray = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("data");
            Gson gson = new Gson();
            for (int i = 0; i < asJsonArray.size(); i++) {
                arrayList.add(gson.fromJson(asJsonArray.get(i), SubtitleMsgData.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    private static String unpack(ByteBuffer data) {
        // A buffer shorter than the two header ints is rejected before any read.
        if (data.remaining() < 8) {
            return null;
        }

        ByteOrder originalOrder = data.order();
        data.order(ByteOrder.BIG_ENDIAN);
        try {
            // magic header, followed by the payload length
            if (data.getInt() != 0x73756276) {
                return null;
            }
            // The length must cover exactly the rest of the buffer: 28 bytes in total leaves 20
            // after both ints, so jsonLen must be 20. On rejection the position stays advanced;
            // only the byte order is restored.
            int jsonLen = data.getInt();
            if (data.remaining() != jsonLen) {
                return null;
            }
            byte[] jsonMessage = new byte[jsonLen];
            data.get(jsonMessage);
            return new String(jsonMessage, StandardCharsets.UTF_8);
        } finally {
            data.order(originalOrder);
        }
    }

}
