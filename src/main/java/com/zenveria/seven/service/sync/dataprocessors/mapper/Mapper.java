/*
 * Holds one link between a uuid and a local record, identified by its local id and its class, plus
 * the command type the record belongs to. Only the in-write change flag can change after
 * construction; every other field is fixed by the constructor and read through getters.
 */
package com.zenveria.seven.service.sync.dataprocessors.mapper;

import com.zenveria.seven.service.sync.dataprocessors.CommandType;

/**
 * Data class handling the UUID -> LocalResourceID mapping
 */
public class Mapper {
    private int localId;
    private String uuid;
    private boolean hasChangesWhileInWrite;
    private Class clazz;
    private CommandType commandType;

    public Mapper(int localId, String uuid, Class clazz, CommandType commandType) {
        this.localId = localId;
        this.uuid = uuid;

        // A new mapping never starts flagged; only setHasChangesWhileInWrite changes this
        // afterwards.
        this.hasChangesWhileInWrite = false;

        this.clazz = clazz;
        this.commandType = commandType;
    }

    public Class getClazz() {
        return clazz;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public int getLocalId() {
        return localId;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean hasChangesWhileInWrite() {
        return hasChangesWhileInWrite;
    }

    public void setHasChangesWhileInWrite(boolean hasChangesWhileInWrite) {
        this.hasChangesWhileInWrite = hasChangesWhileInWrite;
    }
}
