package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/** Base module whose component registration does nothing by default. */
public abstract class AbstractGlideModule implements ComponentRegistrar {
  /**
   * Empty, so subclasses override only when they register components.
   */
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {}
}
