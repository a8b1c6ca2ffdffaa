/*
 * Response whose item holds a ConfigItemBean, and item stays null if it is never set.
 */
package com.galvovo.kdhf.net.bean;

public class ConfigResponseBean extends BaseResponseBean {

	private ConfigItemBean item;

	public ConfigItemBean getItem() {
		return item;
	}

	public void setItem(ConfigItemBean item) {
		this.item = item;
	}

}
