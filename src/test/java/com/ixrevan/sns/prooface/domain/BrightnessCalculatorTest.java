/*
 * Checks BrightnessCalculator.INSTANCE.averageBrightness on tiny frames: bytes are read as
 * unsigned, bytes past width*height are ignored, and a frame that is too short gives zero.
 */
package com.ixrevan.sns.prooface.domain;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BrightnessCalculatorTest {

    @Test
    public void averagesTheLumaBytesAsUnsigned() {
        // 0xFF is 255, not -1; only the first width*height bytes count.
        byte[] frame = {(byte) 0xFF, 0, (byte) 0x80, 0x7F, 100};
        // Worked: 255+0+128+127 = 510, divided over 2*2 = 4 bytes, gives 127.5; the trailing 100
        // is skipped.
        assertEquals((255 + 0 + 128 + 127) / 4f,
                BrightnessCalculator.INSTANCE.averageBrightness(frame, 2, 2), 0.001f);
    }

    @Test
    public void aFrameShorterThanItsSizeGivesZero() {
        assertEquals(0f, BrightnessCalculator.INSTANCE.averageBrightness(new byte[3], 2, 2), 0f);
    }
}
