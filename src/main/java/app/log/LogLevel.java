package app.log;

/**
 * 日志级别
 */
public enum LogLevel {

    // 调试级别
    LevelDebug,

    // 信息级别
    LevelInfo,

    // 警告级别
    LevelWarning,

    // 错误级别
    LevelError,

    // 无日志
    LevelNone

}
