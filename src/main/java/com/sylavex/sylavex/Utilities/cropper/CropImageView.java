package com.sylavex.sylavex.Utilities.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows an image with a crop frame over it. The frame's corners and edges can be dragged to
 * resize it and its inside to move it; it always stays on the image. The frame is kept in the
 * image's own pixels, and getCroppedImage() cuts that part out of the image.
 */
public class CropImageView extends FrameLayout {

    /** When the 3x3 guidelines show inside the crop frame. */
    public enum Guidelines {
        /** never */
        OFF,
        /** while the frame is touched */
        ON_TOUCH,
        /** always */
        ON
    }

    private final ImageView imageView;
    private final CropOverlayView overlay;
    private Bitmap bitmap;
    /** The crop frame, in the bitmap's pixels. */
    private final RectF cropRect = new RectF();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlay = new CropOverlayView(context);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the image and puts the crop frame on it, 10% in from its sides. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        resetCropRect();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        overlay.invalidate();
    }

    /** Keeps the frame at aspectRatioX:aspectRatioY while it is resized. */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        if (fixAspectRatio) {
            resetCropRect();
        }
    }

    /** The crop frame in the image's pixels. */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect(Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.right), Math.round(cropRect.bottom));
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    /** The part of the image inside the crop frame, or null without an image. */
    public Bitmap getCroppedImage() {
        Rect r = getCropRect();
        if (r == null || r.width() <= 0 || r.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
            overlay.invalidate();
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        RectF frame = new RectF(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
        if (fixAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            if (frame.width() / frame.height() > ratio) {
                float newWidth = frame.height() * ratio;
                frame.inset((frame.width() - newWidth) / 2f, 0f);
            } else {
                float newHeight = frame.width() / ratio;
                frame.inset(0f, (frame.height() - newHeight) / 2f);
            }
        }
        cropRect.set(frame);
        overlay.invalidate();
    }

    /** Scale from bitmap pixels to view pixels, as FIT_CENTER draws the image. */
    private float scale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    /** Where the image is drawn, in view pixels. */
    private RectF imageBounds() {
        float s = scale();
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    /** The crop frame in view pixels. */
    private RectF frameInView() {
        RectF image = imageBounds();
        float s = scale();
        return new RectF(image.left + cropRect.left * s, image.top + cropRect.top * s,
                image.left + cropRect.right * s, image.top + cropRect.bottom * s);
    }

    /** Draws the shade outside the frame, the frame, its corners and guidelines; handles drags. */
    private class CropOverlayView extends View {
        private static final int NONE = 0;
        private static final int MOVE = 1;
        private static final int LEFT = 2;
        private static final int TOP = 4;
        private static final int RIGHT = 8;
        private static final int BOTTOM = 16;

        private final Paint shadePaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private int handle = NONE;
        private boolean touching;
        private float downX;
        private float downY;
        private final RectF downRect = new RectF();

        CropOverlayView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            shadePaint.setColor(Color.argb(170, 0, 0, 0));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.argb(170, 255, 255, 255));
            borderPaint.setStrokeWidth(2f * density);
            cornerPaint.setStyle(Paint.Style.STROKE);
            cornerPaint.setColor(Color.WHITE);
            cornerPaint.setStrokeWidth(4f * density);
            guidelinePaint.setStyle(Paint.Style.STROKE);
            guidelinePaint.setColor(Color.argb(170, 255, 255, 255));
            guidelinePaint.setStrokeWidth(1f * density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null || cropRect.isEmpty()) {
                return;
            }
            RectF image = imageBounds();
            RectF frame = frameInView();
            canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
            if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
                float thirdW = frame.width() / 3f;
                float thirdH = frame.height() / 3f;
                for (int i = 1; i <= 2; i++) {
                    canvas.drawLine(frame.left + thirdW * i, frame.top, frame.left + thirdW * i, frame.bottom, guidelinePaint);
                    canvas.drawLine(frame.left, frame.top + thirdH * i, frame.right, frame.top + thirdH * i, guidelinePaint);
                }
            }
            canvas.drawRect(frame, borderPaint);
            float len = 16f * density;
            drawCorner(canvas, frame.left, frame.top, len, len);
            drawCorner(canvas, frame.right, frame.top, -len, len);
            drawCorner(canvas, frame.left, frame.bottom, len, -len);
            drawCorner(canvas, frame.right, frame.bottom, -len, -len);
        }

        private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
            canvas.drawLine(x, y, x + dx, y, cornerPaint);
            canvas.drawLine(x, y, x, y + dy, cornerPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null || !isEnabled()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    handle = hitTest(event.getX(), event.getY());
                    if (handle == NONE) {
                        return false;
                    }
                    touching = true;
                    downX = event.getX();
                    downY = event.getY();
                    downRect.set(cropRect);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (handle != NONE) {
                        float s = scale();
                        drag((event.getX() - downX) / s, (event.getY() - downY) / s);
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handle = NONE;
                    touching = false;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    invalidate();
                    return true;
                default:
                    return true;
            }
        }

        /** Which part of the frame is at (x, y): a corner, an edge, the inside, or nothing. */
        private int hitTest(float x, float y) {
            RectF frame = frameInView();
            float radius = 24f * density;
            boolean nearLeft = Math.abs(x - frame.left) <= radius;
            boolean nearRight = Math.abs(x - frame.right) <= radius;
            boolean nearTop = Math.abs(y - frame.top) <= radius;
            boolean nearBottom = Math.abs(y - frame.bottom) <= radius;
            boolean withinX = x >= frame.left - radius && x <= frame.right + radius;
            boolean withinY = y >= frame.top - radius && y <= frame.bottom + radius;
            int h = NONE;
            if (withinY && nearLeft) {
                h |= LEFT;
            } else if (withinY && nearRight) {
                h |= RIGHT;
            }
            if (withinX && nearTop) {
                h |= TOP;
            } else if (withinX && nearBottom) {
                h |= BOTTOM;
            }
            if (fixAspectRatio && h != NONE && Integer.bitCount(h) < 2) {
                // with a fixed ratio only the corners resize
                h = NONE;
            }
            if (h == NONE && frame.contains(x, y)) {
                h = MOVE;
            }
            return h;
        }

        /** Applies a drag of (dx, dy) image pixels to the frame as it was at the touch down. */
        private void drag(float dx, float dy) {
            float bw = bitmap.getWidth();
            float bh = bitmap.getHeight();
            RectF r = new RectF(downRect);
            if (handle == MOVE) {
                dx = Math.max(-r.left, Math.min(bw - r.right, dx));
                dy = Math.max(-r.top, Math.min(bh - r.bottom, dy));
                r.offset(dx, dy);
                cropRect.set(r);
                return;
            }
            float min = Math.min(Math.min(bw, bh), 40f * density / scale());
            if ((handle & LEFT) != 0) {
                r.left = Math.max(0f, Math.min(r.right - min, r.left + dx));
            }
            if ((handle & RIGHT) != 0) {
                r.right = Math.min(bw, Math.max(r.left + min, r.right + dx));
            }
            if ((handle & TOP) != 0) {
                r.top = Math.max(0f, Math.min(r.bottom - min, r.top + dy));
            }
            if ((handle & BOTTOM) != 0) {
                r.bottom = Math.min(bh, Math.max(r.top + min, r.bottom + dy));
            }
            if (fixAspectRatio) {
                float ratio = aspectRatioX / (float) aspectRatioY;
                // the width leads; the height follows, anchored at the opposite corner, and both
                // shrink together when the height would leave the image
                float width = r.width();
                float height = width / ratio;
                float room = (handle & TOP) != 0 ? r.bottom : bh - r.top;
                if (height > room) {
                    height = room;
                    width = height * ratio;
                }
                if ((handle & LEFT) != 0) {
                    r.left = r.right - width;
                } else {
                    r.right = r.left + width;
                }
                if ((handle & TOP) != 0) {
                    r.top = r.bottom - height;
                } else {
                    r.bottom = r.top + height;
                }
            }
            cropRect.set(r);
        }
    }
}
