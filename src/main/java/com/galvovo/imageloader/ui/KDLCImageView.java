/*
 * An image view that reads its own XML attributes and builds a drawee hierarchy from them. The
 * attributes are a placeholder and its scale type, circle rounding, one corner radius for all
 * corners, and the actual image scale type. The fade is fixed at 300 ms. Only the two-argument
 * constructor reads attributes, and setHierarchy there replaces any hierarchy the superclass set
 * up. The one-argument constructor leaves the superclass's setup in place, and setImageSrc simply
 * forwards to setImageResource.
 */
package com.galvovo.imageloader.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.galvovo.res.ResourceIds;

public class KDLCImageView extends LoaderImageView {


  public KDLCImageView(Context context) {
    super(context);
  }

  public KDLCImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  private static ScalingUtils.ScaleType readScaleType(
      TypedArray gdhAttrs,
      int index,
      ScalingUtils.ScaleType defaultScaleType) {
    // A missing value yields -1 and keeps the default. A non-negative value is used as an ordinal
    // into ScaleType.values(), so 0 selects the first constant, and the value must be below the
    // number of constants.
    int scaleTypeInt = gdhAttrs.getInt(index, -1);
    return (scaleTypeInt >= 0)
        ? ScalingUtils.ScaleType.values()[scaleTypeInt]
        : defaultScaleType;
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    Resources resources = context.getResources();
    int imageRes = 0;
    ScalingUtils.ScaleType imageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
    boolean isRoundAsCircle = false;
    int cornerRadius = 0;
    ScalingUtils.ScaleType actualImageScaleType = GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;
    if (attrs != null) {
      TypedArray gdhAttrs = context.obtainStyledAttributes(
          attrs,
          ResourceIds.Styleable.KDLCImageView);
      try {
        // Walks only the attributes present in the XML, so every local default above holds for
        // attributes that were left out.
        final int indexCount = gdhAttrs.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
          int index = gdhAttrs.getIndex(i);
          if (index == ResourceIds.Styleable.KDLCImageView_ImageSrc) {
            imageRes = gdhAttrs.getResourceId(ResourceIds.Styleable.KDLCImageView_ImageSrc, imageRes);
          } else if (index == ResourceIds.Styleable.KDLCImageView_ImageScaleType) {
            imageScaleType =
                readScaleType(gdhAttrs, ResourceIds.Styleable.KDLCImageView_ImageScaleType, imageScaleType);
          } else if (index == ResourceIds.Styleable.KDLCImageView_IsRoundAsCircle) {
            isRoundAsCircle = gdhAttrs.getBoolean(ResourceIds.Styleable.KDLCImageView_IsRoundAsCircle, isRoundAsCircle);
          } else if (index == ResourceIds.Styleable.KDLCImageView_RoundedCornerRadius) {
            cornerRadius = gdhAttrs.getDimensionPixelSize(ResourceIds.Styleable.KDLCImageView_RoundedCornerRadius, cornerRadius);
          } else if (index == ResourceIds.Styleable.KDLCImageView_ImageActualImageScaleType) {
            actualImageScaleType =
                readScaleType(gdhAttrs, ResourceIds.Styleable.KDLCImageView_ImageActualImageScaleType, actualImageScaleType);
          }
        }
      } finally {
        // Recycled in finally, so the TypedArray is returned even if a read throws.
        gdhAttrs.recycle();
      }
    }
    GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);
    builder.setFadeDuration(300);
    // Resource ids of 0 or below mean no placeholder was given.
    if (imageRes > 0) {
      builder.setPlaceholderImage(resources.getDrawable(imageRes), imageScaleType);
    }
    builder.setActualImageScaleType(actualImageScaleType);
    // Rounding is applied only for a circle or a positive radius. For example, radius 8 px without
    // a circle rounds all four corners by 8 px.
    if (isRoundAsCircle || cornerRadius > 0) {
      RoundingParams roundingParams = new RoundingParams();
      roundingParams.setRoundAsCircle(isRoundAsCircle);
      if (cornerRadius > 0) {
        roundingParams.setCornersRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
      }
      builder.setRoundingParams(roundingParams);
    }
    // The hierarchy built here replaces whatever the view held before.
    setHierarchy(builder.build());
  }


  public void setImageSrc(int resId) {
    this.setImageResource(resId);
  }
}
