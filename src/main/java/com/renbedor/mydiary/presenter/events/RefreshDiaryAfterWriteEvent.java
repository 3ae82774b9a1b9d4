/*
 * Posted when an import finishes, with its mxy field left at zero.
 */
package com.renbedor.mydiary.presenter.events;

/**
 * 保存日记后通知刷新和导入日记后通知刷新
 */
public class RefreshDiaryAfterWriteEvent {
    public int mxy ;
}
