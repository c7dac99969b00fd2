package com.example.opticore.util;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.core.BlockPos;

/** Objects that chunk rebuilds reuse; each worker thread has its own. */
public class MeshObjectPool {
    private static final ThreadLocal<BlockPos.MutableBlockPos> MUTABLE_POS = ThreadLocal.withInitial(BlockPos.MutableBlockPos::new);
    private static final AtomicLong REUSES = new AtomicLong();

    public static BlockPos.MutableBlockPos getMutableBlockPos() {
        return MUTABLE_POS.get();
    }

    public static void recordReuse() {
        REUSES.incrementAndGet();
    }
}
