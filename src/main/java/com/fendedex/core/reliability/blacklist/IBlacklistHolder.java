package com.fendedex.core.reliability.blacklist;

/**
 * 此接口定义了黑名单字符串的操作。
 */
public interface IBlacklistHolder {

    /**
     * 将字符串添加到黑名单中一段时间。
     * @param key 要添加到黑名单中的字符串。
     * @param secs 字符串在黑名单中保持的秒数。
     */
    void addBlacklist(String key, long secs);

    /**
     * 将字符串添加到黑名单中（使用默认时间）。
     * @param key 要添加到黑名单中的字符串。
     */
    void addBlacklist(String key);

    /**
     * 从黑名单中移除字符串。
     * @param key 要从黑名单中移除的字符串。
     */
    void removeBlacklist(String key);

    /**
     * 检查字符串是否在黑名单中。
     * @param key 要检查的字符串。
     * @return 如果字符串在黑名单中返回true，否则返回false。
     */
    boolean inBlacklist(String key);
}
