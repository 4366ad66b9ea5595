/*
 * Describes the external source a record came from, keeping the name and identifier non-blank and
 * the operating system as its remote string.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;

public class ROExternalSource {

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("name")
    private String name;

    @SerializedName("operating_system")
    private String operatingSystem;


    public ROExternalSource(String name, String identifier, RODeviceOs deviceOs) {
        // Null, empty or space-led values become "default"; " x" is replaced, while "x " is kept.
        this.name = (name == null || name.isEmpty() || name.startsWith(" ")) ? "default" : name; //Name must not be blank
        this.identifier = (identifier == null || identifier.isEmpty() || identifier.startsWith(" ")) ? "default" : identifier; //Identifier must not be blank
        this.operatingSystem = (deviceOs != null) ? deviceOs.getValue() : null;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    /**
     * Maps the stored string back to the enum on every call.
     */
    public RODeviceOs getOperatingSystem() {
        return RODeviceOs.getForRemoteValue(operatingSystem);
    }
}
