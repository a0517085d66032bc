/*
 * Wraps one static Hutool TimedCache as a process-wide key/value store with per-entry timeouts in
 * milliseconds. The backing map is kept in its own field so getExpire can read an entry's last
 * access time and TTL directly instead of asking the cache.
 */
package com.fendedex.core.cache;

import cn.hutool.cache.impl.CacheObj;
import cn.hutool.cache.impl.TimedCache;
import cn.hutool.core.lang.mutable.Mutable;
import cn.hutool.core.lang.mutable.MutableObj;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内缓存工具类，条目在最后一次写入后经过指定毫秒数过期。
 */
public final class CacheUtil {

    /**
     * 定时缓存的底层存储。
     */
    private static final Map<Mutable<String>, CacheObj<String, Object>> MAP = new ConcurrentHashMap<>();

    /**
     * 进程内共享的定时缓存，默认永不过期。
     */
    private static final TimedCache<String, Object> CACHE = new TimedCache<>(0, MAP);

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
     * 获取条目的剩余存活时间。
     *
     * @param key 键
     * @return 剩余毫秒数，不存在或永不过期时为 0，已过期时不大于 0
     */
    public static long getExpire(String key) {
        // The map is keyed by Mutable wrappers, so the lookup wraps the key in MutableObj.
        // Example: with a ttl of 60000 and a last access at 1000, the result is 30000 when the
        // clock reads 31000.
        CacheObj<String, Object> obj = MAP.get(MutableObj.of(key));
        return obj == null || obj.getTtl() <= 0 ? 0L : obj.getLastAccess() + obj.getTtl() - System.currentTimeMillis();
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
