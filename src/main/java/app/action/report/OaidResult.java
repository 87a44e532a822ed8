package app.action.report;

/**
 * The OAID and whether its tracking is limited, both set once.
 */
public final class OaidResult {
  public final String oaid;
  public final boolean trackLimited;

  public OaidResult(String oaid, boolean trackLimited) {
    this.oaid = oaid;
    this.trackLimited = trackLimited;
  }
}
