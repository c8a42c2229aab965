package com.garvato.core.media;

/** Stand-in (host app): the media core: whose video is shown. */
public interface IMediaCore {
    long getCurrentVideoUid();

    /** The host's core; HostApp.changeVideo sets it. */
    class Impl implements IMediaCore {
        public long videoUid;

        @Override
        public long getCurrentVideoUid() {
            return videoUid;
        }
    }
}
