package com.yolanda.nohttp;

/**
 * Stand-in for the NoHttp library's request priority (the library is not served here); the project
 * names the type only.
 */
public enum Priority {
}
