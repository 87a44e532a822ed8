/*
 * Shared singleton push turn callback whose result handler ignores the result object passed in.
 */
package app.boot;

import com.vivo.push.ups.UPSTurnCallback;

public final class PushTurnCallback implements UPSTurnCallback {
    public static final PushTurnCallback INSTANCE = new PushTurnCallback();

    @Override // com.vivo.push.ups.UPSTurnCallback
    public final void onResult(Object obj) {
    }
}
