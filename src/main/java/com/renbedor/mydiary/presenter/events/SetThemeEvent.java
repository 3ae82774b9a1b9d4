/*
 * Event carrying a color string, parsed by receivers with Color.parseColor.
 */
package com.renbedor.mydiary.presenter.events;

/**
 * 设置主题后通知修改视图的颜色
 */
public class SetThemeEvent {
    public String mcolor;

    public SetThemeEvent(String color) {
        this.mcolor = color;
    }
}
