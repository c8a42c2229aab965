package com.garvato.core.ent;

/** Stand-in (host app): the policy "send once, never retry" (the stand-in never retries). */
public class EntNoRetryPolicy {
}
