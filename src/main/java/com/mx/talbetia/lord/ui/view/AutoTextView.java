/*
 * Switches single-line text views with a 3D flip around the X axis combined with a vertical slide.
 * The constructor reads the text size, then sets itself as view factory and installs the default
 * in/out animation pair. animateUp and animateDown swap between that pair and a mirrored one. Each
 * Flip3dAnimation takes its pivot from this switcher's size when the animation is initialized.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.resources.ResourceIds;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	 private Context context; 
	 private float   textSize;
	 private Flip3dAnimation  inAnimation;
	 private Flip3dAnimation  outAnimation;
	 private Flip3dAnimation  flipUpInAnimation;
	 private Flip3dAnimation  flipUpOutAnimation;
	
	 public AutoTextView(Context context) {
	  this(context,null); 
	 }
	 
	 public AutoTextView(Context context, AttributeSet attrs) {
	  super(context, attrs);
	  TypedArray array=context. obtainStyledAttributes(attrs,ResourceIds.StyleableRes.auto3d);
	  // Reads index 0 of the auto3d styleable. The default is 12 sp converted to pixels, for
	  // example 24 px at a density scale of 2, which makeView applies as raw pixels.
	  textSize=array.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));  
	  array.recycle();
	  this.context=context;  
	  initAnimations();  
	 }
	 
	 /**
	  * Each animation lasts 800 ms, accelerates, and is not held after it ends.
	  */
	 private Flip3dAnimation createAnimation(float start, float end, boolean turnIn, boolean flipAround)
	 {
	 Flip3dAnimation animation = new Flip3dAnimation(start, end, turnIn, flipAround);
	 animation.setDuration(800);
	 animation.setFillAfter(false);
	 animation.setInterpolator(new AccelerateInterpolator());
	 return animation; 
	 }
	 
	 private void initAnimations() {
	  // setFactory builds the switcher's child views at once through makeView, so context and
	  // textSize must be assigned before this runs, as the constructor does.
	  this.setFactory(this);
	  
	  // The default pair rotates in from -90° to 0° and out from 0° to 90°, both ascending. The up
	  // pair mirrors the angles and runs with ascending false.
	  inAnimation = createAnimation(-90, 0, true,true);
	  outAnimation = createAnimation(0, 90, false,true);
	  flipUpInAnimation = createAnimation(90, 0, true,false);
	  flipUpOutAnimation =createAnimation(0, -90, false,false);
	  
	  this.setInAnimation(inAnimation);
	  this.setOutAnimation(outAnimation);
	 }
	 
	 /**
	  * 动画效果可在向上翻看下面翻转两种模式中切换
	  * */
	 public void animateUp() {
	  // The identity checks skip setting an animation that is already in place.
	  if (this.getInAnimation()!=flipUpInAnimation) { 
	   this.setInAnimation(flipUpInAnimation); 
	  }
	  if (this.getOutAnimation()!=flipUpOutAnimation) { 
	   this.setOutAnimation(flipUpOutAnimation); 
	  }
	 }
	 
	 /** 
	  * 动画效果可在向下翻看下面翻转两种模式中切换
	  * */
	 public void animateDown() {
	  if (this.getInAnimation()!=inAnimation) { 
	   this.setInAnimation(inAnimation); 
	  }
	  if (this.getOutAnimation()!=outAnimation) { 
	   this.setOutAnimation(outAnimation); 
	  }
	 }
	 
	 @Override
	 public View makeView() { 
	  TextView textView=new TextView(context);
	  textView.setGravity(Gravity.CENTER_VERTICAL);
	  
	  // Padding is in raw pixels, 5 above and below the text.
	  textView.setPadding(0, 5, 0, 5);
	  textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	  textView.setMaxLines(1);
	  return textView;
	 } 
	 
	 /**
	  * 绕X轴翻转并上下平移的3D动画
	  * */
	 class Flip3dAnimation extends Animation {
	  private final float fromDegrees;
	  private final float toDegrees;
	  private final boolean reverse;
	  private final boolean ascending;
	  private float pivotY;
	  private float pivotX;
	  private Camera camera;
	 public Flip3dAnimation(float fromDegrees,float toDegrees,boolean reverse, boolean ascending) 
	 { 
	  this.fromDegrees = fromDegrees;
	  this.toDegrees = toDegrees;
	  this.reverse = reverse;
	  this.ascending = ascending;
	 }
	 
	 @Override
	 protected void applyTransformation(float interpolatedTime,Transformation transformation) {
	  final float fromDegrees = this.fromDegrees;
	  // Angles are interpolated linearly. For example, from -90 to 0 at interpolatedTime 0.5 gives
	  // -45°.
	  float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
	  final float centerX = pivotX;
	  final float centerY = pivotY;
	  final Camera camera = this.camera;
	  final int vspan=(ascending) ?1:-1;
	  final Matrix matrix = transformation.getMatrix();
	  camera.save();
	  // With pivotY 20 and ascending true, the incoming view moves its offset from -20 to 0 and
	  // the outgoing view from 0 to 20. When ascending is false, vspan flips both signs.
	  if (reverse) {
	   camera.translate(0.0f, vspan*pivotY * (interpolatedTime - 1.0f), 0.0f);
	  } else {
	   camera.translate(0.0f, vspan*pivotY * (interpolatedTime), 0.0f);
	  }
	  camera.rotateX(degrees);
	  camera. getMatrix(matrix);
	  camera.restore();
	  // Shifting to the origin before the camera matrix and back after it makes the rotation turn
	  // about the view's centre rather than its top-left corner.
	  matrix.preTranslate(-centerX, -centerY);
	  matrix.postTranslate(centerX, centerY); 
	 } 
	 
	 @Override
	 public void initialize(int width, int height, int parentWidth,int parentHeight) {
	  super.initialize(width, height, parentWidth, parentHeight);
	  camera = new Camera();
	  // Integer halves of the switcher's size, so a height of 41 gives a pivot of 20. The camera
	  // is also created here, so applyTransformation depends on initialize having run first.
	  pivotY = AutoTextView.this.getHeight() / 2;
	  pivotX = AutoTextView.this.getWidth() / 2;
	  }
	 } 
}
