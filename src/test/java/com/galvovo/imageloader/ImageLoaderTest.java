/*
 * A Robolectric test that loading an image through the app's net manager puts a Fresco request for
 * the url on a KDLCImageView. It reads the request out of the view's controller by reflection.
 */
package com.galvovo.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.kdhf.Backend;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

  /**
   * Reads a field declared on the object's own class, skipping access checks. Superclass fields
   * are not found this way.
   */
  private static Object field(Object owner, String name) throws Exception {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  @Test
  public void appsImageLoadSetsAFrescoRequestForTheUrlOnTheView() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Setting the IsRoundAsCircle attribute to true must give the view's hierarchy circle
    // rounding.
    KDLCImageView view = new KDLCImageView(activity, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.IsRoundAsCircle, "true").build());
    assertTrue(view.getHierarchy().getRoundingParams().getRoundAsCircle());

    String url = Backend.server().base() + "/files/1.jpg";
    ImageLoader.loader = null; // none yet, as in a new process
    KDHFApplication.getNetManager().loadImage(url, view);
    // The request sits in the controller's data source supplier (Fresco 0.9.0 internals).
    PipelineDraweeController controller = (PipelineDraweeController) view.getController();
    // Two private field reads lead to the image request held in the controller's supplier, so the
    // test depends on those field names.
    ImageRequest request = (ImageRequest) field(field(controller, "mDataSourceSupplier"), "val$imageRequest");
    // The request's source uri must equal the url passed to loadImage.
    assertEquals(Uri.parse(url), request.getSourceUri());
  }
}
