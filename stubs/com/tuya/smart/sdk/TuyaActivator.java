// Stand-in for the Tuya SDK: pairing of new Wi-Fi devices. The token comes from the Tuya cloud and the cloud
// reports the paired device, so with no cloud both answer with an error.
package com.tuya.smart.sdk;

import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.builder.ActivatorBuilder;

public class TuyaActivator {

    private static final TuyaActivator instance = new TuyaActivator();

    public static TuyaActivator getInstance() {
        return instance;
    }

    public void getActivatorToken(ITuyaActivatorGetToken callback) {
        callback.onFailure("NETWORK_ERROR", "Tuya cloud unavailable");
    }

    public ITuyaActivator newActivator(final ActivatorBuilder builder) {
        return new ITuyaActivator() {
            @Override
            public void start() {
                // Fails at once; the SDK waits out its timeout.
                builder.getListener().onError("TIMEOUT", "no device reported by the Tuya cloud");
            }
        };
    }
}
