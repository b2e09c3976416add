/*
 * Computes the mean of the first width*height bytes read as unsigned values, returning 0 if the
 * array is too short.
 */
package com.ixrevan.sns.prooface.domain

object BrightnessCalculator {

    fun averageBrightness(data: ByteArray, width: Int, height: Int): Float {
        return try {
            var total = 0f
            for (i in 0 until width * height) {
                // Masking turns a signed byte such as -1 into 255.
                total += (data[i].toUInt() and 255u).toFloat()
            }
            total / (width * height)
        } catch (e: Exception) {
            return 0f
        }
    }
}
