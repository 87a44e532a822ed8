package com.qq.gdt.action;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Tencent GDT's user-action SDK (com.qq.gdt.action), which is not served: logAction
 * keeps each action type in {@link #actions} and logs it instead of uploading it.
 */
public final class GDTAction {

    /** The action types logged so far, oldest first. */
    public static final List<String> actions = Collections.synchronizedList(new ArrayList<>());

    private GDTAction() {
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        actions.add(actionType);
        Log.i("GDTAction", actionType + (actionParam == null ? "" : " " + actionParam));
    }
}
