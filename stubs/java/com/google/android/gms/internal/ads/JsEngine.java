// Stand-in for the ads SDK's JavaScript engine, named by MultiTask: registers a message handler.
package com.google.android.gms.internal.ads;

import ads.MessageCallback;

public interface JsEngine {
    void registerHandler(String name, MessageCallback callback);
}
