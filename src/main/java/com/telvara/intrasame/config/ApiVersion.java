package com.telvara.intrasame.config;

public class ApiVersion {
	private int version = 840041;

	public ApiVersion(int version) {
		if (version==840041||version==840040) {
			this.version = version;
		}
	}

	public int getVersion() {
		return version;
	}
}
