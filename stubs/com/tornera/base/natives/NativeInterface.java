package com.tornera.base.natives;

/**
 * Stand-in for the maker's native library: it holds no key, so nothing hidden is decoded.
 */
public class NativeInterface {
    public static String DecodeServer(String server) {
        return "";
    }
}
