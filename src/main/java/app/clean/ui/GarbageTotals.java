package app.clean.ui;

public final class GarbageTotals {
    public static long total;
}
