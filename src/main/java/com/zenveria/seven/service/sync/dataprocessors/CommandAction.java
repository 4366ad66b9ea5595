/*
 * Names the three kinds of change a sync command carries, each paired with a lowercase action
 * name.
 */
package com.zenveria.seven.service.sync.dataprocessors;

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
