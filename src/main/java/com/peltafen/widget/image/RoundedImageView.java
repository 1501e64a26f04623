/*
 * Draws its drawable as a center-cropped circle, with an optional filled circle behind it and a
 * stroked border ring; when circular drawing is disabled, plain ImageView drawing is used. Image
 * changes go through updateBitmap, which converts the drawable to a bitmap, and changes to image,
 * size, padding, border width or overlay end in updateShader, which recomputes the square bounds,
 * radii, paints and shader matrix. setupDone and pendingUpdate hold that work back until setup
 * runs, because overridden setters called during the superclass constructor run before this
 * class's field initializers. The scale type stays CENTER_CROP.
 */
package com.peltafen.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.StyleableResources;

public class RoundedImageView extends AppCompatImageView {
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final boolean DEFAULT_BORDER_OVERLAY = false;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int COLOR_DRAWABLE_DIMENSION = 2;
    private static final int DEFAULT_FILL_COLOR = Color.TRANSPARENT;
    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    private final RectF drawableRect = new RectF();
    private final RectF borderRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint fillPaint = new Paint();
    /**
     * When true, the bitmap is dropped and onDraw falls back to ImageView drawing.
     */
    private boolean disableCircularTransformation;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private int fillColor = DEFAULT_FILL_COLOR;
    private Context context;
    private Bitmap imageBitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Radius of the image circle; borderRadius is the radius of the border stroke's centerline,
     * both set in updateShader.
     */
    private float circleRadius;
    private float borderRadius;
    private ColorFilter colorFilter;
    private boolean borderOverlay;
    /**
     * False until setup runs; calls to updateShader before that only set pendingUpdate.
     */
    private boolean setupDone;
    private boolean pendingUpdate;

    public RoundedImageView(Context context) {
        super(context);
        this.context = context;
        setup();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads border width, border color, overlay flag and fill color from the CircleImageView
     * styleable, each falling back to its default, and recycles the array before setup.
     */
    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableResources.CircleImageView, defStyle, 0);
        borderWidth = array.getDimensionPixelSize(StyleableResources.CircleImageView_civ_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = array.getColor(StyleableResources.CircleImageView_civ_border_color, DEFAULT_BORDER_COLOR);
        borderOverlay = array.getBoolean(StyleableResources.CircleImageView_civ_border_overlay, DEFAULT_BORDER_OVERLAY);
        fillColor = array.getColor(StyleableResources.CircleImageView_civ_fill_color, DEFAULT_FILL_COLOR);
        array.recycle();
        this.context = context;
        setup();
    }

    private void setup() {
        // super.setScaleType is needed because this class's override ignores every call.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        setupDone = true;
        // Replays an update requested before setup ran, such as an image set from the superclass
        // constructor.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * Ignored, so the scale type stays CENTER_CROP.
     */
    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
    }

    /**
     * Ignored, so adjustViewBounds keeps whatever value it already has.
     */
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
    }

    /**
     * Draws nothing when no bitmap is set; the fill circle is skipped when fully transparent and
     * the border when its width is 0 or less. The image paint's shader fills its circle with the
     * bitmap placed by shaderMatrix.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (disableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }

        if (imageBitmap != null) {
            if (fillColor != Color.TRANSPARENT)
                canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), circleRadius, fillPaint);
            canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), circleRadius, imagePaint);
            if (borderWidth > 0) {
                canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
            }
        }
    }

    /**
     * The square bounds and radii depend on the size, so they are rebuilt.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * Padding shrinks the square the circle is fitted into, so geometry is rebuilt.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Only the paint color changes, so a redraw is enough and geometry is not rebuilt.
     */
    public void setBorderColor(@ColorInt int borderColor) {
        if (borderColor == this.borderColor)
            return;
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Width affects both the border radius and the image inset, so geometry is rebuilt.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth)
            return;
        this.borderWidth = borderWidth;
        updateShader();
    }

    public boolean isBorderOverlay() {
        return borderOverlay;
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) return;
        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public boolean isDisableCircularTransformation() {
        return disableCircularTransformation;
    }

    /**
     * Disabling drops the bitmap, so updateShader only invalidates; enabling converts the drawable
     * again.
     */
    public void setDisableCircularTransformation(boolean disableCircularTransformation) {
        if (this.disableCircularTransformation == disableCircularTransformation) return;
        this.disableCircularTransformation = disableCircularTransformation;
        updateBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBitmap();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        updateBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBitmap();
    }

    /**
     * The filter is stored here and applied to imagePaint rather than passed to the superclass;
     * setting the same instance twice does nothing.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf == colorFilter) return;
        colorFilter = cf;
        updateColorFilter();
        invalidate();
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    private void updateColorFilter() {
        // imagePaint can be null only while the superclass constructor runs, since this class's
        // field initializers run after it returns.
        if (imagePaint != null) imagePaint.setColorFilter(colorFilter);
    }

    /**
     * BitmapDrawables give their own bitmap; a ColorDrawable is drawn into a 2 by 2 bitmap, since
     * one color scales to any size; other drawables are drawn at their intrinsic size. A drawable
     * with no intrinsic size reports -1, createBitmap throws, and null is returned.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void updateBitmap() {
        if (disableCircularTransformation)
            imageBitmap = null;
        else
            imageBitmap = getBitmapFromDrawable(getDrawable());
        updateShader();
    }

    private void updateShader() {
        if (!setupDone) {
            pendingUpdate = true;
            return;
        }

        // Skips only when both sides are 0; onSizeChanged calls back here once layout gives a
        // size.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // With no bitmap, a redraw makes onDraw draw nothing.
        if (imageBitmap == null) {
            invalidate();
            return;
        }

        shader = new BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        bitmapHeight = imageBitmap.getHeight();
        bitmapWidth = imageBitmap.getWidth();
        borderRect.set(calculateDrawableRect());
        // The stroke is centered on its path, so borderWidth comes off each side before halving to
        // keep the ring inside the square: a 100 pixel square with a 4 pixel border gives radius
        // 48, and the stroke covers radii 46 to 50.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);
        drawableRect.set(borderRect);

        // Without overlay the image is inset by one pixel less than the border, so its edge runs
        // under the ring: in the same example the image square is 94, circleRadius is 47, and the
        // ring starts at 46.
        if (!borderOverlay && borderWidth > 0) {
            drawableRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }

        circleRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f);
        updateColorFilter();
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Largest square inside the padding, centered in the leftover space: a 200 by 100 view with no
     * padding gives a 100 pixel square at left 50, top 0.
     */
    private RectF calculateDrawableRect() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int sideLength = Math.min(availableWidth, availableHeight);
        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f;
        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    /**
     * Center-crop: the cross-multiplication compares aspect ratios without division, the bitmap is
     * scaled until it covers drawableRect, and the overflow is split evenly. A 400 by 200 bitmap
     * in a 100 pixel square is wider, so scale is 100 / 200 = 0.5, the scaled width of 200 gives
     * dx = -50, and the image shifts 50 pixels left.
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and moved by drawableRect's left and top, since the
        // square starts inside the padding.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);
        shader.setLocalMatrix(shaderMatrix);
    }
}
