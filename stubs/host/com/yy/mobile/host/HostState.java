package com.yy.mobile.host;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (host app): the state that the host's services share, which a run sets through the host's
 * events (see HostApp) and reads back, and the calls that the plug-in made on the host's bridge APIs.
 */
public final class HostState {
    /** One call on a host API: the method's name and its arguments. */
    public static final class Call {
        public final String method;
        public final Object[] args;

        Call(String method, Object[] args) {
            this.method = method;
            this.args = args;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(method).append('(');
            for (int i = 0; i < args.length; i++) {
                sb.append(i > 0 ? ", " : "").append(args[i]);
            }
            return sb.append(')').toString();
        }
    }

    public static ServerConnection server;
    public static long uid;
    public static boolean loggedIn;
    public static final List<Call> calls = new ArrayList<>();

    private HostState() {
    }

    public static void record(String method, Object... args) {
        calls.add(new Call(method, args == null ? new Object[0] : args));
    }

    /** The last call of that method, or null. */
    public static Call last(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).method.equals(method)) {
                return calls.get(i);
            }
        }
        return null;
    }

    public static void reset() {
        uid = 0;
        loggedIn = false;
        calls.clear();
    }
}
