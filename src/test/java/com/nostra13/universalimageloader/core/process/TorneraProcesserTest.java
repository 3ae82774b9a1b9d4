/*
 * Checks that TorneraProcesser's pixel transform undoes itself when applied twice. It edits a
 * mutable bitmap in place and returns it. For an immutable bitmap it leaves the source untouched
 * and returns a changed copy.
 */
package com.nostra13.universalimageloader.core.process;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TorneraProcesser XORs each pixel with 0xf3; a second pass restores the bitmap.
 */
@RunWith(RobolectricTestRunner.class)
public class TorneraProcesserTest {
    private static final int[] PIXELS = {0xff112233, 0xff445566, 0x80778899, 0xffaabbcc};

    /**
     * Reads the 2x2 bitmap row by row with stride 2 into a new array, so results compare directly
     * with PIXELS.
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] out = new int[4];
        bitmap.getPixels(out, 0, 2, 0, 0, 2, 2);
        return out;
    }

    @Test
    public void processXorsEachPixelAndASecondPassRestoresMutableOrNot() {
        int[] xored = new int[4];
        for (int i = 0; i < 4; i++) {
            // Only the low byte changes: 0x33 ^ 0xf3 is 0xc0, so 0xff112233 becomes 0xff1122c0,
            // and alpha, including the 0x80 one, is kept.
            xored[i] = PIXELS[i] ^ 0xf3;
        }
        Bitmap mutable = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        mutable.setPixels(PIXELS, 0, 2, 0, 0, 2, 2);
        TorneraProcesser processor = new TorneraProcesser();
        assertSame(mutable, processor.process(mutable));
        assertArrayEquals(xored, pixels(mutable));
        assertArrayEquals(PIXELS, pixels(processor.process(mutable)));

        Bitmap immutable = Bitmap.createBitmap(PIXELS, 2, 2, Bitmap.Config.ARGB_8888);
        assertFalse(immutable.isMutable());
        // An immutable source cannot be written, so the result must be a new bitmap of the same
        // 2x2 size.
        Bitmap copy = processor.process(immutable);
        assertArrayEquals(xored, pixels(copy));
        assertArrayEquals(PIXELS, pixels(immutable));
        assertArrayEquals(PIXELS, pixels(processor.process(copy)));
        assertEquals(2, copy.getWidth());
    }
}
