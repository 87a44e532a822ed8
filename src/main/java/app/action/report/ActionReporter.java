/*
 * Stores user actions in a SQLite table and uploads them in batches over HTTPS, with all storage
 * and flush logic running on one background handler thread. logAction wraps an action in a
 * message; the worker saves it in a transaction and then, depending on the action type and the
 * count of waiting rows, flushes stored rows with status 0 and then status 2, plus any immediate
 * actions that could not be saved. Upload callbacks set rows to status 1 on success and to 2 or 4
 * on failure, while pendingIds, startAppSent and reportedUniqueIds keep an action from being sent
 * twice at once. After every message the worker schedules a delayed flush, and the clean-up
 * message sent by the constructor must run before any flush does anything.
 */
package app.action.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import app.action.report.http.HttpManager;
import app.action.report.http.HttpRequest;
import app.action.report.http.RequestBuilder;
import app.action.report.http.call.AsyncCall;
import app.action.report.http.call.HttpCall;
import app.action.report.upload.ActionResponseHandler;
import app.action.report.upload.ActionSendCallback;
import com.daldevel.commonlib.NetworkUtils;
import app.common.utils.ActionReportUtils;
import app.SdkConfig;
import app.SdkSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionReporter {
  /**
   * Used by the worker to read SdkConfig, to check the network and to create the shared
   * ActionStore.
   */
  public final Context context;
  public final Worker worker;
  /** The actions logged in this process share one session id. */
  public final String sessionId = UUID.randomUUID().toString();

  /** Starts the worker with a clean-up, which also enables flushing. */
  public ActionReporter(Context context) {
    this.context = context;
    worker = new Worker();
    // Message 5 is queued before any logAction call can queue message 6, so cleanUp runs first on
    // the handler thread and sets started.
    Message message = Message.obtain();
    message.what = 5;
    worker.dispatch(message);
  }

  /** Queues one action (message 6) to be stored and uploaded. */
  public void logAction(String actionType, JSONObject actionParam) {
    List<ActionData> actions = new ArrayList<>();
    // The id stays 0 until the insert in saveActions assigns the row id, and status 0 means the
    // action is waiting to be uploaded.
    actions.add(new ActionData(0L, sessionId, UUID.randomUUID().toString(), actionType,
        System.currentTimeMillis(), ActionReportUtils.currentRevisedTimeMillis(), actionParam, 0));
    Message message = Message.obtain();
    message.what = 6;
    message.obj = actions;
    worker.dispatch(message);
  }

  /**
   * Volatile so that the double-checked read in getInstance sees a fully constructed reporter.
   */
  public static volatile ActionReporter instance;

  /**
   * Only the context of the first call is kept, and later calls ignore their argument.
   */
  public static ActionReporter getInstance(Context context) {
    if (instance == null) {
      synchronized (ActionReporter.class) {
        if (instance == null) {
          instance = new ActionReporter(context);
        }
      }
    }
    return instance;
  }

  /**
   * Owns the handler thread; every message is handled serially on it, so saving, cleaning and
   * flushing never overlap.
   */
  public class Worker {
    public final Object lock = new Object();
    public Handler handler;

    public Worker() {
      HandlerThread handlerThread = new HandlerThread("com.qq.gdt.action.ActionReporter.Worker",
          Process.THREAD_PRIORITY_BACKGROUND);
      handlerThread.start();
      handler = new ActionWorker(handlerThread.getLooper());
    }

    /**
     * Holds the lock while checking the handler and sending; if the handler is null the message is
     * logged and dropped, otherwise it runs after any messages already queued.
     */
    public void dispatch(Message msg) {
      synchronized (lock) {
        if (handler == null) {
          Log.e("gdt_action", "Dropping a message: " + msg.what);
        } else {
          handler.sendMessage(msg);
        }
      }
    }

    public class ActionWorker extends Handler {
      public final ActionStore store;
      /**
       * Row ids that belong to an upload still in flight; flushByStatus skips them so a row is not
       * sent again before its callback clears it.
       */
      public final Set<Long> pendingIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
      /**
       * Lets at most one START_APP action be in flight at a time; onFailed sets it back to false
       * so a later flush can resend it.
       */
      public volatile boolean startAppSent = false;
      /**
       * Actions that could not be saved but must be reported right away, keyed by uniqueId. An
       * entry is dropped by the first flushPending after its upload succeeded.
       */
      public final Map<String, ActionData> pendingActions = new ConcurrentHashMap<>();
      /**
       * Unique ids of unsaved actions already handed to sendActions; onFailed removes an id so the
       * next flushPending retries that action.
       */
      public final Set<String> reportedUniqueIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

      /**
       * Stays false until cleanUp runs, and flushPending returns at once until then.
       */
      public boolean started = false;

      public ActionWorker(Looper looper) {
        super(looper);
        Context context = ActionReporter.this.context;
        // All workers share one ActionStore, created lazily under the class lock with a double
        // check.
        if (ActionStore.instance == null) {
          synchronized (ActionStore.class) {
            if (ActionStore.instance == null) {
              ActionStore.instance = new ActionStore(context);
            }
          }
        }
        store = ActionStore.instance;
      }

      @Override
      public void handleMessage(Message msg) {
        // Message 1 flushes, 6 saves a batch and 5 cleans up; any throwable is caught so the
        // thread survives and the rescheduling below still runs.
        try {
          switch (msg.what) {
            case 1:
              flushPending();
              break;
            case 6:
              saveActions(msg);
              break;
            case 5:
              cleanUp();
              break;
            default:
              Log.i("gdt_action", "Unexpected message received by reporter: " + msg);
              break;
          }
        } catch (Throwable t) {
          ActionReportUtils.logUnhandled("Worker handle message threw an unhandled exception", t);
        }
        try {
          // Keeps exactly one delayed flush queued; because handling that flush re-arms it,
          // flushes repeat every retryDelayMillis for as long as the thread runs.
          if (!hasMessages(1)) {
            Message message = Message.obtain();
            message.what = 1;
            sendMessageDelayed(message, SdkConfig.getInstance(context).retryDelayMillis);
          }
        } catch (Throwable t) {
          ActionReportUtils.logException("Send Delay 'FLUSH_ACTION' message failed", t);
        }
      }

      /**
       * Inserts the whole batch in one transaction; one failed insert, which returns -1, leaves
       * the transaction unmarked so the batch is rolled back.
       */
      public final void saveActions(Message msg) {
        @SuppressWarnings("unchecked")
        final List<ActionData> actions = (List<ActionData>) msg.obj;
        boolean saved;
        SQLiteDatabase database = null;
        try {
          database = store.getDatabase();
          database.beginTransaction();
          saved = true;
          for (ActionData action : actions) {
            long rowId = database.insert("actions", null, store.toContentValues(action));
            if (rowId < 0L) {
              saved = false;
              break;
            }
            // Each action takes its new row id, which sendActions and updateStatus later use to
            // address the row.
            action.id = rowId;
          }
          if (saved) {
            database.setTransactionSuccessful();
          }
        } catch (Exception e) {
          ActionReportUtils.logException("Database add actions exception.", e);
          saved = false;
        } finally {
          store.release(database, null, true);
        }
        // After a rollback even the actions that got a row id have no row, so all ids are reset to
        // -1 and the callbacks treat them as unsaved.
        if (!saved) {
          for (ActionData action : actions) {
            action.id = -1L;
          }
        }
        // A saved batch is flushed at once if any action type must be reported immediately;
        // otherwise only when at least 5 rows have status 0, so with 4 waiting it returns, and a
        // failed count of -1 also returns.
        if (saved) {
          boolean immediate = false;
          for (ActionData action : actions) {
            if (SdkConfig.getInstance(context).shouldReportImmediately(action.actionType)) {
              immediate = true;
              break;
            }
          }
          if (!immediate) {
            // 状态为 0 的 action 不足 5 条时暂不上报
            int waitingCount = -1;
            SQLiteDatabase countDatabase = null;
            Cursor cursor = null;
            try {
              countDatabase = store.getDatabase();
              cursor = countDatabase.rawQuery("SELECT COUNT(*) FROM actions WHERE status = 0", null);
              if (cursor != null) {
                cursor.moveToFirst();
                waitingCount = cursor.getInt(0);
              }
            } catch (Exception e) {
              ActionReportUtils.logException("Count failed action exception", e);
            } finally {
              store.release(countDatabase, cursor, false);
            }
            if (waitingCount < 5) {
              return;
            }
          }
        } else {
          // Unsaved actions are kept in memory only if their type must be reported immediately,
          // and the method returns without flushing if none qualified.
          boolean added = false;
          for (ActionData action : actions) {
            if (SdkConfig.getInstance(context).shouldReportImmediately(action.actionType)) {
              pendingActions.put(action.uniqueId, action);
              added = true;
            }
          }
          if (!added) {
            return;
          }
        }
        flushPending();
      }

      /**
       * Pages through rows of the given status in id order, 50 per query, sending each page
       * without waiting for its result, and stops at the first empty page; with no network it
       * returns and the periodic flush tries again.
       */
      public final void flushByStatus(int status) {
        if (!NetworkUtils.INSTANCE.hasNetwork(context)) {
          ActionReportUtils.formatLog("Network not available while flush actions(status=%d), schedule later.", status
          );
        } else {
          long offsetId = 0L;
          while (true) {
            List<ActionData> actions = new ArrayList<>();
            JSONObject params = null;
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
              database = store.getDatabase();
              cursor = database.rawQuery("SELECT * FROM actions WHERE status = " + status
                  + " AND id > " + offsetId + " ORDER BY id ASC LIMIT 50", null);
              if (cursor != null) {
                while (cursor.moveToNext()) {
                  long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                  String sessionId = cursor.getString(cursor.getColumnIndexOrThrow("session_id"));
                  String uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                  String actionType = cursor.getString(cursor.getColumnIndexOrThrow("action_type"));
                  long actionTime = cursor.getLong(cursor.getColumnIndexOrThrow("action_time"));
                  long revisedActionTime = cursor.getLong(cursor.getColumnIndexOrThrow("revised_action_time"));
                  String actionParam = cursor.getString(cursor.getColumnIndexOrThrow("action_param"));
                  // A row with empty action_param gets null params, and resetting params after
                  // each row keeps one row from inheriting the previous row's JSON.
                  if (!ActionReportUtils.isTextEmpty(actionParam)) {
                    params = new JSONObject(actionParam);
                  }
                  actions.add(new ActionData(id, sessionId, uniqueId, actionType, actionTime, revisedActionTime,
                      params, status));
                  params = null;
                }
              }
            } catch (Exception e) {
              // A failure partway through keeps the rows read so far; if none were read, the empty
              // check below ends the loop.
              ActionReportUtils.logException("Find actions by status exception", e);
            } finally {
              store.release(database, cursor, false);
            }
            if (ActionReportUtils.isEmpty(actions)) {
              ActionReportUtils.formatLog("No more actions in status(%d), bravo!", status);
              return;
            }
            Iterator<ActionData> iterator = actions.iterator();
            while (iterator.hasNext()) {
              ActionData action = iterator.next();
              // The offset advances before rows are filtered, so skipped rows are not read again;
              // a page with ids 3 to 52 makes the next query ask for id > 52.
              offsetId = Math.max(offsetId, action.id);
              // Rows still in flight from an earlier page or an earlier flush are not sent again.
              if (pendingIds.contains(action.id)) {
                iterator.remove();
              } else if (action.actionType.equals("START_APP")) {
                if (startAppSent) {
                  iterator.remove();
                } else {
                  // Only the first START_APP found while none is in flight is kept; later ones are
                  // dropped from this page.
                  startAppSent = true;
                }
              }
            }
            if (!ActionReportUtils.isEmpty(actions)) {
              for (ActionData action : actions) {
                pendingIds.add(action.id);
              }
              ActionReportUtils.formatLog("Flushing %d actions(status=%d)", actions.size(), status);
              sendActions(actions, status);
            }
          }
        }
      }

      /**
       * Sets started first, so the flushPending at the end, and every later flush, is allowed to
       * run.
       */
      public final void cleanUp() {
        started = true;
        // 删除 status = 1 且 action_time 早于15天前、或 revised_action_time 早于15小时前的 action
        SQLiteDatabase database = null;
        try {
          database = store.getDatabase();
          String[] args = {String.valueOf(System.currentTimeMillis() - 1296000000L),
              String.valueOf(ActionReportUtils.currentRevisedTimeMillis() - 54000000L)};
          Arrays.toString(args);
          database.delete("actions",
              "( status = 1 ) AND ( ( action_time < ? ) OR ( revised_action_time > 0 AND revised_action_time < ? ))",
              args);
        } catch (Throwable t) {
          Log.e("gdt_action", "Exception while delete actions out of date");
        } finally {
          store.release(database, null, false);
        }
        int totalCount = -1;
        SQLiteDatabase countDatabase = null;
        Cursor cursor = null;
        try {
          countDatabase = store.getDatabase();
          cursor = countDatabase.rawQuery("SELECT COUNT(*) FROM actions", null);
          if (cursor != null && cursor.moveToFirst()) {
            totalCount = cursor.getInt(0);
          }
        } catch (Throwable t) {
          ActionReportUtils.logException("Exception while count all actions in db", t);
        } finally {
          store.release(countDatabase, cursor, false);
        }
        // 如果action总条数超过了1万条，删除 status = 1 的 TICKET 和 PAGE_VIEW 类型的action
        if (totalCount > 10000) {
          SQLiteDatabase deleteDatabase = null;
          try {
            deleteDatabase = store.getDatabase();
            deleteDatabase.delete("actions",
                "( status = 1 ) AND (action_type in ('TICKET', 'PAGE_VIEW'))", null);
          } catch (Throwable t) {
            Log.e("gdt_action", "Exception while delete actions outOfDate");
          } finally {
            store.release(deleteDatabase, null, false);
          }
        }
        // With started now true, this flush sends whatever remains waiting after the deletions.
        flushPending();
      }

      public final void flushPending() {
        if (!started) {
          return;
        }
        try {
          // Both statuses share one try, so an exception while flushing status 0 skips status 2
          // until the next flush.
          flushByStatus(0);
          flushByStatus(2);
        } catch (Throwable t) {
          // 失败不影响后续待上报数据的发送
        }

        List<ActionData> filteredPendings = new ArrayList<>();
        List<String> finishedList = new ArrayList<>();
        // An unsaved action whose upload succeeded has status 1 and is collected for removal; any
        // other action is sent once, and reportedUniqueIds keeps it from being sent again while
        // its request is in flight.
        for (ActionData action : pendingActions.values()) {
          if (action.status == 1) {
            finishedList.add(action.uniqueId);
          } else if (!reportedUniqueIds.contains(action.uniqueId)) {
            if ("START_APP".equals(
                action.actionType)) {
              if (startAppSent) {
                continue;
              } else {
                startAppSent = true;
              }
            }
            filteredPendings.add(action);
            reportedUniqueIds.add(action.uniqueId);
          }
        }
        // Removal happens after the loop rather than while iterating the map values.
        for (String finished : finishedList) {
          pendingActions.remove(finished);
        }


        if (!filteredPendings.isEmpty()) {
          // More than 50 actions are sent as several requests of up to 50, so 120 actions become
          // slices 0 to 50, 50 to 100 and 100 to 120.
          if (filteredPendings.size() > 50) {
            List<List<ActionData>> actionLists = new ArrayList<>();
            for (int i = 0; i * 50 < filteredPendings.size(); i++) {
              actionLists
                  .add(filteredPendings.subList(i * 50, Math.min(i * 50 + 50, filteredPendings.size()))
                  );
            }
            for (List<ActionData> actionList : actionLists) {
              // Status -1 marks in-memory actions, whose ids are never positive, so onFailed
              // changes no rows for them.
              sendActions(actionList, -1);
            }
          } else {
            sendActions(filteredPendings, -1);
          }
        }
      }

      public final void sendActions(final List<ActionData> actions, final int status) {
        ActionSendCallback listener = new ActionSendCallback() {
          /**
           * Stored rows are set to status 1 and leave pendingIds; unsaved actions are marked 1, so
           * the next flushPending drops them from pendingActions.
           */
          @Override
          public void onSuccess(List<ActionData> sentActions) {
            // Only actions with a positive row id are updated in the table and removed from
            // pendingIds.
            List<Long> sentIds = new ArrayList<>();
            for (ActionData sentAction : sentActions) {
              sentAction.status = 1;
              if (sentAction.id > 0) {
                sentIds.add(sentAction.id);
              }
            }
            updateStatus(sentIds, 1);
            pendingIds.removeAll(sentIds);
          }

          @Override
          public void onFailed(List<ActionData> failedActions, int errorCode,
                               String errorMessage, int httpStatus) {
            // Unsaved actions are made eligible for resending; stored rows get status 4 when an
            // HTTP 200 reply carries a positive error code, which takes them out of every flush
            // since only statuses 0 and 2 are read, and get status 2 otherwise so they are
            // retried.
            if (ActionReportUtils.isNotEmpty(failedActions)) {
              List<Long> removeFailedIds = new ArrayList<>();
              for (ActionData failedAction : failedActions) {
                if (failedAction.id <= 0) {
                  reportedUniqueIds.remove(failedAction.uniqueId);
                } else {
                  removeFailedIds.add(failedAction.id);
                }
                if (httpStatus == 200 && errorCode > 0) {
                  Log.e("gdt_action", ActionReportUtils.formatLog("LogAction failed(errorCode = %d, errorMessage = %s): actionType = %s , actionParams = %s", errorCode, errorMessage, failedAction.actionType, failedAction.actionParams));
                } else {
                  Log.w("gdt_action", ActionReportUtils.formatLog("LogAction failed(scheduled retry %d milliseconds later): actionType = %s , actionParams = %s", SdkConfig.getInstance(context).retryDelayMillis, failedAction.actionType, failedAction.actionParams));
                }
                if ("START_APP".equals(
                    failedAction.actionType)) {
                  startAppSent = false;
                }
              }
              if (ActionReportUtils.isNotEmpty(removeFailedIds)) {
                if (httpStatus == 200 && errorCode > 0) {
                  updateStatus(removeFailedIds, 4);
                } else if (status != 2) {
                  updateStatus(removeFailedIds, 2);
                }
                // Failed rows leave pendingIds so a later flushByStatus can pick them up again.
                pendingIds.removeAll(removeFailedIds);
                Log.w("gdt_action", ActionReportUtils.formatLog("Flush actions(status=%d) failed(http status = %d): code = %d, msg = %s", status, httpStatus, errorCode, errorMessage));
              }
            }
          }
        };
        if (ActionReportUtils.isEmpty(actions)) {
          Log.w("gdt_action", "No actions need to track.");
        } else {
          // The start time goes to ActionResponseHandler together with the actions, url, callback
          // and hashed IMEI.
          long start = System.currentTimeMillis();
          try {
            JSONObject info = ActionReportUtils.buildInfo();
            JSONArray jsonArray = ActionReportUtils.toJsonArray(actions);
            JSONObject data = new JSONObject();
            data.putOpt("info", info);
            data.putOpt("actions", jsonArray);
            ActionReportUtils.logDebug(data.toString());
            // The info and actions JSON is encoded and signed, and the outer body carries a
            // version, the app id, the encoded data and its signature.
            String encodedData = ActionReportUtils.encodeData(data);
            String sign = ActionReportUtils.sign(encodedData);
            JSONObject body = new JSONObject();
            body.putOpt("v", "0.1");
            body.putOpt("id", SdkSettings.getInstance().appId);
            body.putOpt("data",
                encodedData);
            body.putOpt("sign", sign);
            ActionReportUtils.logDebug(body.toString());
            String imei = info.optString("hash_imei",
                "");

            // 使用 https 上报
            final String url = System.getProperty("app.server", "https://actions.example/") + "sdk";
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url = url;
            requestBuilder.body = body.toString().getBytes();
            final HttpRequest request = requestBuilder.build();
            ActionResponseHandler responseHandler = new ActionResponseHandler(actions, start, url, listener, imei);
            HttpCall call = HttpManager.getInstance().client.newCall(request.rawRequest);
            // The call runs on the HTTP client's dispatcher executor, so this method returns
            // before the response and the callback fires later.
            call.client.dispatcher.executor.execute(new AsyncCall(call, responseHandler));
          } catch (Throwable t) {
            Log.e("gdt_action", "处理行为数据请求时发生错误：" + t.getMessage());
            // Any failure while building or queuing the request counts as a failed upload with
            // code -1 and HTTP status -1, so stored rows move to status 2.
            listener.onFailed(actions, -1, t.getMessage(), -1);
          }
        }
      }

      /**
       * Builds one placeholder per id, so ids [7, 9] give the clause id IN ( ?, ? ) with arguments
       * 7 and 9; the update holds the store's lock.
       */
      public void updateStatus(List<Long> ids, int status) {
        if (ActionReportUtils.isEmpty(ids)) {
          return;
        }
        int updatedCount;
        synchronized (store) {
          SQLiteDatabase database = null;
          try {
            database = store.getDatabase();
            ContentValues values = new ContentValues();
            values.put("status", status);
            String[] args = new String[ids.size()];
            StringBuilder builder = new StringBuilder();
            builder.append("id");
            builder.append(" IN ");
            builder.append(" ( ");
            for (int i = 0; i < ids.size(); i++) {
              args[i] = String.valueOf(ids.get(i));
              builder.append("?");
              if (i != ids.size() - 1) {
                builder.append(", ");
              }
            }
            updatedCount = database.update("actions", values, builder.append(" ) ").toString(), args);
          } catch (Exception e) {
            ActionReportUtils.logException("Database update actions status exception.", e);
            // -3 marks an exception so the error log below is written; an empty id list returns
            // before any update.
            updatedCount = -3;
          } finally {
            store.release(database, null, false);
          }
        }
        if (updatedCount < 0) {
          Log.e("gdt_action", "Update action status error");
        }
      }
    }
  }

}
