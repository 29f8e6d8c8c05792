package com.fenronix.spring.busy.log;

/**
 * Implementers return the value used as their log type.
 */
public interface Loggable {

    /**
     * 获取日志类型值
     *
     * @return 日志类型值
     */
    String getLogType();
}
