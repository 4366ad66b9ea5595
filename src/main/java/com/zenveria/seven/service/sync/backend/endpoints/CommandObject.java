/*
 * Base for a sync command: the constructor fixes the wire type code from the CommandType and a
 * fresh random UUID, and setArguments later attaches the resource payload along with the local id
 * and class it came from. Only type, uuid and arguments are non-transient, so serializers that
 * honor transient, such as Java serialization and Gson by default, write just those three.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;

import java.util.UUID;

public abstract class CommandObject {
    private String type;
    private String uuid;
    private RemoteResourceObject arguments;
    private transient CommandAction commandAction;
    private transient CommandType commandType;
    private transient Class sourceObjectClass;
    private transient int sourceObjectId;

    public CommandObject(CommandType commandType, CommandAction commandAction) {
        this.commandAction = commandAction;
        this.commandType = commandType;

        type = commandType.getCommandCode();

        // Each instance gets its own random UUID, so two commands built with the same type and
        // action still carry distinct uuid strings.
        uuid = UUID.randomUUID().toString();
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

    public void setArguments(RemoteResourceObject arguments, int sourceObjectId, Class sourceObjectClass) {
        this.arguments = arguments;
        this.sourceObjectId = sourceObjectId;
        this.sourceObjectClass = sourceObjectClass;
    }
}
