/*
 * A drawee view whose init override reads a wide set of XML attributes and turns them into one
 * GenericDraweeHierarchy. These cover fade duration, placeholder, retry, failure and progress
 * images with their scale types, background, overlay, pressed-state overlay, actual image scale
 * type, and rounding with corner flags, overlay colour, border and padding. Locals start at
 * defaults, the loop overwrites only the attributes present, and the builder steps then skip any
 * image whose id stayed 0. The aspect ratio is the exception: it is applied to the view inside the
 * loop rather than through the builder. The three constructors pass straight to BaseDraweeView.
 */
package com.galvovo.imageloader.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.c.a.a.BaseDraweeView;
import com.galvovo.res.ResourceIds;

public class LoaderImageView extends BaseDraweeView {

  public LoaderImageView(Context context) {
    super(context);
  }

  public LoaderImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoaderImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private static ScalingUtils.ScaleType readScaleType(
      TypedArray gdhAttrs,
      int index,
      ScalingUtils.ScaleType defaultScaleType) {
    // An absent value gives -1 and keeps the default. Otherwise the value is an ordinal into
    // ScaleType.values() and must be below its length.
    int scaleTypeInt = gdhAttrs.getInt(index, -1);
    return (scaleTypeInt >= 0)
        ? ScalingUtils.ScaleType.values()[scaleTypeInt]
        : defaultScaleType;
  }

  @Override
  public void init(Context context, AttributeSet attrs) {

    Resources resources = context.getResources();

    // Fade length in milliseconds, kept at 300 unless fadeDuration is present.
    int fadeDuration = 300;
    int placeholderImageRes = 0;
    ScalingUtils.ScaleType placeholderImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
    int retryImageRes = 0;
    ScalingUtils.ScaleType retryImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
    int failureImageRes = 0;
    ScalingUtils.ScaleType failureImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
    int progressBarImageRes = 0;
    ScalingUtils.ScaleType progressBarImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
    ScalingUtils.ScaleType actualImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;
    // 0 leaves the progress drawable still; only a positive interval wraps it for rotation below.
    int progressBarAutoRotateInterval = 0;
    int backgroundImageRes = 0;
    int overlayImageRes = 0;
    int pressedStateOverlayImageRes = 0;
    boolean roundAsCircle = false;
    int roundedCornerRadius = 0;
    // The corner flags default to true, so a radius alone rounds all four corners.
    boolean roundTopLeft = true;
    boolean roundTopRight = true;
    boolean roundBottomRight = true;
    boolean roundBottomLeft = true;
    // For these colours, 0 means not set, and the checks below depend on that.
    int roundWithOverlayColor = 0;
    int roundingBorderWidth = 0;
    int roundingBorderColor = 0;
    int roundingBorderPadding = 0;
    if (attrs != null) {
      TypedArray gdhAttrs =
          context.obtainStyledAttributes(attrs, ResourceIds.Styleable.LoaderImageView);

      try {
        // Only attributes actually present in the XML are visited, in the order TypedArray reports
        // them.
        final int indexCount = gdhAttrs.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
          int index = gdhAttrs.getIndex(i);
          if (index == ResourceIds.Styleable.LoaderImageView_actualImageScaleType) {
            actualImageScaleType =
                readScaleType(gdhAttrs, ResourceIds.Styleable.LoaderImageView_actualImageScaleType, actualImageScaleType);
          } else if (index == ResourceIds.Styleable.LoaderImageView_placeholderImage) {
            // Each resource read falls back to the current local, which is 0 at this point, so an
            // unreadable value leaves the image unset.
            placeholderImageRes =
                gdhAttrs.getResourceId(ResourceIds.Styleable.LoaderImageView_placeholderImage, placeholderImageRes);
          } else if (index == ResourceIds.Styleable.LoaderImageView_pressedStateOverlayImage) {
            pressedStateOverlayImageRes =
                gdhAttrs.getResourceId(ResourceIds.Styleable.LoaderImageView_pressedStateOverlayImage, pressedStateOverlayImageRes);
          } else if (index == ResourceIds.Styleable.LoaderImageView_progressBarImage) {
            progressBarImageRes =
                gdhAttrs.getResourceId(ResourceIds.Styleable.LoaderImageView_progressBarImage, progressBarImageRes);
          } else if (index == ResourceIds.Styleable.LoaderImageView_fadeDuration) {
            fadeDuration =
                gdhAttrs.getInt(ResourceIds.Styleable.LoaderImageView_fadeDuration, fadeDuration);
          } else if (index == ResourceIds.Styleable.LoaderImageView_viewAspectRatio) {
            // Falls back to the view's current ratio and applies the result at once, so it takes
            // effect during the loop rather than at setHierarchy.
            float aspectRatio =
                gdhAttrs.getFloat(ResourceIds.Styleable.LoaderImageView_viewAspectRatio, getAspectRatio());
            setAspectRatio(aspectRatio);
          } else if (index == ResourceIds.Styleable.LoaderImageView_placeholderImageScaleType) {
            placeholderImageScaleType =
                readScaleType(gdhAttrs, ResourceIds.Styleable.LoaderImageView_placeholderImageScaleType, placeholderImageScaleType);
          } else if (index == ResourceIds.Styleable.LoaderImageView_retryImage) {
            retryImageRes =
                gdhAttrs.getResourceId(ResourceIds.Styleable.LoaderImageView_retryImage, retryImageRes);
          } else if (index == ResourceIds.Styleable.LoaderImageView_retryImageScaleType) {
            retryImageScaleType =
                readScaleType(gdhAttrs, ResourceIds.Styleable.LoaderImageView_retryImageScaleType, retryImageScaleType);
          } else if (index == ResourceIds.Styleable.LoaderImageView_failureImage) {
            failureImageRes =
                gdhAttrs.getResourceId(ResourceIds.Styleable.LoaderImageView_failureImage, failureImageRes);
          } else if (index == ResourceIds.Styleable.LoaderImageView_failureImageScaleType) {
            failureImageScaleType =
                readScaleType(gdhAttrs, ResourceIds.Styleable.LoaderImageView_failureImageScaleType, failureImageScaleType);
          } else if (index == ResourceIds.Styleable.LoaderImageView_progressBarImageScaleType) {
            progressBarImageScaleType =
                readScaleType(gdhAttrs, ResourceIds.Styleable.LoaderImageView_progressBarImageScaleType, progressBarImageScaleType);
          } else if (index == ResourceIds.Styleable.LoaderImageView_progressBarAutoRotateInterval) {
            // Uses 0 as its own default, which means no rotation.
            progressBarAutoRotateInterval =
                gdhAttrs.getInteger(ResourceIds.Styleable.LoaderImageView_progressBarAutoRotateInterval, 0);
          } else if (index == ResourceIds.Styleable.LoaderImageView_backgroundImage) {
            backgroundImageRes =
                gdhAttrs.getResourceId(ResourceIds.Styleable.LoaderImageView_backgroundImage, backgroundImageRes);
          } else if (index == ResourceIds.Styleable.LoaderImageView_overlayImage) {
            overlayImageRes =
                gdhAttrs.getResourceId(ResourceIds.Styleable.LoaderImageView_overlayImage, overlayImageRes);
          } else if (index == ResourceIds.Styleable.LoaderImageView_roundAsCircle) {
            roundAsCircle =
                gdhAttrs.getBoolean(ResourceIds.Styleable.LoaderImageView_roundAsCircle, roundAsCircle);
          } else if (index == ResourceIds.Styleable.LoaderImageView_roundedCornerRadius) {
            // getDimensionPixelSize turns dimension values such as dp into whole pixels, which is
            // the unit RoundingParams receives below.
            roundedCornerRadius =
                gdhAttrs.getDimensionPixelSize(ResourceIds.Styleable.LoaderImageView_roundedCornerRadius, roundedCornerRadius);
          } else if (index == ResourceIds.Styleable.LoaderImageView_roundTopLeft) {
            roundTopLeft =
                gdhAttrs.getBoolean(ResourceIds.Styleable.LoaderImageView_roundTopLeft, roundTopLeft);
          } else if (index == ResourceIds.Styleable.LoaderImageView_roundTopRight) {
            roundTopRight =
                gdhAttrs.getBoolean(ResourceIds.Styleable.LoaderImageView_roundTopRight, roundTopRight);
          } else if (index == ResourceIds.Styleable.LoaderImageView_roundBottomRight) {
            roundBottomRight =
                gdhAttrs.getBoolean(ResourceIds.Styleable.LoaderImageView_roundBottomRight, roundBottomRight);
          } else if (index == ResourceIds.Styleable.LoaderImageView_roundBottomLeft) {
            roundBottomLeft =
                gdhAttrs.getBoolean(ResourceIds.Styleable.LoaderImageView_roundBottomLeft, roundBottomLeft);
          } else if (index == ResourceIds.Styleable.LoaderImageView_roundWithOverlayColor) {
            // getColor returns a packed ARGB int, and a value of 0 is later treated the same as
            // absent.
            roundWithOverlayColor =
                gdhAttrs.getColor(ResourceIds.Styleable.LoaderImageView_roundWithOverlayColor, roundWithOverlayColor);
          } else if (index == ResourceIds.Styleable.LoaderImageView_roundingBorderWidth) {
            roundingBorderWidth =
                gdhAttrs.getDimensionPixelSize(ResourceIds.Styleable.LoaderImageView_roundingBorderWidth, roundingBorderWidth);
          } else if (index == ResourceIds.Styleable.LoaderImageView_roundingBorderColor) {
            roundingBorderColor =
                gdhAttrs.getColor(ResourceIds.Styleable.LoaderImageView_roundingBorderColor, roundingBorderColor);
          } else if (index == ResourceIds.Styleable.LoaderImageView_roundingBorderPadding) {
            roundingBorderPadding =
                gdhAttrs.getDimensionPixelSize(
                    ResourceIds.Styleable.LoaderImageView_roundingBorderPadding,
                    roundingBorderPadding);
          }
        }
      } finally {
        // Recycled in finally, so the TypedArray is returned even if one of the reads throws.
        gdhAttrs.recycle();
      }
    }

    GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);
    // Applied whether or not the attribute was present, so the 300 ms default holds for every
    // view.
    builder.setFadeDuration(fadeDuration);
    // A positive id is required, because 0 is the unset default.
    if (placeholderImageRes > 0) {
      builder.setPlaceholderImage(
          resources.getDrawable(placeholderImageRes),
          placeholderImageScaleType);
    }
    if (retryImageRes > 0) {
      builder.setRetryImage(
          resources.getDrawable(retryImageRes),
          retryImageScaleType);
    }
    if (failureImageRes > 0) {
      builder.setFailureImage(
          resources.getDrawable(failureImageRes),
          failureImageScaleType);
    }
    if (progressBarImageRes > 0) {
      Drawable progressBarDrawable = resources.getDrawable(progressBarImageRes);
      // Wraps the drawable in AutoRotateDrawable only for a positive interval. The wrapped or
      // plain drawable then goes in as the progress image with its scale type.
      if (progressBarAutoRotateInterval > 0) {
        progressBarDrawable = new AutoRotateDrawable(progressBarDrawable, progressBarAutoRotateInterval);
      }
      builder.setProgressBarImage(
          progressBarDrawable,
          progressBarImageScaleType);
    }
    if (backgroundImageRes > 0) {
      builder.setBackground(resources.getDrawable(backgroundImageRes));
    }
    if (overlayImageRes > 0) {
      builder.setOverlay(resources.getDrawable(overlayImageRes));
    }
    if (pressedStateOverlayImageRes > 0) {
      builder.setPressedStateOverlay(
          getResources().getDrawable(pressedStateOverlayImageRes));
    }
    // Always set, using the default when the attribute is absent.
    builder.setActualImageScaleType(actualImageScaleType);

    // Rounding parameters are built only for a circle or a positive radius. Without one of them,
    // the overlay colour, border and padding attributes have no effect.
    if (roundAsCircle || roundedCornerRadius > 0) {
      RoundingParams roundingParams = new RoundingParams();
      roundingParams.setRoundAsCircle(roundAsCircle);
      if (roundedCornerRadius > 0) {
        // Corners whose flag is false get radius 0. For example, a 12 px radius with only the two
        // top flags true gives 12, 12, 0, 0 in the order top-left, top-right, bottom-right,
        // bottom-left.
        roundingParams.setCornersRadii(
            roundTopLeft ? roundedCornerRadius : 0f,
            roundTopRight ? roundedCornerRadius : 0f,
            roundBottomRight ? roundedCornerRadius : 0f,
            roundBottomLeft ? roundedCornerRadius : 0f);
      }
      // Because 0 means unset, a colour whose packed value is 0 cannot be chosen as the overlay.
      if (roundWithOverlayColor != 0) {
        roundingParams.setOverlayColor(roundWithOverlayColor);
      }
      // A border needs both a non-zero colour and a positive width. A 2 px width with no colour
      // therefore draws no border.
      if (roundingBorderColor != 0 && roundingBorderWidth > 0) {
        roundingParams.setBorder(roundingBorderColor, roundingBorderWidth);
      }
      if (roundingBorderPadding != 0) {
        roundingParams.setPadding(roundingBorderPadding);
      }
      builder.setRoundingParams(roundingParams);
    }

    // The hierarchy is installed only after every builder step, replacing what the view held
    // before.
    setHierarchy(builder.build());
  }

}
