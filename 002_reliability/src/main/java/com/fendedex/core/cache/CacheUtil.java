package com.fendedex.core.cache;

import cn.hutool.cache.impl.TimedCache;

/**
 * 进程内缓存工具类，条目在最后一次写入后经过指定毫秒数过期。
 */
public final class CacheUtil {

    /**
     * 进程内共享的定时缓存，默认永不过期。
     */
    private static final TimedCache<String, Object> CACHE = new TimedCache<>(0);

    private CacheUtil() {
    }

    /**
     * 写入缓存。
     *
     * @param key     键
     * @param value   值
     * @param timeout 过期时间（以毫秒为单位）
     */
    public static void put(String key, Object value, long timeout) {
        CACHE.put(key, value, timeout);
    }

    /**
     * 读取缓存，不延长条目的存活时间。
     *
     * @param key 键
     * @return 值，不存在或已过期时为 null
     */
    public static Object get(String key) {
        return CACHE.get(key, false);
    }

    /**
     * 检查缓存中是否存在未过期的条目。
     *
     * @param key 键
     * @return 存在则为 true
     */
    public static boolean has(String key) {
        return CACHE.containsKey(key);
    }

    /**
     * 移除缓存条目。
     *
     * @param key 键
     */
    public static void remove(String key) {
        CACHE.remove(key);
    }
}
