// Stand-in for the streaming client's cache file helper: paths under a cache folder, and reading
// a cached file back as text.
package com.limelight.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class CacheHelper {
    /**
     * The file at root/path[0]/.../path[n-1]; with createPath set, its parent folders are made.
     */
    public static File openPath(boolean createPath, File root, String... path) {
        File f = root;
        for (int i = 0; i < path.length; i++) {
            // The parent folders exist before the last component is added
            if (i == path.length - 1 && createPath) {
                f.mkdirs();
            }
            f = new File(f, path[i]);
        }
        return f;
    }

    /**
     * Reads the stream to its end as text, then closes it.
     */
    public static String readInputStreamToString(InputStream in) throws IOException {
        Reader r = new InputStreamReader(in);
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[256];
        int bytesRead;
        try {
            while ((bytesRead = r.read(buf)) != -1) {
                sb.append(buf, 0, bytesRead);
            }
        } finally {
            in.close();
        }
        return sb.toString();
    }
}
