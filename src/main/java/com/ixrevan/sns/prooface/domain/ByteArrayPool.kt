/*
 * Reuses byte arrays of one size: acquire hands out a zeroed pooled array or a newly allocated
 * one, wrapped in a Closeable whose close offers it back to the pool. The pool tracks a single
 * current size, so requesting a different size discards every queued array, and recycle refuses
 * arrays of any other size. Both pool methods are synchronized on the pool, keeping size changes
 * and queue updates together.
 */
package com.ixrevan.sns.prooface.domain

import com.ixrevan.log.L
import java.io.Closeable
import java.lang.ref.WeakReference
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

class ByteArrayPool {

    @Volatile
    private var size = 0

    private val buffers: Queue<ByteArray> = LinkedBlockingQueue<ByteArray>()

    // A size change drops all pooled buffers of the old size
    private fun update(size: Int) {
        if (this.size != size) {
            L.d(TAG, "Size updated to $size")
            this.size = size
            buffers.clear()
        }
    }

    @Synchronized
    fun acquire(size: Int): PooledBuffer {
        update(size)
        val buffer = buffers.poll()
        if (buffer != null) {
            // Pooled arrays keep their earlier contents, so they are cleared before reuse.
            buffer.fill(0)
            L.d(TAG, "Got buffer ${System.identityHashCode(buffer)} of size ${buffer.size} from pool")
            return PooledBuffer(buffer, WeakReference(this))
        }
        return ByteArray(size).let {
            L.d(TAG, "Buffer ${System.identityHashCode(it)} of size $size allocated")
            PooledBuffer(it, WeakReference(this))
        }
    }

    @Synchronized
    fun recycle(buffer: ByteArray) {
        if (buffer.size == size) {
            L.d(TAG, "Buffer ${System.identityHashCode(buffer)} recycled")
            buffers.offer(buffer)
        } else {
            L.d(TAG, "Failed to recycle to due changed size")
        }
    }

    class PooledBuffer(
        val data: ByteArray,
        private val pool: WeakReference<ByteArrayPool>
    ) : Closeable {

        @Volatile
        private var closed = false

        @Synchronized
        override fun close() {
            // The closed flag makes repeated close calls recycle the array at most once.
            if (!closed) {
                closed = true
                pool.get()?.recycle(data)
            }
        }
    }

    companion object {
        private const val TAG = "ByteArrayPool"
    }
}
