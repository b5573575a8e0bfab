/*
 * Declares a logging contract: one method per severity, each taking a message and variadic
 * arguments, plus methods that set the level from a LogLevel or a string and lock it.
 */
package com.aj.sdk;

import com.adjust.sdk.LogLevel;

public interface ILogger {

    void lockLogLevel();

    void setLogLevelString(String logLevel, boolean lockLogLevel);

    void setLogLevel(LogLevel logLevel, boolean lockLogLevel);

    void verbose(String message, Object... args);

    void info(String message, Object... args);

    void debug(String message, Object... args);

    void warn(String message, Object... args);

    void warnInProduction(String message, Object... args);

    void error(String message, Object... args);

    void Assert(String message, Object... args);
}
