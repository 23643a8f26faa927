/*
 * Creates the wallpaper's engine in a started service and hands it a fake surface whose canvas
 * draws into a 64 by 40 bitmap. It then checks that exactly that canvas was posted and that both
 * far corners were painted; native graphics mode is what lets the bitmap's pixels be read back.
 */
package com.zennolia.wallpaper.newlp;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

/** The live wallpaper's engine draws the placeholder over the whole surface. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomWallpaperTest {

    @Test
    public void engineDrawsPlaceholderOnChangedSurfaceAndPostsIt() {
        // setupService runs the service's creation, so the engine can load the drawable through
        // the service's resources.
        WallpaperService.Engine engine = Robolectric.setupService(CustomWallpaper.class).onCreateEngine();
        Bitmap surface = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        List<Canvas> posted = new ArrayList<>();
        Canvas canvas = new Canvas(surface);
        engine.onSurfaceChanged(new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return canvas;
            }

            @Override
            public void unlockCanvasAndPost(Canvas drawn) {
                posted.add(drawn);
            }
        }, PixelFormat.RGBA_8888, 64, 40);

        // One draw must lock and post the canvas exactly once.
        assertEquals(List.of(canvas), posted);
        assertEquals(0xff1e6fa8, surface.getPixel(0, 0));
        assertEquals(0xff1e6fa8, surface.getPixel(63, 39));
    }
}
