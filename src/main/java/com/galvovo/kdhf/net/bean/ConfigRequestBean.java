/*
 * Request that sends configVersion as its only declared field, which is what gets sent because
 * BaseRequestBean.getParams returns null.
 */
package com.galvovo.kdhf.net.bean;

public class ConfigRequestBean extends BaseRequestBean {

	private String configVersion;

	public String getConfigVersion() {
		return configVersion;
	}

	public void setConfigVersion(String configVersion) {
		this.configVersion = configVersion;
	}

}
