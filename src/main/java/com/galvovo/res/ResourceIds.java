/*
 * Each constant takes the value of the field of the same name after R, in nested classes named for
 * the same kinds, so ResourceIds.Layout.layout_loading and R.layout.layout_loading give the same
 * id.
 */
package com.galvovo.res;

import com.galvovo.kdhf.R;

/**
 * The app's resource ids under the names the library code uses.
 */
public final class ResourceIds {

  /**
   * Each id equals its R.id counterpart, so a lookup with Id.contentView finds the view the layout
   * declares as contentView.
   */
  public static final class Id {
    public static final int loading_content = R.id.loading_content;
    public static final int contentView = R.id.contentView;
    public static final int dialog_view = R.id.dialog_view;
  }

  /**
   * e.g. inflating Layout.layout_dialog_progress inflates the same file as
   * R.layout.layout_dialog_progress.
   */
  public static final class Layout {
    public static final int layout_loading = R.layout.layout_loading;
    public static final int layout_dialog_progress = R.layout.layout_dialog_progress;
    public static final int layout_webview_container = R.layout.layout_webview_container;
  }

  /**
   * Holds only the alert_dialog style.
   */
  public static final class Style {
    public static final int alert_dialog = R.style.alert_dialog;
  }

  /**
   * Attribute arrays with their indexes: each int[] is the set passed to obtainStyledAttributes,
   * and each following int is the position of one attribute in the TypedArray that call returns.
   */
  public static final class Styleable {
    /**
     * Holds the same array object as its R counterpart, so changing an element changes both.
     */
    public static final int[] KDLCImageView = R.styleable.KDLCImageView;
    /**
     * Read ImageSrc with this index only from a TypedArray obtained with KDLCImageView; against
     * another array the same position can hold a different attribute.
     */
    public static final int KDLCImageView_ImageSrc = R.styleable.KDLCImageView_ImageSrc;
    public static final int KDLCImageView_ImageScaleType = R.styleable.KDLCImageView_ImageScaleType;
    public static final int KDLCImageView_IsRoundAsCircle = R.styleable.KDLCImageView_IsRoundAsCircle;
    public static final int KDLCImageView_RoundedCornerRadius = R.styleable.KDLCImageView_RoundedCornerRadius;
    public static final int KDLCImageView_ImageActualImageScaleType = R.styleable.KDLCImageView_ImageActualImageScaleType;

    /**
     * Same pairing for LoaderImageView; these indexes are valid only against this array, not
     * against KDLCImageView's.
     */
    public static final int[] LoaderImageView = R.styleable.LoaderImageView;
    public static final int LoaderImageView_actualImageScaleType = R.styleable.LoaderImageView_actualImageScaleType;
    public static final int LoaderImageView_placeholderImage = R.styleable.LoaderImageView_placeholderImage;
    public static final int LoaderImageView_pressedStateOverlayImage = R.styleable.LoaderImageView_pressedStateOverlayImage;
    public static final int LoaderImageView_progressBarImage = R.styleable.LoaderImageView_progressBarImage;
    public static final int LoaderImageView_fadeDuration = R.styleable.LoaderImageView_fadeDuration;
    public static final int LoaderImageView_viewAspectRatio = R.styleable.LoaderImageView_viewAspectRatio;
    public static final int LoaderImageView_placeholderImageScaleType = R.styleable.LoaderImageView_placeholderImageScaleType;
    public static final int LoaderImageView_retryImage = R.styleable.LoaderImageView_retryImage;
    public static final int LoaderImageView_retryImageScaleType = R.styleable.LoaderImageView_retryImageScaleType;
    public static final int LoaderImageView_failureImage = R.styleable.LoaderImageView_failureImage;
    public static final int LoaderImageView_failureImageScaleType = R.styleable.LoaderImageView_failureImageScaleType;
    public static final int LoaderImageView_progressBarImageScaleType = R.styleable.LoaderImageView_progressBarImageScaleType;
    public static final int LoaderImageView_progressBarAutoRotateInterval = R.styleable.LoaderImageView_progressBarAutoRotateInterval;
    public static final int LoaderImageView_backgroundImage = R.styleable.LoaderImageView_backgroundImage;
    public static final int LoaderImageView_overlayImage = R.styleable.LoaderImageView_overlayImage;
    /**
     * roundAsCircle here and IsRoundAsCircle above are separate attributes with separate indexes.
     */
    public static final int LoaderImageView_roundAsCircle = R.styleable.LoaderImageView_roundAsCircle;
    public static final int LoaderImageView_roundedCornerRadius = R.styleable.LoaderImageView_roundedCornerRadius;
    /**
     * Each corner has its own index, so the four corners are read one by one.
     */
    public static final int LoaderImageView_roundTopLeft = R.styleable.LoaderImageView_roundTopLeft;
    public static final int LoaderImageView_roundTopRight = R.styleable.LoaderImageView_roundTopRight;
    public static final int LoaderImageView_roundBottomRight = R.styleable.LoaderImageView_roundBottomRight;
    public static final int LoaderImageView_roundBottomLeft = R.styleable.LoaderImageView_roundBottomLeft;
    public static final int LoaderImageView_roundWithOverlayColor = R.styleable.LoaderImageView_roundWithOverlayColor;
    /**
     * Border width, color and padding likewise sit at three separate indexes.
     */
    public static final int LoaderImageView_roundingBorderWidth = R.styleable.LoaderImageView_roundingBorderWidth;
    public static final int LoaderImageView_roundingBorderColor = R.styleable.LoaderImageView_roundingBorderColor;
    public static final int LoaderImageView_roundingBorderPadding = R.styleable.LoaderImageView_roundingBorderPadding;
  }
}
