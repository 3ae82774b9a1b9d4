package com.tornera.filedownloader.message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands each snapshot to the receiver on a pool of the given number of threads.
 */
public class MessageSnapshotThreadPool {
    private final ExecutorService executor;
    private final MessageSnapshotFlow.MessageReceiver receiver;

    MessageSnapshotThreadPool(int threadCount, MessageSnapshotFlow.MessageReceiver receiver) {
        this.executor = Executors.newFixedThreadPool(threadCount);
        this.receiver = receiver;
    }

    public void execute(final MessageSnapshot snapshot) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                receiver.receive(snapshot);
            }
        });
    }
}
