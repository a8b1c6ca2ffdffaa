/*
 * Plain holder of the update fields, each with a getter and a setter; the two flags are ints and
 * everything else is text.
 */
package com.galvovo.kdhf.net.bean;

/**
 * The update offer of the config: has_upgrade 1 offers new_version, is_force_upgrade 1 makes it
 * mandatory; new_features is HTML.
 */
public class UpdateBean {

	/**
	 * Held as text, so StringUtils.isNewVersion can compare it with the local version part by
	 * part.
	 */
	private String new_version;
	/**
	 * Both flags default to 0, so a reply lacking them offers no upgrade and forces none.
	 */
	private int has_upgrade;
	private int is_force_upgrade;
	private String ard_size;
	private String new_features;
	/**
	 * ard_url and ard_size are stored as given; nothing here checks or converts them.
	 */
	private String ard_url;

	public String getNew_version() {
		return new_version;
	}

	public void setNew_version(String new_version) {
		this.new_version = new_version;
	}

	public int getHas_upgrade() {
		return has_upgrade;
	}

	public void setHas_upgrade(int has_upgrade) {
		this.has_upgrade = has_upgrade;
	}

	public int getIs_force_upgrade() {
		return is_force_upgrade;
	}

	public void setIs_force_upgrade(int is_force_upgrade) {
		this.is_force_upgrade = is_force_upgrade;
	}

	public String getArd_size() {
		return ard_size;
	}

	public void setArd_size(String ard_size) {
		this.ard_size = ard_size;
	}

	public String getNew_features() {
		return new_features;
	}

	public void setNew_features(String new_features) {
		this.new_features = new_features;
	}

	public String getArd_url() {
		return ard_url;
	}

	public void setArd_url(String ard_url) {
		this.ard_url = ard_url;
	}
}
