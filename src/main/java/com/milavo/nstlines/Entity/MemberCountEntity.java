/*
 * Holds a member's driver figures, driverIcome and driverOrderCount, as text alongside memberId,
 * with plain accessors and no parsing.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

public class MemberCountEntity extends BaseEntity<MemberCountEntity> {

	private String driverIcome;
	private String driverOrderCount;
	private String memberId;

	public String getDriverIcome() {
		return driverIcome;
	}

	public void setDriverIcome(String driverIcome) {
		this.driverIcome = driverIcome;
	}

	public String getDriverOrderCount() {
		return driverOrderCount;
	}

	public void setDriverOrderCount(String driverOrderCount) {
		this.driverOrderCount = driverOrderCount;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * Returns the same class that is given as BaseEntity's type argument, so the two stay matched.
	 */
	@Override
	public Class<MemberCountEntity> getObjectImpClass() {
		return MemberCountEntity.class;
	}
}
