package com.yy.mobile.host;

import java.util.List;
import java.util.Map;

/**
 * Stand-in (host app): where the host's network layer sends what the plug-in asks of its servers.
 * A run sets one with {@link HostState#server}; stubs/server implements it.
 */
public interface ServerConnection {
    /** The replies to one marshalled request, or null when the server cannot answer it. */
    List<Packet> answer(Packet request);

    /** The body of an HTTP reply to the URL with these parameters, or null for a failed request. */
    String answerHttp(String url, Map<String, String> params);
}
