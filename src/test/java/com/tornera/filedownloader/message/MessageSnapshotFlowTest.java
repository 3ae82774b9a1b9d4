/*
 * Checks MessageSnapshotFlow's routing: a snapshot marked IFlowDirectly reaches the receiver on
 * the posting thread, any other on some other thread, and none once the receiver is cleared. The
 * receiver records which thread delivered each id.
 */
package com.tornera.filedownloader.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * MessageSnapshotFlow hands snapshots to its receiver.
 */
public class MessageSnapshotFlowTest {

    /**
     * Exists only to carry the IFlowDirectly marker on a plain snapshot.
     */
    private static class DirectSnapshot extends MessageSnapshot implements IFlowDirectly {
        DirectSnapshot(int id) {
            super(id);
        }
    }

    @Test
    public void directSnapshotsArriveOnTheCallingThreadOthersThroughThePoolAndNoneWithoutReceiver() throws Exception {
        // Concurrent because the pooled delivery writes from another thread while the test thread
        // reads.
        final Map<Integer, Thread> arrived = new ConcurrentHashMap<>();
        // Lets the test wait up to five seconds for id 2.
        final CountDownLatch pooled = new CountDownLatch(1);
        MessageSnapshotFlow flow = MessageSnapshotFlow.getImpl();
        flow.setReceiver(new MessageSnapshotFlow.MessageReceiver() {
            @Override
            public void receive(MessageSnapshot snapshot) {
                arrived.put(snapshot.getId(), Thread.currentThread());
                if (snapshot.getId() == 2) {
                    pooled.countDown();
                }
            }
        });
        flow.inflow(new DirectSnapshot(1));
        assertSame(Thread.currentThread(), arrived.get(1));
        flow.inflow(new MessageSnapshot(2));
        assertTrue(pooled.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), arrived.get(2));

        flow.setReceiver(null);
        flow.inflow(new DirectSnapshot(3));
        flow.inflow(new MessageSnapshot(4));
        // Gives any pooled delivery time to happen before counting; only ids 1 and 2 may be
        // present.
        Thread.sleep(200);
        assertEquals(2, arrived.size());
    }
}
