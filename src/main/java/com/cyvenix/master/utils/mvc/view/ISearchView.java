/*
 * View callback contract, extending IBaseView, for receiving search results.
 */
package com.cyvenix.master.utils.mvc.view;

public interface ISearchView  extends IBaseView {
    /**
     * Results arrive as an unparsed JSON string; implementers parse it.
     */
    void onSearchResult(String json);
}
