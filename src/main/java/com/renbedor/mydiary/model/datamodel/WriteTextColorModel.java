package com.renbedor.mydiary.model.datamodel;

/**
 * Pairs one text color with whether it is the chosen one.
 */
public class WriteTextColorModel {
    private String color;
    private boolean choosed;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
