package com.fendedex.core.reliability.blacklist;

import cn.hutool.core.util.StrUtil;

import com.fendedex.core.cache.CacheUtil;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 基于缓存的黑名单持有人。
 *
 * <p>该类实现了 {@link IBlacklistHolder} 接口，缓存黑名单持有人，提供了添加、移除和检查字符串是否在黑名单中的方法。</p>
 */
@AllArgsConstructor
@Getter
public class CacheBlacklistHolder implements IBlacklistHolder {

    /**
     * 黑名单的前缀。
     */
    private final String prefix;

    /**
     * 缓存的过期时间（以秒为单位）。
     */
    private final long secs;

    /**
     * 将字符串添加到带有指定过期时间的黑名单中。
     *
     * @param key  要添加到黑名单中的字符串。
     * @param secs 缓存的过期时间（以秒为单位）。
     */
    @Override
    public void addBlacklist(String key, long secs) {
        // Empty or null keys are ignored, so the bare prefix never becomes a cache entry.
        if (StrUtil.isNotEmpty(key)) {
            // The cache takes milliseconds, so secs of 60 gives 60000. The "1" is only a marker;
            // presence alone means blacklisted.
            CacheUtil.put(prefix + key, "1", secs * 1000);
        }
    }

    /**
     * 将字符串添加到具有默认过期时间的黑名单中。
     *
     * @param key 要添加到黑名单中的字符串。
     */
    @Override
    public void addBlacklist(String key) {
        addBlacklist(key, secs);
    }

    /**
     * 从黑名单中移除一个字符串。
     *
     * @param key 要从黑名单中移除的字符串。
     */
    @Override
    public void removeBlacklist(String key) {
        if (StrUtil.isNotEmpty(key)) {
            CacheUtil.remove(prefix + key);
        }
    }

    /**
     * 检查一个字符串是否在黑名单中。
     *
     * @param key 要检查的字符串。
     * @return 如果字符串在黑名单中则为 true，否则为 false；空字符串视为在黑名单中。
     */
    @Override
    public boolean inBlacklist(String key) {
        if (StrUtil.isNotEmpty(key)) {
            return CacheUtil.has(prefix + key);
        }
        // A null or empty key is reported as blacklisted rather than allowed.
        return true;
    }
}
