package com.tornera.base;

import android.app.Application;

/**
 * Stand-in for the maker's SDK base application (com.tornera.base is not served): a plain
 * Application that carries the SDK's process flag.
 */
public class TorneraApplication extends Application {
    protected boolean mTorneraProcess;
}
