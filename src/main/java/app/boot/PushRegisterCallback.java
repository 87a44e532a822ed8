/*
 * Shared singleton push registration callback whose result handler ignores the result object it
 * receives.
 */
package app.boot;

import com.vivo.push.ups.UPSRegisterCallback;

public final class PushRegisterCallback implements UPSRegisterCallback {
    public static final PushRegisterCallback INSTANCE = new PushRegisterCallback();

    @Override // com.vivo.push.ups.UPSRegisterCallback
    public final void onResult(Object obj) {
    }
}
