/*
 * Event carrying an image URL string, stored unchanged in imgurl.
 */
package com.renbedor.mydiary.presenter.events;

/**
 * 设置表情后通知在EditText中改变
 */
public class SetWriteExpressionEvent {
    public String imgurl;

    public SetWriteExpressionEvent(String imgurl) {
        this.imgurl = imgurl;
    }
}
