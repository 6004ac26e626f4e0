package com.zenlevik.pluginlib.search;

/**
 * Text changes of {@link SearchView}: onSearch with the cleaned query for non-empty text,
 * onNoResult when the text becomes empty.
 */
public interface SearchListener {

    void onSearch(String query);

    void onNoResult();
}
