/*
 * Names the external device or app a workout came from. Unusable name and identifier values are
 * replaced with "default", and the operating system is stored as its string value.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.datatypes;

import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;

public class ExternalSource {
	
	private String name;
	private String identifier;
	private String operating_system;
	
	public ExternalSource(final String name,
                          final String identifier,
                          final RODeviceOs operatingSystem) {
		
		// Example: null, "" and " Watch" all become "default", while "Watch " is kept, since only
		// a leading space is checked.
		this.name = (name == null || name.isEmpty() || name.startsWith(" ") ? "default" : name);
		this.identifier = (identifier == null || identifier.isEmpty() || identifier.startsWith(" ") ? "default" : identifier);
		// operatingSystem must be non-null, otherwise getValue throws NullPointerException.
		this.operating_system = operatingSystem.getValue();
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public String getName() {
		return this.name;
	}

	public String getOperatingSystem() {
		return this.operating_system;
	}
}
