/*
 * Plain data holder for one diary entry: id, time, title and location strings, four Integer
 * indexes for mood, weather, text size and text colour, a background colour string and the URL of
 * a file holding the content. It has no logic, and fields set through the constructors or setters
 * are read back unchanged. Because it is Serializable, a whole entry can be passed as one value,
 * for instance as an Intent extra.
 */
package com.renbedor.mydiary.greendao;

import java.io.Serializable;

public class Diary implements Serializable{
    private Long id;
    private String time;
    private String title;
    private String location;
    /**
     * These four positions are boxed Integer rather than int, so each may be null when never set.
     * Callers that unbox them must check first.
     */
    private Integer moodPosition;
    private Integer weatherPosition;
    private Integer textSizePosition;
    private Integer textColorPosition;
    private String backGroundColor;
    /**
     * Holds where the content is, not the content itself.
     */
    private String contentFileUrl;

    public Diary() {
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public Diary(Long id) {
        this.id = id;
    }

    /**
     * Assigns all ten fields in declaration order. The no-argument and id-only constructors leave
     * the unassigned fields null.
     */
    public Diary(Long id, String time, String title, String location, Integer moodPosition, Integer weatherPosition, Integer textSizePosition, Integer textColorPosition, String backGroundColor, String contentFileUrl) {
        this.id = id;
        this.time = time;
        this.title = title;
        this.location = location;
        this.moodPosition = moodPosition;
        this.weatherPosition = weatherPosition;
        this.textSizePosition = textSizePosition;
        this.textColorPosition = textColorPosition;
        this.backGroundColor = backGroundColor;
        this.contentFileUrl = contentFileUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getMoodPosition() {
        return moodPosition;
    }

    public void setMoodPosition(Integer moodPosition) {
        this.moodPosition = moodPosition;
    }

    public Integer getWeatherPosition() {
        return weatherPosition;
    }

    public void setWeatherPosition(Integer weatherPosition) {
        this.weatherPosition = weatherPosition;
    }

    public Integer getTextSizePosition() {
        return textSizePosition;
    }

    public void setTextSizePosition(Integer textSizePosition) {
        this.textSizePosition = textSizePosition;
    }

    public Integer getTextColorPosition() {
        return textColorPosition;
    }

    public void setTextColorPosition(Integer textColorPosition) {
        this.textColorPosition = textColorPosition;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public String getContentFileUrl() {
        return contentFileUrl;
    }

    public void setContentFileUrl(String contentFileUrl) {
        this.contentFileUrl = contentFileUrl;
    }

}
