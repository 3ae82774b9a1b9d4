/*
 * Event carrying a background color string, stored unchanged in mcolor.
 */
package com.renbedor.mydiary.presenter.events;

/**
 * 设置日志的背景色与默认的不同
 */
public class SetWritBackGroundEvent {
    public String mcolor ;

    public SetWritBackGroundEvent(String color) {
        this.mcolor = color ;
    }
}
