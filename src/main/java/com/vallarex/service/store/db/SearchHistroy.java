/*
 * A getter-and-setter record that the aframe database layer can store as a row, with id as its @Id
 * key; no method checks or changes a value.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/**
 * One search keyword and the time it was last searched.
 */
public class SearchHistroy {

	@Id
	private int id;
	private String key;
	private long searchTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public long getSearchTime() {
		return searchTime;
	}

	public void setSearchTime(long searchTime) {
		this.searchTime = searchTime;
	}
}
