/*
 * Notification event object holding a single public int field, xcc.
 */
package com.renbedor.mydiary.presenter.events;

/**
 * 写入权限通知事件
 */
public class PermissionWriteStorageGranted {
    public int xcc ;
}
