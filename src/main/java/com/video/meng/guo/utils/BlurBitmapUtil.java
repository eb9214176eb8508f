/*
 * Blurs a bitmap by shrinking it to a sixteenth of the given page size and running the
 * RenderScript intrinsic blur over the small copy. A single lazily created instance comes from
 * instance(). blurBitmap keeps no state between calls and builds and destroys its own RenderScript
 * context each time.
 */
package com.video.meng.guo.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Description：高斯模糊
 */
public class BlurBitmapUtil {
    /**
     * Set once under the class lock by instance(); every later call returns this same object.
     */
    private static BlurBitmapUtil sInstance;

    public static BlurBitmapUtil instance() {
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    private BlurBitmapUtil() {

    }


    /**
     * 缩放倍数-值越大模糊效果越大
     */
    private static final int BITMAP_SCALE = 16;

    /**
     * 高斯模糊-图片缩小的方法
     *
     * @param context 上下文对象
     * @param image   需要模糊的图片
     * @param radius  模糊半径
     * @param currentWidth 页面宽
     * @param currentHeight  页面高
     * @return 模糊处理后的图片
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap image, float radius, int currentWidth, int currentHeight) {

        // 将缩小后的图片做为预渲染的图片
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, currentWidth / BITMAP_SCALE, currentHeight / BITMAP_SCALE, false);
        // 创建一张渲染后的输出图片
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // 设置渲染的模糊程度, 25f是最大模糊度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setRadius accepts values above 0 up to 25 and throws outside that range; below API
            // 17 the call is skipped and the script keeps its default radius.
            blurScript.setRadius(radius);
        }
        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将输出内存中的数据复制到输出图片
        tmpOut.copyTo(outputBitmap);

        // The RenderScript context, allocations and script are destroyed before returning.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        // The result has the reduced size, not the page size. For example, 1080 by 1920 becomes 67
        // by 120 after integer division by 16, so callers must stretch it for display. A width or
        // height below 16 divides to zero, and createScaledBitmap then throws.
        return outputBitmap;
    }
}
