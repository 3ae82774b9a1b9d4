/*
 * Event carrying an int position for the text color, kept in currentColorPosition.
 */
package com.renbedor.mydiary.presenter.events;

/**
 * 设置日志文字颜色通知
 */
public class SetWriteTextColorEvent {
    public int currentColorPosition;

    public SetWriteTextColorEvent(int currentColorPosition) {
        this.currentColorPosition = currentColorPosition;
    }
}
