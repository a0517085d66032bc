package com.fendedex.core.reliability.counter;

import cn.hutool.core.util.StrUtil;

import com.fendedex.core.cache.CacheUtil;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * 基于缓存的计数器。
 *
 * <p>该类实现了 {@link ICounter} 接口，缓存计数器。它提供了增加计数、获取计数、重置计数等方法。</p>
 */
@AllArgsConstructor
public class CacheCounter implements ICounter {

    /**
     * 默认的计数器前缀。
     */
    private static final String DEFAULT_PREFIX = "LIMIT:";

    /**
     * 计数周期的时间（以秒为单位）。
     */
    @Getter
    @Setter
    private long periodSeconds;

    /**
     * 计数器的前缀。
     */
    @Getter
    private final String prefix;

    /**
     * 初始化计数器，设置计数周期的时间。
     *
     * @param periodSeconds 计数周期的时间（以秒为单位）。
     */
    public CacheCounter(long periodSeconds) {
        this(periodSeconds, DEFAULT_PREFIX);
    }

    /**
     * 增加计数器的计数。
     *
     * @param key   计数器的键，不能为空或空字符串。
     * @param count 增加的计数数量。
     * @return 增加后的计数数量。
     */
    @Override
    public long increment(String key, long count) {
        if (StrUtil.isNotEmpty(key)) {
            // The lock makes read, add and write atomic only within this instance. Other instances
            // or processes sharing the cache can still interleave.
            synchronized (this) {
                long current = getCount(key);
                long result = current + count;
                // The period starts with the first hit; later hits keep the time left of it.
                long left = CacheUtil.getExpire(getKey(key));
                CacheUtil.put(getKey(key), result, left > 0 ? left : periodSeconds * 1000);
                return result;
            }
        }
        // An empty key is never counted and the cache is not touched.
        return 0L;
    }

    /**
     * 获取计数器的计数数量。
     *
     * @param key 计数器的键，不能为空或空字符串。
     * @return 计数器的计数数量，如果计数器不存在，则返回0。
     */
    @Override
    public long getCount(String key) {
        if (StrUtil.isNotEmpty(key)) {
            Object obj = CacheUtil.get(getKey(key));
            // Any entry not stored as a Long reads as 0.
            if (Objects.nonNull(obj) && obj instanceof Long) {
                return (Long) obj;
            }
        }
        return 0L;
    }

    /**
     * 重置计数器的计数数量。
     *
     * @param key 计数器的键，不能为空或空字符串。
     */
    @Override
    public void reset(String key) {
        if (StrUtil.isNotEmpty(key)) {
            CacheUtil.remove(getKey(key));
        }
    }

    /**
     * 获取完整的计数器键。
     *
     * @param key 计数器的键，不能为空或空字符串。
     * @return 完整的计数器键。
     */
    private String getKey(String key) {
        return prefix + key;
    }
}
