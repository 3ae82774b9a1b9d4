package com.renbedor.mydiary.model.diary_drawmodel.item;

/**
 * Tag of a diary text field: keeps the text cut off after the cursor when something is inserted
 * there.
 */
public class DiaryTextTag {
    private String nextEditTextStr;

    public void setNextEditTextStr(String nextEditTextStr) {
        this.nextEditTextStr = nextEditTextStr;
    }
}
