/*
 * Draws a wheel bitmap turned 30 degrees, then places each bitmap from the bitmaps list around a
 * circle on top of it. Nothing is drawn until start is true. Before that, callers must set size
 * and wheel, because their getters throw for an unset property. wheelList stores six drawable ids
 * in reverse symbol order, but onDraw draws only the bitmaps held in the list.
 */
package com.elnetix.treasureofaztecgods.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.elnetix.treasureofaztecgods.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MyView extends View {
    public boolean start;
    public Bitmap wheel;
    public Point size;
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final Paint paint;
    public final int[] wheelList;

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.wheelList = new int[]{R.drawable.ic_6, R.drawable.ic_5, R.drawable.ic_4, R.drawable.ic_3,
                R.drawable.ic_2, R.drawable.ic_1};
    }

    public final ArrayList<Bitmap> getArrayList() {
        return this.bitmaps;
    }

    public final void setArrayList(ArrayList<Bitmap> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.bitmaps = arrayList;
    }

    public final Paint getPaintBitmap() {
        return this.paint;
    }

    /**
     * size and wheel behave like lateinit properties: reading one before its setter has run throws
     * an uninitialized-property exception.
     */
    public final Point getSize() {
        Point point = this.size;
        if (point == null) {
            Intrinsics.throwUninitializedPropertyAccessException("size");
            throw null;
        } else {
            return point;
        }
    }

    public final void setSize(Point size) {
        Intrinsics.checkNotNullParameter(size, "<set-?>");
        this.size = size;
    }

    public final Bitmap getWheel() {
        Bitmap bitMap = this.wheel;
        if (bitMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wheel");
            throw null;
        } else {
            return bitMap;
        }
    }

    public final void setWheel(Bitmap wheel) {
        Intrinsics.checkNotNullParameter(wheel, "<set-?>");
        this.wheel = wheel;
    }

    public final boolean getStart() {
        return this.start;
    }

    public final void setStart(boolean start) {
        this.start = start;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.start) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(0.0F, 0.0F);
            float centerX = this.getSize().x / 2.0F;
            // Both rotation pivot coordinates come from size.x.
            float centerY = this.getSize().x / 2.0F;
            float angle = 30.0F;
            matrix.postRotate(30.0F, centerX, centerY);
            if (canvas != null) {

                canvas.drawBitmap(this.getWheel(), matrix, this.paint);
            }

            // each bitmap sits on a circle at 70% of the radius, 60 degrees after the previous one
            for (Bitmap bitmap : this.bitmaps) {

                Matrix matrix2 = new Matrix();
                double halfWidth = this.getSize().x / 2.0F;
                // Dividing by 57.2958, the number of degrees in one radian, converts the angle
                // from degrees to radians.
                double radians = angle / 57.2958;
                // With size 800×800, the first bitmap (30°) gets left = cos(0.524)·280 + 400 − 50
                // ≈ 592.5; the term 800/8/2 = 50 uses integer division and centers an icon one
                // eighth of the view wide.
                float left = (float) (Math.cos(radians) * (this.getSize().x / 2.0F * 0.7F) + halfWidth
                        - this.getSize().x / 8 / 2);
                double halfHeight = this.getSize().y / 2.0F;
                // For the same 800×800 view, top = 0.5·280 + 400 − 50 = 490.
                float top = (float) (StrictMath.sin(radians) * (this.getSize().y / 2.0F * 0.7F) + halfHeight
                        - this.getSize().y / 8 / 2);
                matrix2.setTranslate(left, top);
                // Turning each icon by 90° plus its position angle makes it face outward along its
                // radius.
                matrix2.postRotate(
                        90 + angle,
                        left + this.getSize().x / 8 / 2,
                        top + this.getSize().x / 8 / 2
                );
                this.paint.setColor(Color.BLACK);
                if (canvas != null) {
                    canvas.drawBitmap(bitmap, matrix2, this.paint);
                }
                // Six bitmaps at 60° steps (30°, 90°, …, 330°) fill the circle; a seventh bitmap
                // would overlap the first.
                angle += 60.0F;
            }

        }
    }
}
