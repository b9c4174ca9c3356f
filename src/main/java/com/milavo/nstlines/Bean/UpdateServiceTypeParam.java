/*
 * Carries one service provider type value, set only through setServiceType, on top of
 * BasePostParam.
 */
package com.milavo.nstlines.Bean;

public class UpdateServiceTypeParam extends BasePostParam {
	/**
	 * 所属服务商类型
	 */
	private String serviceType;


	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
