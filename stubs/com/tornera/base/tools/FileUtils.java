package com.tornera.base.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the maker's SDK file tools (not served).
 */
public class FileUtils {

    public static byte[] ReadAssetsFileByte(Context context, String name) throws IOException {
        return readAll(context.getAssets().open(name));
    }

    /**
     * A file's whole text, or "" when it can't be read.
     */
    public static String ReadFileFullPath(String path) {
        try {
            return new String(readAll(new FileInputStream(path)), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies a file, making the target's folder first; says whether it worked.
     */
    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stands for the maker's hidden decoding of the ads config: it decodes nothing, so the ads
     * config can't be read and the app goes on without ads.
     */
    public static String Do(byte[] data, String key) {
        throw new UnsupportedOperationException("the ads config decoding is not part of this build");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
