// Stand-in for Adjust's LogLevel (Adjust's SDK is not served here), so that com.aj.sdk.ILogger
// compiles: the levels that ILogger's methods name.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
}
