// Stand-in for the commons library's license entry; urlId is the string resource id of its URL.
package com.simplemobiletools.commons.models;

public class License {
    public int urlId;
}
