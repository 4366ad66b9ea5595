/*
 * Base for the sync commands: the constructor fixes the type and action, and derives the wire type
 * code and a random uuid. Subclasses then attach a payload and its local source through
 * setArguments. Only arguments, type and uuid are non-transient, so Java serialization and Gson by
 * default write just those three.
 */
package com.zenveria.seven.service.api.components.sync.endpoints;

import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

import java.util.UUID;

public abstract class CommandObject {

    private SyncableRemoteObject arguments;

    /**
     * Transient, so it is kept only in memory and lets callers branch on the action without it
     * reaching the serialized form.
     */
    private transient CommandAction commandAction;
    private transient CommandType commandType;

    private String type;
    private String uuid;

    private transient Class sourceObjectClass;
    private transient int sourceObjectId;

    public CommandObject(CommandType commandType, CommandAction commandAction) {
        this.commandAction = commandAction;
        this.commandType = commandType;
        // Taken once from the command type and never updated afterwards.
        this.type = commandType.getCommandCode();
        // Each instance draws its own random uuid, so two commands built from the same object
        // still differ.
        this.uuid = UUID.randomUUID().toString();
    }

    public Object getArguments() {
        return arguments;
    }

    public CommandAction getCommandAction() {
        return commandAction;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public Class getSourceObjectClass() {
        return sourceObjectClass;
    }

    public int getSourceObjectId() {
        return sourceObjectId;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Overwrites any earlier payload and source, so calling it again replaces them; the subclasses
     * call it once, straight after super.
     */
    public void setArguments(SyncableRemoteObject arguments, int sourceObjectId, Class sourceObjectClass) {
        this.arguments = arguments;

        this.sourceObjectClass = sourceObjectClass;
        this.sourceObjectId = sourceObjectId;
    }
}
