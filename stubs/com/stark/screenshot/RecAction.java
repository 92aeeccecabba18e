package com.stark.screenshot;

/** Stand-in for the maker's screen-recording module. */
public enum RecAction {
    STOP_REC
}
