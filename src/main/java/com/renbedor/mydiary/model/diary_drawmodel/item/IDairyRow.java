package com.renbedor.mydiary.model.diary_drawmodel.item;

import android.view.View;

/**
 * 小行
 */
public interface IDairyRow {
    /**
     * 文本 类型
     */
    public final static int TYPE_TEXT = 0;

    /**
     * 图片 类型
     */
    public final static int TYPE_PHOTO = 1;
    /**
     * 店铺区块 类型
     */
    public final static int TYPE_WEB_BLOCK = 2;



    /**
     * 获取小行 在日记中的行数
     *
     * @return 行号从0开始, 到产生bitmap时总共行数为止.行号依次增加
     */
    public int getPosition();

    /**
     * Counterpart of getPosition. Values set here should follow the same rule: rows start at 0 and
     * rise by one until the bitmap is built.
     */
    public void setPosition(int position);

    /**
     * @return 行的类型, 如{@link IDairyRow#TYPE_TEXT,IDairyRow#TYPE_WEB_BLOCK等}
     */
    public int getType();

    /**
     * @return 本行的内容, 如文本是文本字符串, 图片是url, 区块也是url, 等
     */
    public String getContent();

    /**
     * 重新设置本行的内容, 类型不会改变
     *
     * @param content 本行内容
     */
    public void setContent(String content);

    /**
     * 进入或退出编辑模式, 用以控制单行的view
     *
     * @param isEditMode
     */
    public void setEditMode(boolean isEditMode);

    /**
     * @return 获取当前状态下 , 该行目前的view
     */
    public View getView();
}
