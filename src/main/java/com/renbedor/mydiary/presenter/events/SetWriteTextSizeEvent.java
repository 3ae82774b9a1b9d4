/*
 * Event carrying an int text-size position, stored in sizePosition.
 */
package com.renbedor.mydiary.presenter.events;

public class SetWriteTextSizeEvent {
    public int sizePosition;

    public SetWriteTextSizeEvent(int size) {
        sizePosition = size;
    }
}
