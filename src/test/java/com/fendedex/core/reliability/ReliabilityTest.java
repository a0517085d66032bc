/*
 * Tests CacheCounter and CacheBlacklistHolder against the process-wide CacheUtil store, so
 * instances use distinct key prefixes to stay apart. Counting must be per key and per prefix,
 * empty or null keys must neither count nor write, and both the counter window and blacklist
 * entries must lapse on time.
 */
package com.fendedex.core.reliability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendedex.core.cache.CacheUtil;
import com.fendedex.core.reliability.blacklist.CacheBlacklistHolder;
import com.fendedex.core.reliability.blacklist.IBlacklistHolder;
import com.fendedex.core.reliability.counter.CacheCounter;
import com.fendedex.core.reliability.counter.ICounter;

import org.junit.jupiter.api.Test;

class ReliabilityTest {

    @Test
    void counterAddsUpPerKeyAndResets() {
        ICounter counter = new CacheCounter(60);
        ICounter other = new CacheCounter(60, "OTHER:");
        assertEquals(1L, counter.increment("a"));
        assertEquals(4L, counter.increment("a", 3));
        assertEquals(1L, counter.increment("b"));
        assertEquals(0L, other.getCount("a"));
        counter.reset("a");
        assertEquals(0L, counter.getCount("a"));
        assertEquals(1L, counter.getCount("b"));

        // Empty and null keys are refused: increment returns 0, and no entry appears under
        // "LIMIT:" in the shared store.
        assertEquals(0L, counter.increment(""));
        assertEquals(0L, counter.increment(null, 2));
        assertFalse(CacheUtil.has("LIMIT:"));
    }

    @Test
    void counterExpiresAfterPeriodDespiteReadsAndHits() throws InterruptedException {
        ICounter counter = new CacheCounter(1, "EXPIRE:");
        counter.increment("a");
        // The period is 1 second. After 600 ms a read and a hit still see the count, but at about
        // 1200 ms it is gone, so neither getCount nor increment may restart the window that began
        // with the first increment.
        Thread.sleep(600);
        assertEquals(1L, counter.getCount("a"));
        assertEquals(2L, counter.increment("a"));
        Thread.sleep(600);
        assertEquals(0L, counter.getCount("a"));
    }

    @Test
    void blacklistAddsRemovesAndExpires() throws InterruptedException {
        IBlacklistHolder holder = new CacheBlacklistHolder("BL:", 60);
        holder.addBlacklist("a");
        holder.addBlacklist("b", 1);
        assertTrue(holder.inBlacklist("a"));
        assertFalse(holder.inBlacklist("c"));
        holder.removeBlacklist("a");
        assertFalse(holder.inBlacklist("a"));

        holder.addBlacklist("");
        assertFalse(CacheUtil.has("BL:"));
        assertTrue(holder.inBlacklist(""));
        assertTrue(holder.inBlacklist(null));

        assertTrue(holder.inBlacklist("b"));
        Thread.sleep(1100);
        assertFalse(holder.inBlacklist("b"));
    }
}
