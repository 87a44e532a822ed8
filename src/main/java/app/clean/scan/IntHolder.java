/*
 * Declares a class whose constructor accepts an int and keeps no state.
 */
package app.clean.scan;

public class IntHolder {

    public IntHolder(int value) {
    }
}
