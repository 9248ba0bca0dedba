/*
 * Stand-in for JPush's cn.jpush.android.api.JPushMessage (the JPush SDK is not served by any
 * registry). The stand-in never delivers push results, so no message is ever built; the app only
 * passes this type along.
 */
package cn.jpush.android.api;

/**
 * Empty, unlike JPush's class, which carries alias, tags, sequence and error code.
 */
public class JPushMessage {
}
