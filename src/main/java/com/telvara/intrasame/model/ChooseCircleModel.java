/*
 * A contact list item wrapping one API Organization, whose setter stores the given reference as it
 * is.
 */
package com.telvara.intrasame.model;

import com.telvara.protocol.api.ApiModels;
import com.telvara.tatalib.drawable.ContactItem;

public class ChooseCircleModel extends ContactItem {
	private ApiModels.Organization org;

	public ApiModels.Organization getOrg() {
		return org;
	}

	public void setOrg(ApiModels.Organization org) {
		this.org = org;
	}
}
