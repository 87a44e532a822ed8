package app.action.report;

import org.json.JSONObject;

/**
 * One logged action, as the actions table keeps it. id is its row id (0 or less while unsaved);
 * status is 0 while waiting, 1 once uploaded, 2 after a failed upload (retried), 4 when refused.
 */
public final class ActionData {
  /**
   * Not final, unlike the content fields. id and status change as the action is stored and
   * uploaded.
   */
  public long id;
  public final String sessionId;
  public final String uniqueId;
  public final String actionType;
  public final long actionTime;
  public final long revisedActionTime;
  /**
   * May be null. The store then writes a null action_param.
   */
  public final JSONObject actionParams;
  public int status;

  public ActionData(long id, String sessionId, String uniqueId, String actionType, long actionTime,
                    long revisedActionTime, JSONObject actionParams, int status) {
    this.id = id;
    this.sessionId = sessionId;
    this.uniqueId = uniqueId;
    this.actionType = actionType;
    this.actionTime = actionTime;
    this.revisedActionTime = revisedActionTime;
    this.actionParams = actionParams;
    this.status = status;
  }
}
