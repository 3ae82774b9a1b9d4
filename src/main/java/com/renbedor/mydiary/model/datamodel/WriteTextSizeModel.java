/*
 * Pairs one text size with a flag marking whether it is the selected one; the two default to 0 and
 * false.
 */
package com.renbedor.mydiary.model.datamodel;

public class WriteTextSizeModel {
    private int textsize;
    private boolean choosed;

    public int getTextsize() {
        return textsize;
    }

    public void setTextsize(int textsize) {
        this.textsize = textsize;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
