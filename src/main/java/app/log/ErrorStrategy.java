package app.log;

/**
 * 错误处理策略
 */
public enum ErrorStrategy {

    /**
     * 出错时丢弃
     */
    OnErrorDiscard,

    /**
     * 出错时恢复
     */
    OnErrorRecover
}
