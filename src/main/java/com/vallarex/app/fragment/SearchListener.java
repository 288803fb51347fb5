/*
 * Implemented by the host activity to run a search; type names where the keyword came from.
 */
package com.vallarex.app.fragment;

public interface SearchListener{

    void search(String keyword, String type);
}
