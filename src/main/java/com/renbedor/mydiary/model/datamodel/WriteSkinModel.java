package com.renbedor.mydiary.model.datamodel;

/**
 * Pairs one skin or theme color with whether it is the selected one.
 */
public class WriteSkinModel {
    private String color;
    private boolean selected;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
