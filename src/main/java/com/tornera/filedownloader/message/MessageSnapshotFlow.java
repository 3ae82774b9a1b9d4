/*
 * Holds the single app-wide dispatcher, reached through getImpl, that hands message snapshots to
 * one receiver. setReceiver must run first: until then, or after it is given null, inflow drops
 * every snapshot. Snapshots marked IFlowDirectly reach the receiver on the calling thread, and all
 * others go through a MessageSnapshotThreadPool built around that receiver.
 */
package com.tornera.filedownloader.message;

/**
 * Dispatches message snapshots to the receiver, either directly or through a thread pool.
 */
public class MessageSnapshotFlow {
    private volatile MessageSnapshotThreadPool flowThreadPool;
    private volatile MessageReceiver receiver;

    public static MessageSnapshotFlow getImpl() {
        return HolderClass.INSTANCE;
    }

    public void setReceiver(MessageReceiver receiver) {
        this.receiver = receiver;
        if (receiver == null) {
            flowThreadPool = null;
        } else {
            // Each non-null receiver replaces the pool reference with a new pool, so later
            // snapshots go only through the newest pool.
            flowThreadPool = new MessageSnapshotThreadPool(5, receiver);
        }
    }

    public void inflow(final MessageSnapshot snapshot) {
        if (snapshot instanceof IFlowDirectly) {
            if (receiver != null) {
                receiver.receive(snapshot);
            }
        } else {
            if (flowThreadPool != null) {
                flowThreadPool.execute(snapshot);
            }
        }
    }

    public static final class HolderClass {
        private static final MessageSnapshotFlow INSTANCE = new MessageSnapshotFlow();
    }

    public interface MessageReceiver {
        void receive(MessageSnapshot messageSnapshot);
    }
}
