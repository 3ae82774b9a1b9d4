/*
 * Notification event object holding a single public int field, xcz.
 */
package com.renbedor.mydiary.presenter.events;

/**
 * 相机/位置权限通知事件
 */
public class PermissionCameraAndLocationEvent {
    public int xcz;
}
