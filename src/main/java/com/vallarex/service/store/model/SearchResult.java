/*
 * Search response holding a map of related entries and the list of matching Video objects. It does
 * not implement Serializable, and both fields are null until set.
 */
package com.vallarex.service.store.model;

import java.util.ArrayList;
import java.util.Map;

public class SearchResult {
	
	/**
	 * cid集合
	 */
	private Map<String,String> relevant;
	
	/**
	 * Declared as ArrayList, so callers have to pass that concrete type rather than any List.
	 */
	private ArrayList<Video> searchList;

	public Map<String, String> getRelevant() {
		return relevant;
	}

	public ArrayList<Video> getSearchList() {
		return searchList;
	}

	public void setRelevant(Map<String, String> relevant) {
		this.relevant = relevant;
	}

	public void setSearchList(ArrayList<Video> searchList) {
		this.searchList = searchList;
	}
}
