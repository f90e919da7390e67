/*
 * Converts points and rectangles between two coordinate spaces by chaining three matrices: its own
 * focus-position matrix, the MapModel's touchMatrix and its own offset matrix kept in zoomMatrix.
 * Conversions apply them in that order going forward and undo them in reverse order going back.
 * updateScale and resetMatrix set the two owned matrices from the model's content rectangle and
 * view height; until then both are identity. The same class also serves as a holder for eleven
 * bound views, and type records which constructor ran, so each accessor or conversion works only
 * with the matching set of fields.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.tallerio.components.MyButton;
import com.tallerio.components.MyEditText;
import com.tallerio.components.MyPhoneNumber;
import com.tallerio.components.MyTextView;
import com.google.android.material.tabs.TabLayout;
import com.obsatro.online.sdk.map.MapView;

/**
 * Holds either the matrices used for point transformations or a set of bound views;
 * {@link #type} tells which constructor filled the fields.
 */
public class MapTransformer {
    /**
     * Set once by each constructor: 6 by the MapModel constructor and 0 to 5 by the view
     * constructors. The conversion methods cast fields to Matrix and float[], so they only work
     * when it is 6.
     */
    public final int type;
    /**
     * These are typed Object because each slot holds something different per constructor: a
     * Matrix, a float buffer, a view or a binding. Every reader casts according to type, and a
     * mismatch throws ClassCastException.
     */
    public Object model;
    public Object focusPositionMatrix;
    public Object zoomMatrix;
    public Object matrixValues;
    public Object ghostValues;
    public Object focalPoint;
    public Object pivotPoint;
    public Object tempMatrix;
    public Object fixPoints;
    public Object initialZoomMatrix;
    public Object trackingMatrix;

    /**
     * fixPoints is the only buffer the conversion methods read: two slots for one x,y pair, reused
     * by every point conversion, so point conversions must run on one thread at a time.
     */
    public MapTransformer(final MapModel pMapModel) {
        type = 6;
        focusPositionMatrix = new Matrix();
        zoomMatrix = new Matrix();
        matrixValues = new float[1];
        ghostValues = new float[1];
        focalPoint = new float[1];
        pivotPoint = new float[1];
        tempMatrix = new Matrix();
        fixPoints = new float[2];
        initialZoomMatrix = new Matrix();
        trackingMatrix = new Matrix();
        model = pMapModel;
    }

    /**
     * Maps the given point through {@link #focusPositionMatrix}, the model's touch matrix
     * and {@link #zoomMatrix}.
     *
     * @param x x point to map
     * @param y y point to map
     * @return new point for passed point
     */
    public final PointD mapScreenToPoint(float x, float y) {
        // The buffer is overwritten here, but the values are copied into a new point before
        // returning, so later calls do not change the returned point.
        final float[] points = (float[]) fixPoints;
        points[0] = x;
        points[1] = y;

        applyTransform(points);

        return PointD.obtain(points[0], points[1]);
    }

    /**
     * Every branch reads focusPositionMatrix, so this succeeds only for types 0, 3, 4 and 5, whose
     * constructors put a LinearLayout there. Types 1, 2 and 6 hold a RelativeLayout, a
     * ConstraintLayout or a Matrix there, and the cast throws.
     */
    public final LinearLayout getLinearLayout() {
        switch (type) {
            case 0:
                return (LinearLayout) focusPositionMatrix;
            case 3:
                return (LinearLayout) focusPositionMatrix;
            default:
                return (LinearLayout) focusPositionMatrix;
        }
    }

    /**
     * The constraint layout is kept in a different field depending on the type.
     */
    public final ConstraintLayout getConstraintLayout() {
        // Type 2 keeps its root in focusPositionMatrix and type 4 keeps it in model; for any other
        // type the cast of model throws.
        switch (type) {
            case 2:
                return (ConstraintLayout) focusPositionMatrix;
            default:
                return (ConstraintLayout) model;
        }
    }

    /**
     * mapPoints works in place on every x,y pair, so an array of 2n floats converts n points in
     * one call.
     */
    public final void applyTransform(float[] points) {
        ((Matrix) focusPositionMatrix).mapPoints(points);
        ((MapModel) model).touchMatrix.mapPoints(points);
        ((Matrix) zoomMatrix).mapPoints(points);
    }

    /**
     * Resets the offset matrix to the model's content position.
     */
    public void resetMatrix() {
        // Drops any previous offset, then shifts by the content's left edge and by viewHeight
        // minus bottomOffset(). For example, left 16, viewHeight 1200 and bottomOffset 100 give a
        // shift of (16, 1100). With an identity touch matrix and the negative y scale from
        // updateScale, larger map y values land higher on screen, above that baseline.
        final Matrix offsetMatrix = (Matrix) zoomMatrix;
        final MapModel mapModel = (MapModel) model;
        offsetMatrix.reset();
        offsetMatrix.postTranslate(mapModel.contentRect.left, mapModel.viewHeight - mapModel.bottomOffset());
    }

    /**
     * Updates scale
     *
     * @param pPixelTranslateX translate X position in pixel
     * @param pMapWidth        width of the map
     * @param pMapHeight       height of the map
     * @param pPixelTranslateY translate Y position in pixels
     */
    public final void updateScale(float pPixelTranslateX, float pMapWidth, float pMapHeight, float pPixelTranslateY) {
        // The scale on each axis is content size over map size. A 1000 by 800 content rect and a
        // 500 by 400 map give 2 on both axes. After translating by (-tx, -ty), the point (tx + 10,
        // ty + 5) becomes (20, -10).
        final float ratioX = ((MapModel) model).contentWidth() / pMapWidth;
        final float ratioY = ((MapModel) model).contentRect.height() / pMapHeight;

        // an infinite ratio is replaced by 0
        final float scaleX = Float.isInfinite(ratioX) ? 0.0f : ratioX;
        // A zero map size with nonzero content gives an infinite ratio, which becomes 0. A 0 over
        // 0 division gives NaN, which is not infinite and passes through unchanged.
        final float scaleY = Float.isInfinite(ratioY) ? 0.0f : ratioY;

        final Matrix matrix = (Matrix) focusPositionMatrix;
        matrix.reset();
        // Because the translation is posted first, it is applied in map units before scaling. The
        // minus sign on scaleY flips the y axis.
        matrix.postTranslate(-pPixelTranslateX, -pPixelTranslateY);
        matrix.postScale(scaleX, -scaleY);
    }

    /**
     * Maps the given point back through the inverted matrices.
     *
     * @param pMapX x position to map back
     * @param pMapY y position to map back
     * @return map point
     */
    public final PointD screenToMapPoint(float pMapX, float pMapY) {
        final PointD point = PointD.obtain(0., 0.);
        screenToMapPointInto(pMapX, pMapY, point);
        return point;
    }

    /**
     * Maps the given point back through the inverted matrices.
     *
     * @param pScreenX    x position to map back
     * @param pScreenY    y position to map back
     * @param resultPoint receives the mapped point
     */
    public final void screenToMapPointInto(float pScreenX, float pScreenY, PointD resultPoint) {
        // Uses the same buffer as mapScreenToPoint. The result is written into the caller's
        // resultPoint rather than a new point.
        final float[] points = (float[]) fixPoints;
        points[0] = pScreenX;
        points[1] = pScreenY;

        invertPoints(points);

        resultPoint.x = points[0];
        resultPoint.y = points[1];
    }

    public final void invertPoints(float[] points) {
        final Matrix invertTempMatrix = (Matrix) tempMatrix;

        // Undoes the forward chain in reverse order: inverse offset, then inverse touch, then
        // inverse focus. Each reset matters because Matrix.invert leaves its target unchanged when
        // the source cannot be inverted. A singular step, such as one with a 0 scale from
        // updateScale, then acts as identity instead of reusing the previous inverse.
        invertTempMatrix.reset();
        ((Matrix) zoomMatrix).invert(invertTempMatrix);
        invertTempMatrix.mapPoints(points);
        invertTempMatrix.reset();
        ((MapModel) model).touchMatrix.invert(invertTempMatrix);
        invertTempMatrix.mapPoints(points);
        invertTempMatrix.reset();
        ((Matrix) focusPositionMatrix).invert(invertTempMatrix);
        invertTempMatrix.mapPoints(points);
    }

    /**
     * Maps the rectangle in place
     *
     * @param rect rectangle to map
     */
    public final void mapRectangle(final RectF rect) {
        // mapRect transforms the four corners and stores their bounds, so the y flip does not
        // leave top greater than bottom. A rotation in touchMatrix would widen the rectangle to
        // the box around the rotated corners.
        final RectF rectangle = rect;

        ((Matrix) focusPositionMatrix).mapRect(rectangle);
        ((MapModel) model).touchMatrix.mapRect(rectangle);
        ((Matrix) zoomMatrix).mapRect(rectangle);
    }

    /**
     * Type 5 view holder: the root goes in focusPositionMatrix, so getLinearLayout returns it. The
     * conversion methods must not be called on this kind.
     */
    public MapTransformer(LinearLayout rootLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
            ImageView fourthImage, LinearLayout firstRow, ImageView fifthImage, ImageView sixthImage,
            ImageView seventhImage, LinearLayout secondRow, ImageView eighthImage) {
        type = 5;
        this.focusPositionMatrix = rootLayout;
        this.pivotPoint = firstImage;
        this.tempMatrix = secondImage;
        this.matrixValues = thirdImage;
        this.ghostValues = fourthImage;
        this.zoomMatrix = firstRow;
        this.focalPoint = fifthImage;
        this.fixPoints = sixthImage;
        this.initialZoomMatrix = seventhImage;
        this.model = secondRow;
        this.trackingMatrix = eighthImage;
    }

    /**
     * Type 0 view holder: the root LinearLayout goes in focusPositionMatrix, so getLinearLayout
     * returns it.
     */
    public MapTransformer(LinearLayout rootLayout, CardView card, ImageView firstImage, MyTextView firstText,
            ImageView secondImage, LinearLayout firstSection, LinearLayout secondSection, LinearLayout thirdSection,
            MyTextView secondText, LinearLayout fourthSection, View lastView) {
        type = 0;
        this.focusPositionMatrix = rootLayout;
        this.focalPoint = card;
        this.pivotPoint = firstImage;
        this.fixPoints = firstText;
        this.tempMatrix = secondImage;
        this.zoomMatrix = firstSection;
        this.model = secondSection;
        this.matrixValues = thirdSection;
        this.initialZoomMatrix = secondText;
        this.ghostValues = fourthSection;
        this.trackingMatrix = lastView;
    }

    /**
     * Type 2 view holder: the root ConstraintLayout goes in focusPositionMatrix, which is where
     * getConstraintLayout looks for this type.
     */
    public MapTransformer(ConstraintLayout rootLayout, AppCompatImageView firstIcon, ImageView image,
            AppCompatImageView secondIcon, AppCompatImageView thirdIcon, MapOverlayBinding includedLayout,
            LottieAnimationView animationView, MyTextView textView, AppCompatImageView fourthIcon, MapView mapView,
            ConstraintLayout innerLayout) {
        type = 2;
        this.focusPositionMatrix = rootLayout;
        this.zoomMatrix = firstIcon;
        this.pivotPoint = image;
        this.model = secondIcon;
        this.matrixValues = thirdIcon;
        this.ghostValues = includedLayout;
        this.focalPoint = animationView;
        this.fixPoints = textView;
        this.tempMatrix = fourthIcon;
        this.initialZoomMatrix = mapView;
        this.trackingMatrix = innerLayout;
    }

    /**
     * Type 1 view holder: the root RelativeLayout goes in focusPositionMatrix, so neither layout
     * accessor works on this kind.
     */
    public MapTransformer(RelativeLayout rootLayout, FormHeaderBinding headerLayout, ImageView image,
            FormFieldsBinding fieldsLayout, MyEditText firstInput, MyEditText secondInput, MyButton button,
            MyPhoneNumber phoneNumber, FormFooterBinding footerLayout, MyTextView textView, FrameLayout frame) {
        type = 1;
        this.focusPositionMatrix = rootLayout;
        this.zoomMatrix = headerLayout;
        this.pivotPoint = image;
        this.model = fieldsLayout;
        this.matrixValues = firstInput;
        this.ghostValues = secondInput;
        this.focalPoint = button;
        this.tempMatrix = phoneNumber;
        this.initialZoomMatrix = footerLayout;
        this.fixPoints = textView;
        this.trackingMatrix = frame;
    }

    /**
     * Type 4 view holder: the root goes in model, where getConstraintLayout looks by default.
     * firstLayout goes in focusPositionMatrix, so getLinearLayout returns firstLayout, not the
     * root.
     */
    public MapTransformer(ConstraintLayout rootLayout, MyButton firstButton, ImageView image,
            ToolbarLayoutBinding toolbar, MyButton secondButton, LinearLayout firstLayout, LinearLayout secondLayout,
            ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
            LinearLayoutCompat bottomLayout) {
        type = 4;
        this.model = rootLayout;
        this.matrixValues = firstButton;
        this.pivotPoint = image;
        this.ghostValues = toolbar;
        this.focalPoint = secondButton;
        this.focusPositionMatrix = firstLayout;
        this.zoomMatrix = secondLayout;
        this.tempMatrix = progressBar;
        this.fixPoints = recyclerView;
        this.initialZoomMatrix = swipeRefresh;
        this.trackingMatrix = bottomLayout;
    }

    /**
     * Type 3 view holder: the root LinearLayout goes in focusPositionMatrix, so getLinearLayout
     * returns it.
     */
    public MapTransformer(LinearLayout rootLayout, MyButton button, ConstraintLayout headerLayout, MyTextView textView,
            ToolbarLayoutBinding toolbar, NestedScrollView scrollView, ProgressBar progressBar,
            RecyclerView recyclerView, TabLayout tabLayout, LinearLayout innerLayout, ViewPager viewPager) {
        type = 3;
        this.focusPositionMatrix = rootLayout;
        this.model = button;
        this.matrixValues = headerLayout;
        this.fixPoints = textView;
        this.ghostValues = toolbar;
        this.focalPoint = scrollView;
        this.pivotPoint = progressBar;
        this.tempMatrix = recyclerView;
        this.initialZoomMatrix = tabLayout;
        this.zoomMatrix = innerLayout;
        this.trackingMatrix = viewPager;
    }
}
