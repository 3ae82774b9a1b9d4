/*
 * Flips a fixed set of low bits in every pixel of a bitmap and returns the result, as an
 * image-loader processing step.
 */
package com.nostra13.universalimageloader.core.process;

import android.graphics.Bitmap;

public class TorneraProcesser implements BitmapProcessor {
	public static Bitmap DoProcess(Bitmap bmp) {
		Bitmap retBmp=null;
        int w = bmp.getWidth();
        int h = bmp.getHeight();

        int []pixs = new int[w * h];
        bmp.getPixels(pixs, 0,w, 0, 0, w, h);
        // XOR the blue channel of each ARGB pixel with a fixed mask
        for(int i=0;i<pixs.length;i++) {
        	pixs[i]=pixs[i]^0xf3;
        }
        
        // setPixels needs a mutable bitmap, so an immutable input is copied first and is left
        // unchanged.
        if(bmp.isMutable() )
        {
        	bmp.setPixels(pixs, 0, w, 0, 0, w, h);
        	retBmp=bmp;
        }
        else
        {
        	retBmp=bmp.copy(bmp.getConfig(),true);
        	retBmp.setPixels(pixs, 0, w, 0, 0, w, h);
        }
		return retBmp;
	}

	@Override
	public Bitmap process(Bitmap bmp) {
		// Applying this twice gives back the original pixel values.
		return DoProcess(bmp);
	}
}
