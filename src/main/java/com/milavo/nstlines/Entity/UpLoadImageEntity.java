/*
 * Adds no fields; it extends raw BaseEntity and getObjectImpClass reports its own class.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

public class UpLoadImageEntity extends BaseEntity {

	@Override
	public Class getObjectImpClass() {
		return UpLoadImageEntity.class;
	}

}
