/*
 * Wraps common_view_image, a LinearLayout root with an ImageView found by id ivImage; inflate is
 * the only way to build it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of common_view_image: the title bar over the picture (ivImage).
 */
public final class CommonViewImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  private CommonViewImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.common_view_image, null, false);
    // There is no bind step or null check, so whatever findViewById returns for ivImage, null
    // included, is stored. The root must be a LinearLayout for the cast.
    return new CommonViewImageBinding((LinearLayout) root, root.findViewById(R.id.ivImage));
  }
}
