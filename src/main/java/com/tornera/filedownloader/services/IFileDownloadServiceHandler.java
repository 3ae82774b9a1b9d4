/*
 * Lifecycle calls a service can delegate to a handler: start command, bind and destroy.
 */
package com.tornera.filedownloader.services;

import android.content.Intent;
import android.os.IBinder;

interface IFileDownloadServiceHandler {
    void onStartCommand(Intent intent, int flags, int startId);

    IBinder onBind(Intent intent);

    void onDestroy();
}
