/*
 * Holds a lookup table indexed by LogLevel ordinal that maps each level to a 1-based case number,
 * Debug 1 through None 5. Each slot is filled in its own try block, so a level that no longer
 * exists raises NoSuchFieldError, which is caught and leaves that slot at 0.
 */
package app.log;

/**
 * LogLevel 到 switch 分支序号的映射
 */
public abstract class LogLevelMap {
    /**
     * Sized from LogLevel.values(), so every current constant has a slot, and any slot not set
     * below stays 0.
     */
    public static final int[] $SwitchMap$app$log$LogLevel = new int[LogLevel.values().length];

    static {
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.LevelDebug.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.LevelInfo.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.LevelWarning.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.LevelError.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.LevelNone.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
