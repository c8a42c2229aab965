package com.garvato.core.media;

/** Stand-in (host app): one video stream in the channel, by the uid that sends it. */
public class MediaVideoInfo {
    public final long uid;

    public MediaVideoInfo(long uid) {
        this.uid = uid;
    }
}
