// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase.view): a ring showing the progress
// of its Data; setData animates the ring up to the new progress and tells the listener when it ends.
package com.daltedex.matrixbase.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CycleProgressBar extends View {

    private static final int RING_COLOR = 0x33FFFFFF;
    private static final int PROGRESS_COLOR = 0xFFFFC107;
    private static final long ANIM_DURATION = 800;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStrokeWidth;

    private float mShownFraction;
    private ValueAnimator mAnimator;

    public CycleProgressBar(Context context) {
        this(context, null);
    }

    public CycleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = 4 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mRingPaint.setColor(RING_COLOR);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(PROGRESS_COLOR);
    }

    public void setData(Data data, Animator.AnimatorListener listener) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, data.fraction());
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(animation -> {
            mShownFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (listener != null) {
            mAnimator.addListener(listener);
        }
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mStrokeWidth / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        canvas.drawArc(mOval, -90, 360 * mShownFraction, false, mProgressPaint);
    }

    public static class Data {
        public final int total;
        public final int progress;

        private Data(int total, int progress) {
            this.total = total;
            this.progress = progress;
        }

        public static Data build(int total, int progress) {
            return new Data(total, progress);
        }

        // Share of the ring that is filled, 0..1 (0 when there is no total).
        float fraction() {
            if (total <= 0) {
                return 0f;
            }
            return Math.max(0f, Math.min(1f, progress / (float) total));
        }
    }
}
