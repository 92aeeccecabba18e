package com.stark.screenshot;

/** Stand-in for the maker's screen-recording module. */
public enum ResolutionMode {
    RES_1080P, RES_720P, RES_480P
}
