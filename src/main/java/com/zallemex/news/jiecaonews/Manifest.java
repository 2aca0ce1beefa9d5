package com.zallemex.news.jiecaonews;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public  final class Manifest {
    /**
     * Permission name for JPush messages, namespaced under the app package.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zallemex.news.jiecaonews.permission.JPUSH_MESSAGE";
    }
}
