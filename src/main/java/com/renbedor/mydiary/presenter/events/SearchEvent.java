/*
 * Event carrying a search string, stored unchanged in mstring.
 */
package com.renbedor.mydiary.presenter.events;

/**
 * 搜索内容
 */
public class SearchEvent {
    public String mstring ;

    public SearchEvent(String search_string) {
        this.mstring = search_string ;
    }
}
