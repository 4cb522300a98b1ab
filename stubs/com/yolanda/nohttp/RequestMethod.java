package com.yolanda.nohttp;

/**
 * Stand-in for the NoHttp library's request method (the library is not served here): the methods
 * the project's requests use.
 */
public enum RequestMethod {
    GET
}
