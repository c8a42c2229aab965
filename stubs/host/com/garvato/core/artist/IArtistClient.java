package com.garvato.core.artist;

/** Stand-in (host app): marks the artist answers (fans count) for @CoreEvent handlers. */
public interface IArtistClient {
}
