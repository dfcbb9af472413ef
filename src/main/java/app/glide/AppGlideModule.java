package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/** Base module that can also apply options to a {@link GlideBuilder}. */
public abstract class AppGlideModule extends AbstractGlideModule implements OptionsApplier {

  // Enabled by default.
  public boolean isEnabled() {
    // Subclasses override this to return false and disable the module.
    return true;
  }

  /**
   * Empty default; subclasses override it to change builder options.
   */
  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {}
}
