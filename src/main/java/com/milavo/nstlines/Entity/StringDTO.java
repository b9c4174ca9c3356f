/*
 * Binds BaseEntity to String, and getObjectImpClass reports String.class to match.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

public class StringDTO extends BaseEntity<String> {
	@Override
	public Class<String> getObjectImpClass() {
		return String.class;
	}

}
