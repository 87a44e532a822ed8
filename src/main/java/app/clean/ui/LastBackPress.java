/*
 * One static, settable time value shared across the process; it starts at 0.
 */
package app.clean.ui;

public final class LastBackPress {
    public static long time;
}
