// Stand-in for the streaming client's native bridge. Only the network test is kept, done in plain
// Java over TCP; nothing streams.
package com.limelight.nvstream.jni;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class MoonBridge {
    // Port flag bits: bit i is set when PORTS[i] failed. UDP ports can't be checked over TCP.
    private static final int[] PORTS = {47984, 47989, 48010, 0, 0, 0, 0, 0, 47998, 47999, 48000, 48010};
    private static final int UDP_FIRST_INDEX = 8;
    private static final int TIMEOUT_MS = 3000;

    /**
     * Returns -1 when the reference port of the test host can't be reached (inconclusive), 0 when
     * every tested TCP port answers, otherwise the flags of the ports that failed.
     */
    public static int testClientConnectivity(String testServer, int referencePort, int testFlags) {
        if (!canConnect(testServer, referencePort)) {
            return -1;
        }
        int failed = 0;
        for (int i = 0; i < UDP_FIRST_INDEX; i++) {
            if (PORTS[i] != 0 && (testFlags & (1 << i)) != 0 && !canConnect(testServer, PORTS[i])) {
                failed |= 1 << i;
            }
        }
        return failed;
    }

    /**
     * Lists the ports whose flags are set, such as "TCP 47984", joined by separator.
     */
    public static String stringifyPortFlags(int portFlags, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < PORTS.length; i++) {
            if (PORTS[i] != 0 && (portFlags & (1 << i)) != 0) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(i >= UDP_FIRST_INDEX ? "UDP " : "TCP ").append(PORTS[i]);
            }
        }
        return sb.toString();
    }

    private static boolean canConnect(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
