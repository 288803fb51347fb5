/*
 * Serializable pairing of a user guid with the list of channel cids linked to that user, plus an
 * appnames string. The accessors store and return references as given, with no checks or copies,
 * so the cids list is shared with whoever set it.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.List;

public class AppUserChannel implements Serializable {

	private static final long serialVersionUID = -8465992371929539723L;
	private String guid;//用户guid,
	private List<String> cids;//频道cid集合
	private String appnames;

	public String getAppnames() {
		return appnames;
	}

	public List<String> getCids() {
		return cids;
	}

	public String getGuid() {
		return guid;
	}

	public void setAppnames(String appnames) {
		this.appnames = appnames;
	}

	public void setCids(List<String> cids) {
		this.cids = cids;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
