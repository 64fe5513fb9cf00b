// Stand-in for a part of the video player library's views, named by RunnableTask.
package com.google.android.exoplayer2.ui;

public interface d_2 {
    void q();
}
