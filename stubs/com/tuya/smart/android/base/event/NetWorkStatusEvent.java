// Stand-in for the Tuya SDK: subscriber contract for NetWorkStatusEventModel on the SDK's event bus.
package com.tuya.smart.android.base.event;

public interface NetWorkStatusEvent {

    void onEvent(NetWorkStatusEventModel model);
}
