package com.tornera.base.clouds;

/**
 * Stand-in for the maker's cloud answer listener.
 */
public interface TorneraCloudListener {
    void OnSuccess(String result);

    void OnFailed(String error);
}
