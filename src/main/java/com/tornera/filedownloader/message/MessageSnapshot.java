package com.tornera.filedownloader.message;

/**
 * A snapshot of one download task's state, handed to the receiver by MessageSnapshotFlow.
 */
public class MessageSnapshot {
    private final int id;

    public MessageSnapshot(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
