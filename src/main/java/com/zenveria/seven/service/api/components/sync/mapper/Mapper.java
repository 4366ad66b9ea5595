/*
 * Holder that links a local integer id and a uuid to a class and a command type. Every field
 * except the hasChangesWhileInWrite flag is set once in the constructor.
 */
package com.zenveria.seven.service.api.components.sync.mapper;

import com.zenveria.seven.service.api.components.sync.CommandType;

public class Mapper {

    /**
     * Starts false on construction and changes only through setHasChangesWhileInWrite.
     */
    private boolean hasChangesWhileInWrite;
    private int localId;
    private String uuid;
    private Class clazz;
    private CommandType commandType;

    public Mapper(int localId, String uuid, Class clazz, CommandType commandType) {
        this.localId = localId;
        this.uuid = uuid;
        hasChangesWhileInWrite = false;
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
