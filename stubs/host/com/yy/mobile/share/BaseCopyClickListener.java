package com.yy.mobile.share;

/** Stand-in (host app): gives the text that the share panel's copy button copies. */
public interface BaseCopyClickListener {
    String makeCopyText();
}
