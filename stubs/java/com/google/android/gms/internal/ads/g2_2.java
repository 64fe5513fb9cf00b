// Stand-in for the ads SDK's JavaScript engine, named by MultiTask: registers a message handler.
package com.google.android.gms.internal.ads;

import ads.MessageCallback;

public interface g2_2 {
    void n0(String name, MessageCallback callback);
}
