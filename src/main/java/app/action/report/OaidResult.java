package app.action.report;

/**
 * Immutable pair of a key and a boolean flag, both set once.
 */
public final class OaidResult {
  public final String key;
  public final boolean flag;

  public OaidResult(String key, boolean lat) {
    this.key = key;
    this.flag = lat;
  }
}
