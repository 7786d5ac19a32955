/*
 * Wraps exactly one child view and paints a rounded, shadowed rectangle behind it, reserving room
 * around the child so the shadow is not clipped. The constructor reads the styled attributes once
 * into the paint and the public size fields. onMeasure sizes the child inside that reserved margin
 * and may grow the container. onLayout centres the child, or pins it to one edge when only one of
 * the top or bottom shadows is hidden. dispatchDraw then paints the shadow at the child's laid-out
 * bounds before the child itself draws.
 */
package com.melvomex.tpshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melvomex.tpshop.R;

/**
 * 实现View阴影效果
 */
public class ShadowContainer extends ViewGroup {
    private boolean drawShadow;
    /**
     * Shared by both drawing branches; its colour and shadow layer are fixed at construction, so
     * later colour changes must go through this paint directly.
     */
    public final Paint mShadowPaint;

    /**
     * Read on every draw and measure pass, so changing these public fields only takes effect after
     * the next invalidate or requestLayout.
     */
    public float cornerRadius;
    public float deltaLength; // 阴影偏移的距离

    public ShadowContainer(Context context) {
        this(context, null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index, and each index's meaning is given only by the variable it
        // is stored into; the array is recycled right after, so no values may be read from it
        // later.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowContainer);
        int shadowColor = ta.getColor(2, Color.WHITE);
        float shadowRadius = ta.getDimension(3, 0);
        deltaLength = ta.getDimension(1, 0);
        cornerRadius = ta.getDimension(0, 0);
        float shadowDx = ta.getDimension(4, 0);
        float shadowDy = ta.getDimension(5, 0);
        drawShadow = ta.getBoolean(6, true);
        ta.recycle();

        mShadowPaint = new Paint();
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setAntiAlias(true);
        mShadowPaint.setColor(shadowColor);
        // The fill and the blurred shadow use the same colour, so the rounded rectangle body is
        // drawn solid under the child.
        mShadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shadow shape is drawn before super.dispatchDraw, so the child paints over it and
        // only the blur spills past the child's bounds.
        if (drawShadow) {
            if (getLayerType() != LAYER_TYPE_SOFTWARE) {
                // 硬件渲染是不支持阴影的,设为LAYER_TYPE_SOFTWARE后阴影才能出来
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            // Relies on onMeasure having rejected any child count other than one, so index 0
            // always exists here.
            View view = getChildAt(0);
            int left = view.getLeft();
            int top = view.getTop();
            int right = view.getRight();
            int bottom = view.getBottom();
            if (Build.VERSION.SDK_INT >= 21) {
                canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, mShadowPaint);
            } else {

                // 从左上角开始，逆时针方向添加四个边的轨迹
                float startX = left;
                float startY = top;
                float endX = right;
                float endY = bottom;
                Path path = new Path();
                // Starts just right of the top-left corner and goes counter-clockwise. For
                // cornerRadius 8 and a child at (10,10)-(110,60), the first arc's box is
                // (10,10)-(26,26), sweeping from the top point round to the left point.
                path.moveTo(startX + cornerRadius, startY);

                path.arcTo(new RectF(startX, startY, startX + 2 * cornerRadius, startY + 2 * cornerRadius), -90.0F, -90.0F, false);//左上角
                path.lineTo(startX, endY - cornerRadius);
                path.arcTo(new RectF(startX, endY - 2 * cornerRadius, startX + 2 * cornerRadius, endY), 180.0F, -90.0F, false);//左下角
                path.lineTo(endX - cornerRadius, endY);
                path.arcTo(new RectF(endX - 2 * cornerRadius, endY - 2 * cornerRadius, endX, endY), 90.0F, -90.0F, false);//右下角
                path.lineTo(endX, startY + cornerRadius);
                path.arcTo(new RectF(endX - 2 * cornerRadius, startY, endX, startY + 2 * cornerRadius), 0.0F, -90.0F, false);//右上角
                path.close();

                canvas.drawPath(path, mShadowPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    // 设置是否画阴影
    public void setDrawShadow(boolean drawShadow) {
        // Skipping an unchanged value avoids a needless redraw; postInvalidate lets this be called
        // off the UI thread.
        if (this.drawShadow == drawShadow) {
            return;
        }

        this.drawShadow = drawShadow;
        postInvalidate();
    }

    /**
     * These flags are read only in onMeasure and onLayout, and their setters do not request a new
     * layout, so callers should set them before the first measure or request one themselves.
     */
    private boolean mHideBottom;
    private boolean mHideTop;
    private boolean mHideLeft;
    private boolean mHideRight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure records this view's own measured size first; those values are kept
        // unless the checks at the end compute a different size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() != 1) {
            throw new IllegalStateException("\u5b50View\u53ea\u80fd\u6709\u4e00\u4e2a");
        }
        int selfWidth = getMeasuredWidth(); // 自己的宽
        int selfHeight = getMeasuredHeight(); // 自己的高
        int specModeW = MeasureSpec.getMode(widthMeasureSpec); // 自己的宽度模式
        int specModeH = MeasureSpec.getMode(heightMeasureSpec); // 自己的高度模式
        View child = getChildAt(0); // 只有一个子View
        // The cast holds because checkLayoutParams and generateLayoutParams make every child carry
        // this class's margin-aware params.
        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

        // Each side reserves the larger of the shadow offset and the child's margin, plus one,
        // truncated to int; a hidden side reserves just its margin. Example: deltaLength 10.5,
        // bottomMargin 4 gives (int)(10.5 + 1) = 11, or 4 if the bottom is hidden.
        int buttomDeltaPadding = this.mHideBottom ? layoutParams.bottomMargin : (int) (Math.max(deltaLength, layoutParams.bottomMargin) + 1); // 底部margin = max(阴影偏移, 底部外边距) + 1
        int leftDeltaPadding = this.mHideLeft ? layoutParams.leftMargin : (int) (Math.max(deltaLength, layoutParams.leftMargin) + 1); // 左margin = max(阴影偏移, 左外边距) + 1
        int rightDeltaPadding = this.mHideRight ? layoutParams.rightMargin : (int) (Math.max(deltaLength, layoutParams.rightMargin) + 1); // 右margin = max(阴影偏移, 右外边距) + 1
        int topDeltaPadding = this.mHideTop ? layoutParams.topMargin : (int) (Math.max(deltaLength, layoutParams.topMargin) + 1); // 顶部margin = max(阴影偏移, 顶部外边距) + 1

        int childWidthMode = MeasureSpec.UNSPECIFIED;
        int childHeightMode = 1073741824;
        int childWidth = 0;
        int childHeight = 0;

        // 根据子View的LayoutParams计算测量规格，最大值需扣除两侧阴影偏移

        // ************************处理宽度*******************************************************
        if (specModeW == 0) {  // 子View宽可以是任意值
            // With no limit from the parent, the child is offered the parent's size unchanged and
            // keeps the UNSPECIFIED mode set above.
            childWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            if (layoutParams.width == LayoutParams.MATCH_PARENT) {  // 子View的宽是填充父布局(被我填充)的时候，子View的最大值为父布局（被我填充的时候）-两侧阴影偏移的宽度
                // Example: selfWidth 200 with 11 reserved on each side gives the child exactly
                // 178.
                childWidth = selfWidth - leftDeltaPadding - rightDeltaPadding;// 填充
                childWidthMode = MeasureSpec.EXACTLY;
            } else if (LayoutParams.WRAP_CONTENT == layoutParams.width) { // 那么子View的最大值是父布局(被我填充的时候)-两侧阴影偏移的宽度
                childWidth = selfWidth - leftDeltaPadding - rightDeltaPadding;
                childWidthMode = MeasureSpec.AT_MOST;
            } else {  // 写死的大小
                childWidth = layoutParams.width;
                childWidthMode = MeasureSpec.EXACTLY;
            }
        }

        // ************************处理高度******************************************************
        if (specModeH == 0) { // 子View的高度可以是任意值
            childHeight = MeasureSpec.getSize(heightMeasureSpec);
            childHeightMode = MeasureSpec.UNSPECIFIED;
        } else {
            if (layoutParams.height == LayoutParams.MATCH_PARENT) { // 子View的高是填充父布局(被我填充)的时候，子View的最大值为父布局(被我填充)-上下阴影偏移
                childHeight = selfHeight - buttomDeltaPadding - topDeltaPadding;
            } else if (LayoutParams.WRAP_CONTENT == layoutParams.height) {
                childHeight = selfHeight - buttomDeltaPadding - topDeltaPadding;
                childHeightMode = MeasureSpec.AT_MOST;
            } else {
                childHeight = layoutParams.height;
            }
        }

        // measureChild adds this container's own padding to the specs built here; margins are
        // already accounted for by the reserved space above.
        measureChild(child, MeasureSpec.makeMeasureSpec(childWidth, childWidthMode),
                MeasureSpec.makeMeasureSpec(childHeight, childHeightMode));

        // 上面重新测量了子View的宽高，所以要取出来
        specModeW = MeasureSpec.getMode(widthMeasureSpec);
        specModeH = MeasureSpec.getMode(heightMeasureSpec);
        int cheightSize = child.getMeasuredHeight(); // 子View的高(child)
        int cwidthSize = child.getMeasuredWidth(); // 子View的宽(child)
        int height = selfHeight; // 父布局（或者我ShadowLayout）
        int width = selfWidth; // 父布局（或者我ShadowLayout）

        // 当自己的宽(长)度模式是MeasureSpec.AT_MOST时候，即宽(长)度重写
        if (specModeH == MeasureSpec.AT_MOST) { // 父view的高: cheightSize + topDeltaPadding + buttomDeltaPadding
            // In AT_MOST mode the container wraps the child. Example: child width 178 plus 11 + 11
            // gives a width of 200.
            height = cheightSize + topDeltaPadding + buttomDeltaPadding;
        }

        if (specModeW == MeasureSpec.AT_MOST) { // 父view的宽：cwidthSize + leftDeltaPadding + rightDeltaPadding
            width = cwidthSize + leftDeltaPadding + rightDeltaPadding;
        }

        // 当阴影比较大时, 会出现圆角被切掉半部分的情况，所以还要进一步处理
        // 解决这种情况的方法就是，如果child的宽或者高不能显示完整的圆角，则将阴影的偏移量(deltaLength)等量的加到父view的宽或高
        // 最终宽高增量为 pad = deltaLength * 2

        float pad = deltaLength * 2;

        // 如果ShadowLayout的宽度小于child的宽 + 两边偏移 * 2
        if (width < pad + cwidthSize) {
            width = (int) (cwidthSize + pad);
        }

        // 如果ShadowLayout的高度小于child的高 + 两边偏移 * 2
        if (height < pad + cheightSize) {
            // Only height checks which sides are hidden. Width always adds the full two-sided pad,
            // even when left or right is hidden.
            if (this.mHideBottom && this.mHideTop) { // 上下都不显示阴影时，高度取子View的高
                height = cheightSize;
            } else if (this.mHideBottom || this.mHideTop) { // 只显示一边的阴影
                // With one side hidden, only one offset is added. Example: child 60 and
                // deltaLength 10 gives a height of 70.
                pad = deltaLength;
                height = (int) (cheightSize + pad);
            } else { // 上下均显示阴影
                pad = 2 * deltaLength;
                height = (int) (cheightSize + pad);
            }
        }

        // 如果高度宽度相对之前没有改变，不用调整
        if (height != selfHeight || width != selfWidth) {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child is always centred horizontally. Odd leftover space is split by integer
        // division, so the extra pixel goes to the right side.
        View child = getChildAt(0);
        int selfWidth = getMeasuredWidth();
        int selfHeight = getMeasuredHeight();
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();

        if (mHideTop && mHideBottom) {
            child.layout((selfWidth - childWidth) / 2, (selfHeight - childHeight) / 2, (selfWidth + childWidth) / 2,
                    (selfHeight + childHeight) / 2);
        } else if (mHideTop) {
            // Top hidden: the child sits flush at the top, so any spare height lies below it for
            // the bottom shadow. Example: height 80 and child 60 lays it from 0 to 60.
            child.layout((selfWidth - childWidth) / 2, 0, (selfWidth + childWidth) / 2, childHeight);
        } else if (mHideBottom) {
            // Bottom hidden: the child is flush with the bottom edge, leaving the spare height
            // above it.
            child.layout((selfWidth - childWidth) / 2, selfHeight - childHeight, (selfWidth + childWidth) / 2, selfHeight);
        } else {
            child.layout((selfWidth - childWidth) / 2, (selfHeight - childHeight) / 2, (selfWidth + childWidth) / 2, (selfHeight + childHeight) / 2);
        }
    }

    /**
     * Extends MarginLayoutParams so onMeasure can read child margins when computing the reserved
     * space on each side.
     */
    static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public void setHideBottom(boolean mHideBottom) {
        this.mHideBottom = mHideBottom;
    }

    public void setHideTop(boolean mHideTop) {
        this.mHideTop = mHideTop;
    }

    public void setHideLeft(boolean mHideLeft) {
        this.mHideLeft = mHideLeft;
    }

    public void setHideRight(boolean mHideRight) {
        this.mHideRight = mHideRight;
    }
}
