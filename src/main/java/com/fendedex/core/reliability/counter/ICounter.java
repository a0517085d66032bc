package com.fendedex.core.reliability.counter;

/**
 * 计数器接口，用于增加、获取和重置特定键下的计数。
 */
public interface ICounter {

    /**
     * 将特定键下的计数增加指定的数量。
     *
     * @param key   计数的键，不能为空或空字符串。
     * @param count 计数增加的数量。
     * @return 增加后的计数数量。
     */
    long increment(String key, long count);

    /**
     * 将特定键下的计数增加1。
     *
     * @param key 计数的键，不能为空或空字符串。
     * @return 增加后的计数数量。
     */
    default long increment(String key) {
        // This is a shortcut for a step of one, and empty-key handling is left to the
        // implementation.
        return increment(key, 1L);
    }

    /**
     * 获取特定键下的计数数量。
     *
     * @param key 计数的键，不能为空或空字符串。
     * @return 特定键下的计数数量，如果计数器不存在，则返回0。
     */
    long getCount(String key);

    /**
     * 重置特定键下的计数数量。
     *
     * @param key 计数的键，不能为空或空字符串。
     */
    void reset(String key);
}
