/*
 * Shared singleton push action listener whose state callback ignores the state code it is given.
 */
package app.boot;

import com.vivo.push.IPushActionListener;

public final class PushActionListener implements IPushActionListener {
    public static final PushActionListener INSTANCE = new PushActionListener();

    @Override // com.vivo.push.IPushActionListener
    public final void onStateChanged(int state) {
    }
}
