// Stand-in for Umeng social's RequestType (com.umeng.socialize.controller), which no registry serves.
package com.umeng.socialize.controller;

public enum RequestType {
    SOCIAL
}
