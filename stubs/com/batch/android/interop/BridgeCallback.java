// Stand-in for the callback of Batch's Android SDK bridge: Batch hands a name and parameters back.
package com.batch.android.interop;

import java.util.Map;

public interface BridgeCallback {

    void call(String name, Map<String, Object> parameters);
}
