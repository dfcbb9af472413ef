package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/** Applies configuration to a {@link GlideBuilder}. */
@Deprecated
public interface OptionsApplier {
  /**
   * Called with non-null context and the builder to configure.
   */
  void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
