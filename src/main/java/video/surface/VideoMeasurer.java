/*
 * Computes a video surface's width and height from the parent's measure specs, the video size,
 * rotation and scale mode. The fields must be set before measure is called, and measure returns
 * {width, height}.
 */
package video.surface;

import android.view.View;

public final class VideoMeasurer {

    public int videoWidth;

    public int videoHeight;

    public int rotation;

    public int scaleMode;

    public final int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        // 判断视频有没有被旋转过
        if (rotation == 90 || rotation == 270) {
            // 旋转过的视频宽高测量规格要交换
            int tempWidthMeasureSpec = widthMeasureSpec;
            // For rotation 90 or 270 the specs are exchanged before any size is read, so every
            // mode below fits against the rotated space.
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempWidthMeasureSpec;
        }
        int screenWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int screenHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int surfaceWidth = screenWidth;
        int surfaceHeight = screenHeight;
        // With either video dimension zero, no mode applies and the full spec sizes are returned,
        // which also prevents division by zero below.
        if (videoHeight != 0 && videoWidth != 0) {
            switch (scaleMode) {
                // Comparing cross products avoids fractions: a 1920 × 1080 video in a 1080 × 1920
                // space gives 3,686,400 > 1,166,400. The width therefore stays 1080 and the height
                // becomes 1080 × 1080 / 1920 = 607.
                default:
                    // 按原视频的比例缩放，完整显示在控件内
                    if (videoWidth * screenHeight < screenWidth * videoHeight) {
                        surfaceHeight = screenHeight;
                        surfaceWidth = videoWidth * screenHeight / videoHeight;
                    } else if (videoWidth * screenHeight > screenWidth * videoHeight) {
                        surfaceWidth = screenWidth;
                        surfaceHeight = videoHeight * screenWidth / videoWidth;
                    }
                    break;
                // The division happens before the multiplication: a 1600 × 1000 space gives 1600 /
                // 16 × 9 = 900, and since 1000 exceeds that, the surface is 1600 × 900.
                case 1:
                    // 按照 16:9 的比例缩放，完整显示在控件内
                    if (screenHeight <= screenWidth / 16 * 9) {
                        surfaceHeight = screenHeight;
                        surfaceWidth = screenHeight / 9 * 16;
                    } else {
                        surfaceWidth = screenWidth;
                        surfaceHeight = screenWidth / 16 * 9;
                    }
                    break;
                case 2:
                    // 按照 4:3 的比例缩放，完整显示在控件内
                    if (screenHeight <= screenWidth / 4 * 3) {
                        surfaceHeight = screenHeight;
                        surfaceWidth = screenHeight / 3 * 4;
                    } else {
                        surfaceWidth = screenWidth;
                        surfaceHeight = screenWidth / 4 * 3;
                    }
                    break;
                case 3:
                    // 直接使用传入的测量规格
                    surfaceWidth = widthMeasureSpec;
                    surfaceHeight = heightMeasureSpec;
                    break;
                case 4:
                    // 原始尺寸，按视频原有尺寸显示
                    surfaceHeight = videoHeight;
                    surfaceWidth = videoWidth;
                    break;
                // The same 1920 × 1080 video in a 1080 × 1920 space takes the height branch,
                // giving height 1920 and width 1920 × 1920 / 1080 = 3413, wider than the space.
                case 5:
                    // 按原视频的比例缩放并铺满控件，超出部分会被裁剪
                    if (videoWidth * screenHeight > screenWidth * videoHeight) {
                        // 以控件高度作为基准
                        surfaceHeight = screenHeight;
                        surfaceWidth = videoWidth * screenHeight / videoHeight;
                    } else {
                        // 以控件宽度作为基准
                        surfaceWidth = screenWidth;
                        surfaceHeight = videoHeight * screenWidth / videoWidth;
                    }
            }
        }
        return new int[]{surfaceWidth, surfaceHeight};
    }
}
