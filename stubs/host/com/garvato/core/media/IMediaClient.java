package com.garvato.core.media;

/** Stand-in (host app): marks the video events for @CoreEvent handlers. */
public interface IMediaClient {
}
