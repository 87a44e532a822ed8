package com.vivo.push;

/** Stand-in for vivo push's state listener (see {@link PushClient}): 0 = done. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
