/*
 * Stand-in for Cling's org.fourthline.cling.model.action.ActionInvocation (Cling is not served
 * here): an action with its input values. getInput() gives the value itself (Cling wraps it in
 * an ActionArgumentValue).
 */
package org.fourthline.cling.model.action;

import java.util.HashMap;
import java.util.Map;

import org.fourthline.cling.model.meta.Action;

public class ActionInvocation {
    protected final Action action;
    protected final Map<String, Object> input = new HashMap<>();

    public ActionInvocation(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    /**
     * Any argument name is stored unchecked; Cling refuses an argument the action does not
     * declare.
     */
    public void setInput(String argumentName, Object value) {
        input.put(argumentName, value);
    }

    public Object getInput(String argumentName) {
        return input.get(argumentName);
    }
}
