/*
 * Names the three sync command actions, each paired with a lowercase string that getActionName
 * returns.
 */
package com.zenveria.seven.service.api.components.sync;

public enum CommandAction {
    Create("create"),
    Update("update"),
    Delete("delete");

    private String actionName;

    CommandAction(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
